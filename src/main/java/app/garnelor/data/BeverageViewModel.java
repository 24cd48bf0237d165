package app.garnelor.data;

import android.app.Application;

import androidx.lifecycle.A_2;

import app.billing.AppSettings;

import com.lannero.drinkwaterreminder.R;

import entity.BeverageItem;

import app.events2.k1_2;

public class BeverageViewModel extends androidx.lifecycle.a_2 {

    public final k1_2 repository;
    public final AppSettings preferences;
    public final A_2 beverageList = new A_2();
    public final A_2 dataLoaded = new A_2();

    public BeverageViewModel(Application passedApplication) {
        super(passedApplication);
        repository = new k1_2(passedApplication);
        preferences = AppSettings.getInstance(passedApplication.getBaseContext());
        // An empty table is seeded with one item per name in the hydration scale, its position
        // used as the index.
        if (repository.a().isEmpty()) {
            String[] array = passedApplication.getResources().getStringArray(R.array.hydration_scale_names);
            for (int i = 0; i < array.length; i++) {
                BeverageItem item = new BeverageItem(0, 1, i, array[i]);
                new G.l_2((TaskHolder) repository.a_3).execute(new BeverageItem[]{item});
            }
        }
        beverageList.j(repository.b(preferences.getSelectedBeverage()));
        // Starts as not loaded until a later step sets it.
        dataLoaded.j(false);

    }

}
