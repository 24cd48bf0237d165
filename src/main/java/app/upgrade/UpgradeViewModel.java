/*
 * Keeps the countdown value for the upgrade screen as LiveData starting at 0L, plus an unset
 * prices field.
 */
package app.upgrade;

import K4.h_2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

public final class UpgradeViewModel extends androidx.lifecycle.AndroidViewModel {
    public CountdownTimerTask prices;
    public final MutableLiveData liveData;

    public UpgradeViewModel(Application application) {
        super(application);
        this.liveData = new MutableLiveData();
        h_2.f("application", application);
        // setValue must run on the main thread, so this view model has to be created there.
        liveData.setValue(0L);
    }
}
