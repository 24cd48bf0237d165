/*
 * Callback contract for stopping a job by id, handling an Intent, and starting a job from
 * JobParameters.
 */
package app.events2;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
    boolean stopJob(int id);
    void handleIntent(Intent intent);
    void startJob(JobParameters params);
}
