/*
 * Shows a three-column grid of beverages with the current one highlighted and scrolled into view.
 * The current beverage comes from BeverageViewModel's beverageList LiveData and the full list from
 * its repository, both activity-scoped. Item clicks go through a Callback built with kind 2. The
 * positive and negative buttons use GarneLorClickListener with kinds 1 and 0.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import com.lannero.drinkwaterreminder.R;
import app.base.BaseDialogFragment;
import app.callbacks.Callback;
import app.garnelor.data.BeverageViewModel;
import app.garnelor.data.MainViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.model.BeverageItem;
import app.ui2.BeverageAdapter;
import app.widget.DialogBuilder;

public class GlassPickerDialog extends BaseDialogFragment {

    public BeverageViewModel glassViewModel;
    public String selectedQuantity;
    public RecyclerView recyclerView;
    public MainViewModel mainViewModel;
    /**
     * Adapter index of the current beverage; it stays NO_POSITION until onCreateDialog derives it
     * from the beverage id.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {

        View view = requireActivity().getLayoutInflater().inflate(R.layout.glass_picker, null);
        glassViewModel = new ViewModelProvider(requireActivity()).get(BeverageViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        Button positiveButton = view.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new GarneLorClickListener(this, 1));

        Button negativeButton = view.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new GarneLorClickListener(this, 0));
        // The tag holds the quantity argument passed to this dialog. The string "0" switches the heading
        // to cups, and any other value, including null, shows glasses.
        selectedQuantity = getTag();
        TextView heading = view.findViewById(R.id.matchGlass);
        if (selectedQuantity != null && selectedQuantity.equals(String.valueOf(0))) { heading.setText(R.string.cups); } else { heading.setText(R.string.glasses); }

        // requireNonNull fails at once with a NullPointerException when no beverage is set, before
        // current.id is read.
        BeverageItem current = (BeverageItem) glassViewModel.beverageList.getValue();
        Objects.requireNonNull(current);
        // Maps an id to a position as id - 1, so id 4 becomes position 3. This lines up only when
        // the repository list is ordered by id starting at 1.
        selectedPosition = current.id - 1;
        recyclerView = view.findViewById(R.id.glass_picker_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<BeverageItem> glasses = glassViewModel.repository.getAllBeverages();
        BeverageAdapter adapter = new BeverageAdapter(glasses, selectedPosition, new Callback(2, this));
        recyclerView.setAdapter(adapter);
        // In landscape the grid height is fixed at 42% of the screen height, e.g. 453 px on a
        // display 1080 pixels tall.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { recyclerView.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.42); }

        DialogBuilder builder = new DialogBuilder(requireActivity());
        builder.params.view = view;
        return builder.create();
    }

    @Override
    public final void onStart() { super.onStart(); recyclerView.scrollToPosition(selectedPosition); }

}
