package app.ui;

import app.dialogs.ConfirmClickListener;
import app.dialogs.FocusChangeListener;
import app.dialogs.GlassPickerDialog;
import app.dialogs.VisibilityTextWatcher;

import app.callbacks.Callback;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppSettings;
import app.billing.ReminderUtils;
import app.garnelor.data.BeverageViewModel;
import app.garnelor.data.GarneLorDao;
import app.garnelor.data.LogViewModel;
import app.garnelor.data.MainViewModel;
import app.garnelor.data.ViewModelFactory;
import app.ui2.EntryAdapter;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import app.model.DrinkEntry;

import app.converters.Converters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Shows one day's drink log with a quick-add field and buttons for the previous and next days.
 */
public class DayLogFragment extends Fragment {

    public ImageButton quickAddButton;
    public LinearLayout counterLayout;
    public MainViewModel logViewModel;
    public LogViewModel dailyViewModel;
    public BeverageViewModel beverageViewModel;
    public ImageView backButton;
    public ImageView tomorrowButton;
    public AppSettings settings;
    public TextView totalText;
    public PrefixSuffixEditText amountInput;
    public TextView amountLabel;
    public ImageView beverageIcon;
    public View noticeView;
    public TextView dateText;
    public Calendar selectedDay;
    public RecyclerView logList;
    public EntryAdapter logAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.log_day_fragment, container, false);

        settings = AppSettings.getInstance(k());

        logViewModel = (MainViewModel) new ViewModelFactory(L()).get(MainViewModel.class);
        dailyViewModel = (LogViewModel) new ViewModelFactory(L()).get(LogViewModel.class);
        beverageViewModel = (BeverageViewModel) new ViewModelFactory(L()).get(BeverageViewModel.class);

        selectedDay = Calendar.getInstance();
        // A restored date takes precedence, so rotating the screen keeps the day shown.
        if (savedInstanceState != null) {
            selectedDay.setTimeInMillis(savedInstanceState.getLong("CALENDAR_TODAY"));
        } else {
            selectedDay.setTime(ReminderUtils.getDateDaysAgo(1));
        }

        dateText = (TextView) view.findViewById(R.id.btn_date);
        dateText.setOnClickListener(new ConfirmClickListener(1, this));
        counterLayout = (LinearLayout) view.findViewById(R.id.counter_layout);

        amountLabel = (TextView) counterLayout.findViewById(R.id.amount_label);
        noticeView = counterLayout.findViewById(R.id.notice_view);
        quickAddButton = (ImageButton) counterLayout.findViewById(R.id.btn_start_add);
        amountInput = (PrefixSuffixEditText) counterLayout.findViewById(R.id.input_amount);
        amountInput.setOnKeyListener(new FragmentKeyListener(0, this));

        beverageIcon = (ImageView) counterLayout.findViewById(R.id.beverage_icon);
        tomorrowButton = (ImageView) view.findViewById(R.id.btn_tomorrow);
        tomorrowButton.setOnClickListener(new SettingsClickListener(this, 0));
        totalText = (TextView) view.findViewById(R.id.text_day_total);
        backButton = (ImageView) view.findViewById(R.id.btn_yesterday);
        backButton.setOnClickListener(new SettingsClickListener(this, 2));
        // loadDayLogs runs before the list and its observers are set up, so its first result is
        // delivered when observing begins.
        loadDayLogs();
        logList = (RecyclerView) view.findViewById(R.id.log_list);
        logList.setLayoutManager(new NonScrollingLayoutManager(1));

        logViewModel.selectedEntry.observe(p(),
                new DrinkFragmentObserver(this, 0));
        logViewModel.amountEnabled.observe(p(),
                new DrinkFragmentObserver(this, 1));
        logViewModel.dayEntries.observe(p(),
                new DrinkFragmentObserver(this, 2));
        logViewModel.getAllEntries().observe(p(),
                new DrinkFragmentObserver(this, 3));

        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the selected day is saved; the typed amount and the chosen beverage are rebuilt by
        // setupInput.
        outState.putLong("CALENDAR_TODAY", selectedDay.getTimeInMillis());
    }

    /**
     * Resets the input row to a blank entry with no beverage; it runs every time the list is
     * shown, so any unsaved input is cleared.
     */
    public final void setupInput() {
        logViewModel.amountEnabled.j(Boolean.FALSE);
        logViewModel.selectedEntry.j(new DrinkEntry(0, selectedDay.getTime(),
                0, 0));
        noticeView.setVisibility(View.GONE);
        amountInput.setText(null);
        amountInput.setTextColor(ReminderUtils.resolveThemeAttribute(M(),
                R.attr.backgroundColor));
        amountInput.setHint(R.string.empty_hint);
        // A new watcher and listeners are attached on every call, and addTextChangedListener keeps
        // the earlier watchers, so they accumulate.
        amountInput.addTextChangedListener(new VisibilityTextWatcher(1, this));
        amountInput.setOnFocusChangeListener(new FocusChangeListener(1, this));
        quickAddButton.setImageDrawable(H.a_2.b(M(),
                R.drawable.ic_simple_confirm));
        quickAddButton.setVisibility(View.INVISIBLE);
        quickAddButton.setAlpha(1.0f);
        quickAddButton.setOnClickListener(new SettingsClickListener(this, 3));
        amountLabel.setOnClickListener(new SettingsClickListener(this, 4));
        counterLayout.setOnClickListener(new SettingsClickListener(this, 5));
        beverageIcon.setOnClickListener(new SettingsClickListener(this, 1));
    }

    public final void openBeverageDialog() {
        DrinkEntry entry = (DrinkEntry) logViewModel.selectedEntry.getValue();
        Objects.requireNonNull(entry);
        // A blank entry, beverage 0, opens the picker on beverage id 1.
        if (entry.beverage == 0) {
            BeverageViewModel viewModel = this.beverageViewModel;
            androidx.lifecycle.z_2 beverageList = viewModel.beverageList;
            Long beverageId = 1L;
            beverageList.j(viewModel.repository.getBeverageById(beverageId));
        } else {
            BeverageViewModel viewModel = this.beverageViewModel;
            androidx.lifecycle.z_2 beverageList = viewModel.beverageList;
            Long beverageId = (long) ((DrinkEntry) logViewModel.selectedEntry.getValue()).beverage;
            beverageList.j(viewModel.repository.getBeverageById(beverageId));
        }
        GlassPickerDialog dialogFragment = new GlassPickerDialog();
        dialogFragment.W(L().o(),
                String.valueOf(((DrinkEntry) logViewModel.selectedEntry.getValue()).id));
    }

    // Updates the date header and navigation buttons, then loads the selected day's logs
    public final void loadDayLogs() {
        String formattedTime = new SimpleDateFormat("EEE, MMM", Locale.getDefault()).format(selectedDay.getTime());
        // Calendar field 5 is the day of the month, padded to two digits, so the 7th shows as 07.
        String day = String.format(Locale.getDefault(), "%02d", Integer.valueOf(selectedDay.get(5)));
        dateText.setText(formattedTime + " " + day);
        // The back button is hidden when the selected day equals getDateDaysAgo(1), which acts as
        // the earliest day that can be shown.
        if (!ReminderUtils.isSameDay(selectedDay.getTime(), ReminderUtils.getDateDaysAgo(1))) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.INVISIBLE);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(settings.getLastSeenTime());

        // The forward button is hidden on the day of the last seen time, which acts as the latest
        // day that can be shown.
        if (ReminderUtils.isSameDay(selectedDay.getTime(), calendar.getTime())) {
            tomorrowButton.setVisibility(View.INVISIBLE);
        } else {
            tomorrowButton.setVisibility(View.VISIBLE);
        }

        MainViewModel viewModel = this.logViewModel;
        androidx.lifecycle.z_2 dayEntries = viewModel.dayEntries;
        ArrayList bounds = ReminderUtils.getDayBounds(selectedDay.getTime());
        Date start = (Date) bounds.get(0);
        Date end = (Date) bounds.get(1);
        GarneLorDao dao = (GarneLorDao) viewModel.garneLorRepository.dao;
        // The query runs on the calling thread and returns newest first; a null bound is bound as
        // SQL NULL, and then BETWEEN matches no rows.
        A0.y_2 query = A0.y_2.g("SELECT * FROM drinkLogs WHERE time BETWEEN ? AND ? ORDER BY time DESC", 2);
        Long startMillis = Converters.dateToTimestamp(start);
        if (startMillis == null) {
            query.e(1);
        } else {
            query.l(1, startMillis);
        }
        Long endMillis = Converters.dateToTimestamp(end);
        if (endMillis == null) {
            query.e(2);
        } else {
            query.l(2, endMillis);
        }
        A0.u_2 database = (AppDatabase_Impl) dao.database;
        database.b();
        Cursor cursor = android.support.v4.media.session.a_2.y(database, query);
        ArrayList entries;
        try {
            int idIndex = a.a_2.j(cursor, "id");
            int timeIndex = a.a_2.j(cursor, "time");
            int quantityIndex = a.a_2.j(cursor, "quantity");
            int beverageIndex = a.a_2.j(cursor, "beverage");
            entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                Date time = Converters.fromTimestamp(cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex)));
                int quantity = cursor.getInt(quantityIndex);
                int beverage = cursor.getInt(beverageIndex);
                entries.add(new DrinkEntry(id, time, quantity, beverage));
            }
        } finally {
            cursor.close();
            query.h();
        }
        dayEntries.j(entries);
    }

    public final void showDrinkLogs(List entries) {
        setupInput();
        int total = 0;
        // A null list counts as empty, giving a total of 0.
        if (entries != null) {
            for (DrinkEntry entry : (List<DrinkEntry>) entries) {
                total += entry.quantity;
            }
        }

        if (!settings.isMetric()) {
            total = AppSettings.toDisplayUnit(total);
        }

        String totalTextString = String.format(Locale.getDefault(), "%d", Integer.valueOf(total))
                + ReminderUtils.getUnitLabel(k(), 2);

        totalText.setText(o(R.string.log_total) + " " + totalTextString);

        EntryAdapter adapter = this.logAdapter;
        // The adapter is created on the first call and updated in place after that, so the list
        // keeps its view.
        if (adapter == null) {
            this.logAdapter = new EntryAdapter(entries, selectedDay.getTime(), new Callback(3, this));
            this.logList.setAdapter(this.logAdapter);
        } else {
            Date time = selectedDay.getTime();
            adapter.entries = entries;
            adapter.date = time;
            adapter.a.b();
        }
    }
}
