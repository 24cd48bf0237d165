/*
 * Shows and edits the drink entries of one selected day. The day starts at the date from
 * ReminderUtils.getDateDaysAgo(1) and is restored from saved state when the fragment is recreated.
 * onCreateView binds the views, wires listeners, loads that day's entries with a synchronous Room
 * query into MainViewModel.drinkLogs, and registers four DrinkFragmentObserver instances. The
 * kind-2 and kind-3 observers call showDrinkLogs, which resets the input row through setupInput
 * and then draws the total and the list. The view models are scoped to the activity, so they
 * outlive this fragment's view.
 */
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppSettings;
import app.billing.ReminderUtils;
import app.garnelor.data.BeverageViewModel;
import app.garnelor.data.AdsRequestHelper;
import app.garnelor.data.LogViewModel;
import app.garnelor.data.MainViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.ui2.EntryAdapter;

import com.lannero.drinkwaterreminder.R;
import com.lannero.drinkwaterreminder.database.AppDatabase_Impl;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import app.model.DrinkEntry;

import converter.DateConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DayLogFragment extends Fragment {

    public ImageButton quickAddButton;
    public LinearLayout counterLayout;
    /**
     * Holds pending, loading, selectedEntry and drinkLogs, the LiveData this fragment both writes
     * and observes.
     */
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
    /**
     * The day shown. The day-bound queries and the isSameDay checks use only its date, and its
     * millis are saved under CALENDAR_TODAY.
     */
    public Calendar selectedDay;
    public RecyclerView logList;
    /**
     * Created on the first showDrinkLogs call; later calls replace its entries and start date.
     */
    public EntryAdapter logAdapter;
    /** The amount field's watcher, one at a time. */
    public VisibilityTextWatcher inputWatcher;

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.log_day_fragment, container, false);

        settings = AppSettings.getInstance(getContext());

        // Scoped to the activity, so these are the same instances that anything else gets from the
        // activity's provider.
        logViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        dailyViewModel = new ViewModelProvider(requireActivity()).get(LogViewModel.class);
        beverageViewModel = new ViewModelProvider(requireActivity()).get(BeverageViewModel.class);

        selectedDay = Calendar.getInstance();
        // Restored state brings back the day that was open; otherwise the day comes from
        // getDateDaysAgo(1).
        if (savedInstanceState != null) {
            selectedDay.setTimeInMillis(savedInstanceState.getLong("CALENDAR_TODAY"));
        } else {
            selectedDay.setTime(ReminderUtils.getDateDaysAgo(1));
        }

        dateText = view.findViewById(R.id.btn_date);
        dateText.setOnClickListener(new ConfirmClickListener(1, this));
        counterLayout = view.findViewById(R.id.counter_layout);

        amountLabel = counterLayout.findViewById(R.id.amount_label);
        noticeView = counterLayout.findViewById(R.id.notice_view);
        quickAddButton = counterLayout.findViewById(R.id.btn_start_add);
        amountInput = counterLayout.findViewById(R.id.input_amount);
        // Pressing Enter in the amount field clicks quickAddButton only while that button is
        // visible (FragmentKeyListener mode 0).
        amountInput.setOnKeyListener(new FragmentKeyListener(0, this));

        beverageIcon = counterLayout.findViewById(R.id.beverage_icon);
        tomorrowButton = view.findViewById(R.id.btn_tomorrow);
        tomorrowButton.setOnClickListener(new DayLogClickListener(this, 0));
        totalText = view.findViewById(R.id.text_day_total);
        backButton = view.findViewById(R.id.btn_yesterday);
        backButton.setOnClickListener(new DayLogClickListener(this, 2));
        // Runs before logList is assigned and before any observer exists. drinkLogs keeps the
        // value, and LiveData delivers it to the kind-2 observer once that observer is registered
        // and the view is started, by which time logList is set.
        loadDayLogs();
        logList = view.findViewById(R.id.log_list);
        logList.setLayoutManager(new NonScrollingLayoutManager(RecyclerView.VERTICAL));

        // Observer kinds: 0 handles the pending entry, 1 the loading flag, 2 the day's drinkLogs,
        // and 3 the list from getDrinkLogs, which that observer filters down to the selected day.
        logViewModel.pending.observe(getViewLifecycleOwner(),
                new DrinkFragmentObserver(this, 0));
        logViewModel.loading.observe(getViewLifecycleOwner(),
                new DrinkFragmentObserver(this, 1));
        logViewModel.drinkLogs.observe(getViewLifecycleOwner(),
                new DrinkFragmentObserver(this, 2));
        logViewModel.getDrinkLogs().observe(getViewLifecycleOwner(),
                new DrinkFragmentObserver(this, 3));

        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putLong("CALENDAR_TODAY", selectedDay.getTimeInMillis());
    }

    public final void setupInput() {
        // Setting loading to false disables amountLabel through the kind-1 observer. The new
        // pending entry has beverage 0, so the kind-0 observer shows the add icon.
        logViewModel.loading.setValue(Boolean.FALSE);
        logViewModel.pending.setValue(new DrinkEntry(0, selectedDay.getTime(),
                0, 0));
        noticeView.setVisibility(View.GONE);
        // Clearing the text fires the watcher left from the previous call, before that watcher is
        // replaced below.
        amountInput.setText(null);
        amountInput.setTextColor(ReminderUtils.resolveThemeAttribute(requireContext(),
                R.attr.backgroundColor));
        amountInput.setHint(R.string.empty_hint);
        // The listeners are set anew on every call; the earlier watcher is removed first, since
        // addTextChangedListener keeps it.
        amountInput.removeTextChangedListener(inputWatcher);
        inputWatcher = new VisibilityTextWatcher(1, this);
        amountInput.addTextChangedListener(inputWatcher);
        amountInput.setOnFocusChangeListener(new FocusChangeListener(1, this));
        quickAddButton.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_simple_confirm));
        // The confirm button starts hidden; while it is hidden, Enter in the field is consumed
        // without adding anything.
        quickAddButton.setVisibility(View.INVISIBLE);
        quickAddButton.setAlpha(1.0f);
        quickAddButton.setOnClickListener(new DayLogClickListener(this, 3));
        amountLabel.setOnClickListener(new DayLogClickListener(this, 4));
        counterLayout.setOnClickListener(new DayLogClickListener(this, 5));
        beverageIcon.setOnClickListener(new DayLogClickListener(this, 1));
    }

    public final void openBeverageDialog() {
        // selectedEntry must hold an entry; requireNonNull throws otherwise, before any dialog is
        // shown.
        DrinkEntry entry = (DrinkEntry) logViewModel.selectedEntry.getValue();
        Objects.requireNonNull(entry);
        // Beverage 0 means none is chosen, so beverage id 1 is preselected. Any other value is
        // used directly as the id, so 3 selects id 3.
        if (entry.beverage == 0) {
            BeverageViewModel viewModel = this.beverageViewModel;
            MutableLiveData beverageList = viewModel.beverageList;
            Long beverageId = 1L;
            beverageList.setValue(viewModel.repository.getBeverageById(beverageId));
        } else {
            BeverageViewModel viewModel = this.beverageViewModel;
            MutableLiveData beverageList = viewModel.beverageList;
            Long beverageId = (long) ((DrinkEntry) logViewModel.selectedEntry.getValue()).beverage;
            beverageList.setValue(viewModel.repository.getBeverageById(beverageId));
        }
        GlassPickerDialog dialogFragment = new GlassPickerDialog();
        // The entry's id becomes the dialog's fragment tag.
        dialogFragment.show(requireActivity().getSupportFragmentManager(),
                String.valueOf(((DrinkEntry) logViewModel.selectedEntry.getValue()).id));
    }

    // Updates the date header and navigation buttons, then loads the selected day's logs
    public final void loadDayLogs() {
        // The pattern gives the weekday and month name in the default locale; the day number is
        // appended separately.
        String formattedTime = new SimpleDateFormat("EEE, MMM", Locale.getDefault()).format(selectedDay.getTime());
        // The day of the month is padded to two digits, so the 7th shows as 07.
        String day = String.format(Locale.getDefault(), "%02d", selectedDay.get(Calendar.DAY_OF_MONTH));
        dateText.setText(formattedTime + " " + day);
        // backButton is hidden on the fragment's starting day, getDateDaysAgo(1), and
        // tomorrowButton on the day of getFirstEnterTime. Each button is shown on every other day.
        if (!ReminderUtils.isSameDay(selectedDay.getTime(), ReminderUtils.getDateDaysAgo(1))) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.INVISIBLE);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(settings.getFirstEnterTime());

        if (ReminderUtils.isSameDay(selectedDay.getTime(), calendar.getTime())) {
            tomorrowButton.setVisibility(View.INVISIBLE);
        } else {
            tomorrowButton.setVisibility(View.VISIBLE);
        }

        MainViewModel viewModel = this.logViewModel;
        MutableLiveData dayEntries = viewModel.drinkLogs;
        // getDayBounds gives the start and end of the selected day, which are bound as epoch
        // millis; BETWEEN includes both ends.
        ArrayList bounds = ReminderUtils.getDayBounds(selectedDay.getTime());
        Date start = (Date) bounds.get(0);
        Date end = (Date) bounds.get(1);
        AdsRequestHelper dao = (AdsRequestHelper) viewModel.repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM drinkLogs WHERE time BETWEEN ? AND ? ORDER BY time DESC", 2);
        Long startMillis = DateConverter.toTimestamp(start);
        // Rows come newest first. A null bound is bound as SQL NULL, and BETWEEN compared with
        // NULL matches no row.
        if (startMillis == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, startMillis);
        }
        Long endMillis = DateConverter.toTimestamp(end);
        if (endMillis == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, endMillis);
        }
        RoomDatabase database = (AppDatabase_Impl) dao.first;
        // The query runs synchronously on the calling thread, so loadDayLogs blocks until every
        // row is read.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList entries;
        // The finally block closes the cursor and releases the query even when
        // getColumnIndexOrThrow throws on a missing column.
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int beverageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beverage");
            entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                // A null time column becomes a null Date through the converter.
                Date time = DateConverter.fromTimestamp(cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex)));
                int quantity = cursor.getInt(quantityIndex);
                int beverage = cursor.getInt(beverageIndex);
                entries.add(new DrinkEntry(id, time, quantity, beverage));
            }
        } finally {
            cursor.close();
            query.release();
        }
        // setValue must run on the main thread; it delivers the list to the kind-2 observer, which
        // redraws through showDrinkLogs.
        dayEntries.setValue(entries);
    }

    public final void showDrinkLogs(List entries) {
        // Every redraw resets the input row first, so any half-typed amount is cleared whenever
        // the list changes.
        setupInput();
        int total = 0;
        if (entries != null) {
            for (DrinkEntry entry : (List<DrinkEntry>) entries) {
                total += entry.quantity;
            }
        }

        // The total is summed in storage units and converted once: entries of 250 and 500 give 750
        // before conversion, and a null list shows 0.
        if (!settings.isMetric()) {
            total = AppSettings.toDisplayUnit(total);
        }

        String totalTextString = String.format(Locale.getDefault(), "%d", total)
                + ReminderUtils.getUnitLabel(getContext(), 2);

        totalText.setText(getString(R.string.log_total) + " " + totalTextString);

        EntryAdapter adapter = this.logAdapter;
        if (adapter == null) {
            // On the first call the adapter receives the list, the day's date and a Callback in
            // mode 3 bound to this fragment.
            this.logAdapter = new EntryAdapter(entries, selectedDay.getTime(), new Callback(3, this));
            this.logList.setAdapter(this.logAdapter);
        } else {
            Date time = selectedDay.getTime();
            // Later calls replace the adapter's data and redraw every row.
            adapter.entries = entries;
            adapter.startDate = time;
            adapter.notifyDataSetChanged();
        }
    }
}
