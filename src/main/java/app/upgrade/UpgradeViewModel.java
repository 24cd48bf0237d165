package app.upgrade;

import K4.h_2;

import android.app.Application;

import androidx.lifecycle.A_2;

/**
 * Holds the remaining offer time, starting at zero until a timer posts a value.
 */
public final class UpgradeViewModel extends androidx.lifecycle.a_2 {
    public UpgradeTimer prices;
    public final A_2 liveData;

    public UpgradeViewModel(Application application) {
        super(application);
        this.liveData = new A_2();
        h_2.f("application", application);
        liveData.j(0L);
    }
}
