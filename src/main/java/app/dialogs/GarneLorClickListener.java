/*
 * Handles the cancel (kind 0) and confirm buttons of GlassPickerDialog. Confirm applies the picked
 * beverage in one of three ways depending on the owner's selectedQuantity. A value of "0" updates
 * the pending entry, any other value is read as a log id whose row is loaded and saved with the
 * new beverage, and null switches the beverage view model's current beverage. It then dismisses
 * and, when the first visible fragment is a DashboardFragment, sets dataLoaded to true.
 */
package app.dialogs;

import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Objects;

import app.checks.ParamChecks;
import androidx.fragment.app.FragmentActivity;
import converter.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.garnelor.data.BeverageViewModel;
import app.garnelor.data.AdsRequestHelper;
import app.garnelor.data.MainViewModel;
import app.model.BeverageItem;
import app.model.DrinkEntry;
import app.ui.DashboardFragment;

public final class GarneLorClickListener implements View.OnClickListener {
  public final int kind;
  public final GlassPickerDialog owner;

  public GarneLorClickListener(GlassPickerDialog owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0 -> owner.dismiss();
      default -> {
        Fragment visibleFragment = null;
        if (owner.selectedQuantity != null) {
          // Loading is flagged only on the two entry paths, not when only the current beverage
          // changes.
          owner.mainViewModel.loading.setValue(Boolean.TRUE);
          if (owner.selectedQuantity.equals(String.valueOf(0))) {
            MainViewModel model = owner.mainViewModel;
            // Beverage ids are one-based while selectedPosition is zero-based, so position 2
            // stores beverage 3.
            int selection = owner.selectedPosition + 1;
            androidx.lifecycle.MutableLiveData pendingEntry = model.pending;
            DrinkEntry value = (DrinkEntry) pendingEntry.getValue();
            value.beverage = selection;
            // Setting the same object back still notifies observers of the changed beverage.
            pendingEntry.setValue(value);
          } else {
            MainViewModel model = owner.mainViewModel;
            long entryId = Long.parseLong(owner.selectedQuantity);
            AdsRequestHelper dao = (AdsRequestHelper) model.repository.dao;
            // Load the edited log entry by its id
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM drinkLogs WHERE id LIKE ?", 1);
            // The id is bound as a long to the query's single placeholder.
            query.bindLong(1, entryId);
            RoomDatabase database = (AppDatabase_Impl) dao.first;
            database.assertNotMainThread();
            Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
            DrinkEntry value;
            try {
              int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
              int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
              int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
              int beverageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beverage");
              // Only the first matching row is read; with no row, value stays null.
              if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                // A null time column passes null to the converter instead of a timestamp.
                Date time =
                    DateConverter.fromTimestamp(
                        cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex)));
                int quantity = cursor.getInt(quantityIndex);
                int beverage = cursor.getInt(beverageIndex);
                value = new DrinkEntry(id, time, quantity, beverage);
              } else {
                value = null;
              }
            } finally {
              // Closes the cursor and returns the query to Room's pool on every path, including a
              // thrown exception.
              cursor.close();
              query.release();
            }
            value.beverage = owner.selectedPosition + 1;
            owner.mainViewModel.addGarneLor(value);
          }
        } else {
          BeverageItem beverage = (BeverageItem) owner.glassViewModel.beverageList.getValue();
          Objects.requireNonNull(beverage);
          int selection = owner.selectedPosition + 1;
          // The view model is updated only when the picked beverage differs from the current one,
          // so picking the same beverage changes nothing.
          if (beverage.id != selection) {
            BeverageViewModel model = owner.glassViewModel;
            androidx.lifecycle.MutableLiveData liveEntry = model.beverageList;
            Long rowid = (long) selection;
            liveEntry.setValue(model.repository.getBeverageById(rowid));
          }
        }
        owner.dismiss();

        // The host activity is looked up after the dialog is dismissed.
        FragmentActivity hostActivity = owner.requireActivity();
        Object activity = new WeakReference<>(hostActivity).get();
        ParamChecks.checkNotNull(activity);
        // Find the first visible fragment of the host activity
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
          // Uses the first fragment for which isVisible() is true; only a DashboardFragment gets the
          // reload signal.
          if (fragment != null && fragment.isVisible()) {
            visibleFragment = fragment;
            break;
          }
        }
        // Any other visible fragment, or none, gets no reload signal.
        if (visibleFragment instanceof DashboardFragment) {
          owner.glassViewModel.dataLoaded.setValue(Boolean.TRUE);
        }
      }
    }
  }
}
