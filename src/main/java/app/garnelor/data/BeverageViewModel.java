/*
 * View model that builds a BeverageRepository and the AppSettings instance, seeds beverages from
 * the hydration_scale_names string array when the repository returns none, then publishes the
 * selected beverage in beverageList and sets dataLoaded to false.
 */
package app.garnelor.data;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.billing.AppSettings;

import com.lannero.drinkwaterreminder.R;

import app.model.BeverageItem;

import app.events2.BeverageRepository;

public class BeverageViewModel extends androidx.lifecycle.AndroidViewModel {

    public final BeverageRepository repository;
    public final AppSettings preferences;
    public final MutableLiveData beverageList = new MutableLiveData();
    public final MutableLiveData dataLoaded = new MutableLiveData();

    public BeverageViewModel(Application application) {
        super(application);
        repository = new BeverageRepository(application);
        preferences = AppSettings.getInstance(application.getBaseContext());
        // Seeding runs only when getAllBeverages is empty; each array entry becomes one
        // BeverageItem whose third argument is its index, so the third name gets 2.
        if (repository.getAllBeverages().isEmpty()) {
            String[] names = application.getResources().getStringArray(R.array.hydration_scale_names);
            for (int i = 0; i < names.length; i++) {
                BeverageItem item = new BeverageItem(0, 1, i, names[i]);
                new BeverageSaveTask((TaskHolder) repository.delegate).execute(new BeverageItem[]{item});
            }
        }
        beverageList.setValue(repository.getBeverageById(preferences.getSelectedBeverage()));
        dataLoaded.setValue(false);

    }

}
