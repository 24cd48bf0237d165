/*
 * Minimal AndroidViewModel that only passes the Application to its superclass and keeps no fields.
 */
package app.garnelor.data;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ReminderViewModel extends AndroidViewModel {
    public ReminderViewModel(Application application) {
        super(application);
        new MutableLiveData(Boolean.FALSE);
    }
}
