/*
 * Shows the user's custom glass sizes and lets them add new ones. The list is read from a
 * comma-separated string in AppSettings. addCustomGlass validates a new entry and posts it on the
 * EventBus instead of inserting it. The dialog is registered as an Observer between onStart and
 * onStop, and its list changes only when a QUANTITY_LIST_UPDATED or CUSTOM_GLASS_DELETED event
 * arrives. onCreateDialog must run before onStart, because it sets the eventBus field that onStart
 * uses.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.lannero.drinkwaterreminder.R;
import app.base.BaseDialogFragment;
import app.billing.AppSettings;
import app.billing.EventBus;
import app.model.SettingsEvent;
import app.snackbar.SnackbarFactory;
import app.ui2.SummaryAdapter;
import app.widget.DialogBuilder;

public class CustomGlassDialog extends BaseDialogFragment implements Observer {

    /**
     * The same list object is passed to SummaryAdapter, and update() changes it in place before
     * notifying the adapter of each insert or removal.
     */
    public ArrayList glassList;
    public EventBus eventBus;
    public AppSettings settings;
    public SummaryAdapter glassAdapter;
    public EditText customEditText;
    public ImageButton addButton;
    public RecyclerView recyclerView;

    @Override
    public final void onStart() {
        super.onStart();
        // Observing only while started means events posted while the dialog is stopped are never
        // applied to glassList.
        eventBus.addObserver(this);
    }

    @Override
    public final void onStop() {
        eventBus.deleteObserver(this);
        super.onStop();
    }

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {

        View view = requireActivity().getLayoutInflater().inflate(R.layout.custom_glass_dialog, null);
        settings = AppSettings.fromContext(getContext());
        eventBus = EventBus.getInstance();
        Button positiveButton = view.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new CustomGlassClickListener(this, 1));

        glassList = new ArrayList<String>();
        recyclerView = view.findViewById(R.id.custom_glass_list_recycler);
        // vertical list
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Example: a stored "250,330,500" yields three rows. A null or empty setting leaves
        // glassList empty.
        String plainQuantities = settings.getCustomQuantities();
        if (plainQuantities == null) { plainQuantities = ""; }
        if (!plainQuantities.equals("")) {
            String[] customQuantities = plainQuantities.split(",");
            glassList.clear();
            List<String> quantityList = Arrays.asList(customQuantities);
            glassList = new ArrayList<String>(quantityList);
        }

        glassAdapter = new SummaryAdapter(glassList);
        recyclerView.setAdapter(glassAdapter);
        customEditText = view.findViewById(R.id.custom_glass_edit_text);
        customEditText.setOnEditorActionListener(new EditorActionListener(this, 1));
        customEditText.addTextChangedListener(new VisibilityTextWatcher(0, this));
        addButton = view.findViewById(R.id.addCustomGlass);
        addButton.setOnClickListener(new CustomGlassClickListener(this, 0));
        // Hidden at first because the field starts empty; VisibilityTextWatcher shows the button
        // once text is typed.
        addButton.setVisibility(View.GONE);
        // Runs after glassList is filled, so the initial height matches the initial count.
        updateListHeight();
        DialogBuilder builder = new DialogBuilder(requireActivity());
        builder.params.view = view;
        return builder.create();
    }

    /**
     * Validates the typed quantity and, if it is new, posts CUSTOM_GLASS_ADDED with the raw text.
     * The visible list is updated later, when update() receives a QUANTITY_LIST_UPDATED event.
     * Each rejection shows a snackbar and returns without posting.
     */
    public static void addCustomGlass(CustomGlassDialog dialog, View v) {
        // The digit scan rejects text such as "" or "abc" with the weight-incorrect message. Mixed
        // text such as "12a" passes this scan, then fails parseInt and gets the quantity-incorrect
        // message.
        boolean hasDigit = false;
        String text = dialog.customEditText.getText().toString();
        if (text != null && !text.isEmpty()) {
            char[] characters = text.toCharArray();
            for (char c : characters) {
                if (Character.isDigit(c)) {
                    hasDigit = true;
                    break;
                }
            }
        }

        if (!hasDigit) {
            SnackbarFactory.make(v, dialog.getString(R.string.dialog_weight_incorrect), 1500).show();
            return;
        }

        try {
            int number = Integer.parseInt(dialog.customEditText.getText().toString());
            // The range is in display units. Metric accepts 10 to 5000; otherwise it accepts 1 up
            // to 5000 converted by AppSettings.toDisplayUnit.
            int minValue = dialog.settings.isMetric() ? 10 : 1;
            int maxValue = dialog.settings.isMetric() ? 5000 : AppSettings.toDisplayUnit(5000);

            if (number >= minValue && number <= maxValue) {
                String customQuantities = dialog.settings.getCustomQuantities();
                String newValue = dialog.customEditText.getText().toString();
                // This assumes getCustomQuantities() is non-null here, unlike in onCreateDialog(), where null
                // is handled.
                String[] existingValues = customQuantities.split(",");

                // Stored values are compared in display units. In non-metric mode each stored
                // value is converted first, so typing the converted form of an existing entry
                // counts as a duplicate. Empty entries skip the conversion, which avoids
                // parseInt(""). An empty setting splits into one empty string, and text such as
                // ",250" also yields one.
                int length = existingValues.length;
                for (int i = 0; i < length; i++) {
                    String olderValue = existingValues[i];
                    if (!olderValue.isEmpty() && !dialog.settings.isMetric()) {
                        olderValue = String.valueOf(AppSettings.toDisplayUnit(Integer.parseInt(olderValue)));
                    }

                    if (olderValue.equals(newValue)) {
                        SnackbarFactory.make(v, dialog.getString(R.string.item_exists), 1500).show();
                        return;
                    }
                }

                dialog.eventBus.postEventWithData("com.lannero.drinkwaterreminder.util.CUSTOM_GLASS_ADDED", dialog.customEditText.getText().toString());
                // Hides the add button after a successful post; callers clear the field
                // themselves.
                dialog.addButton.setVisibility(View.GONE);
            } else {
                SnackbarFactory.make(v, dialog.getString(R.string.dialog_quantity_incorrect), 1500).show();
            }
        } catch (NumberFormatException e) {
            SnackbarFactory.make(v, dialog.getString(R.string.dialog_quantity_incorrect), 1500).show();
        }
    }

    /**
     * Sizes the RecyclerView by row count, with 52dp per row and five rows as the threshold.
     * Example: at density 2.0 a row is 104 px, so three glasses give 312 px. With more than five
     * glasses the height is set to desiredHeight, 520 px. In landscape both heights become 42% of
     * the screen height, whatever the count.
     */
    public final void updateListHeight() {
        float itemHeightDp = 52.0f;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converting dp to pixels through the display metrics keeps the row height consistent
        // across screen densities.
        int itemHeightPixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeightDp, displayMetrics));

        int maxElements = 5;
        int defaultHeight = itemHeightPixels * glassList.size();
        int desiredHeight = itemHeightPixels * maxElements;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            defaultHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.42);
            desiredHeight = defaultHeight;
        }

        if (glassList.size() > maxElements) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = desiredHeight;
        } else {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = defaultHeight;
            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    public final void update(Observable observable, Object data) {
        SettingsEvent event = (SettingsEvent) data;
        String eventName = event.action;
        Object eventData = event.payload;

        if (eventName.equals("com.lannero.drinkwaterreminder.util.CUSTOM_GLASS_DELETED")) {
            int position = (Integer) eventData;
            // NO_POSITION is skipped, since glassList.remove(-1) would throw.
            if (position != RecyclerView.NO_POSITION) {
                glassList.remove(position);
                glassAdapter.notifyItemRemoved(position);
                updateListHeight();
            }
        } else if (eventName.equals("com.lannero.drinkwaterreminder.util.QUANTITY_LIST_UPDATED")) {
            String addedValue = (String) eventData;
            // Finds the index of the added value in the stored setting: newPosition counts entries
            // up to and including the match. Example: a setting of "200,250,500" with an added
            // "250" gives newPosition 2, so the value is inserted at index 1.
            int newPosition = 0;
            String customQuantities = settings.getCustomQuantities();
            if ((customQuantities != null && !customQuantities.equals(""))) {
                String[] values = customQuantities.split(",");
                int length = values.length;
                for (int i = 0; i < length; i++) {
                    String value = values[i];
                    newPosition++;
                    if (value.equals(addedValue)) {
                        break;
                    }
                }
            }

            int adjustedPosition = newPosition - 1;
            glassList.add(adjustedPosition, addedValue);
            glassAdapter.notifyItemInserted(adjustedPosition);
            // Scrolls so that the newly inserted row is brought into view.
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, adjustedPosition);
            updateListHeight();
        }
    }
}
