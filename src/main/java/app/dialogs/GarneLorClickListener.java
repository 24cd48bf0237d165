package app.dialogs;

import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.checks.ParamChecks;
import app.compat.ActivityHost;
import app.convert.DateConverter;
import app.cursors.CursorColumns;
import app.db.Database;
import app.db.SqlQuery;
import app.garnelor.data.BeverageViewModel;
import app.garnelor.data.GarneLorDao;
import app.garnelor.data.MainViewModel;
import app.model.BeverageItem;
import app.model.DrinkEntry;
import app.ui.DashboardFragment;

/**
 * Kind 0 cancels the glass picker; any other kind applies the chosen beverage to a pending entry,
 * an existing entry, or the live beverage.
 */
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
      case 0 -> owner.S(false, false);
      default -> {
        Fragment visibleFragment = null;
        if (owner.selectedQuantity != null) {
          owner.settingsViewModel.editing.j(Boolean.TRUE);
          // A quantity tag of "0" means an entry not yet saved, so the pending LiveData is changed
          // instead of the database.
          if (owner.selectedQuantity.equals(String.valueOf(0))) {
            MainViewModel model = owner.settingsViewModel;
            // Beverage ids start at 1, so position 0 maps to id 1.
            int selection = owner.selectedPosition + 1;
            androidx.lifecycle.z_2 pendingEntry = model.pendingEntry;
            DrinkEntry value = (DrinkEntry) pendingEntry.d();
            value.beverage = selection;
            pendingEntry.j(value);
          } else {
            MainViewModel model = owner.settingsViewModel;
            long entryId = Long.parseLong(owner.selectedQuantity);
            GarneLorDao dao = (GarneLorDao) model.repository.dao;
            // Load the edited log entry by its id
            SqlQuery query = SqlQuery.acquire("SELECT * FROM drinkLogs WHERE id LIKE ?", 1);
            query.bindLong(1, entryId);
            Database database = (AppDatabase_Impl) dao.database;
            database.assertNotMainThread();
            Cursor cursor = android.support.v4.media.session.a_2.y(database, query);
            DrinkEntry value;
            try {
              int idIndex = CursorColumns.requireIndex(cursor, "id");
              int timeIndex = CursorColumns.requireIndex(cursor, "time");
              int quantityIndex = CursorColumns.requireIndex(cursor, "quantity");
              int beverageIndex = CursorColumns.requireIndex(cursor, "beverage");
              if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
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
              cursor.close();
              query.release();
            }
            // No row matching the id leaves value null, and this line then throws.
            value.beverage = owner.selectedPosition + 1;
            owner.settingsViewModel.updateEntry(value);
          }
        } else {
          BeverageItem beverage = (BeverageItem) owner.glassViewModel.beverageList.d();
          Objects.requireNonNull(beverage);
          int selection = owner.selectedPosition + 1;
          // The beverage is reloaded only when the selection differs, to avoid a redundant
          // LiveData update.
          if (beverage.id != selection) {
            BeverageViewModel model = owner.glassViewModel;
            androidx.lifecycle.z_2 liveEntry = model.beverageList;
            Long rowid = (long) selection;
            liveEntry.j(model.repository.getBeverage(rowid));
          }
        }
        owner.S(false, false);

        ActivityHost hostActivity = owner.L();
        Object obj = new WeakReference<>(hostActivity).get();
        ParamChecks.checkNotNull(obj);
        // Find the first visible fragment of the host activity
        for (Fragment fragment : (List<Fragment>) ((ActivityHost) obj).o().c.f()) {
          // Uses the first fragment for which v() is true; only a DashboardFragment gets the
          // reload signal.
          if (fragment != null && fragment.v()) {
            visibleFragment = fragment;
            break;
          }
        }
        if (visibleFragment instanceof DashboardFragment) {
          owner.glassViewModel.dataLoaded.j(Boolean.TRUE);
        }
      }
    }
  }
}
