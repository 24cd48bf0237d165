package app.dialogs;

import android.view.View;

/**
 * Kind 0 cancels; any other kind tries to save. The editing flag is cleared either way.
 */
public final class WeightButtonListener implements View.OnClickListener {
  public final int kind;
  public final WeightDialog dialog;

  public WeightButtonListener(WeightDialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0 -> {
        WeightDialog.editingWeight = false;
        dialog.dismiss();
      }
      default -> {
        // saveWeight dismisses only when the input is accepted; otherwise the dialog stays open
        // showing a snackbar, and editing goes on.
        WeightDialog.saveWeight(dialog, view);
        WeightDialog.editingWeight = dialog.getDialog() != null && dialog.getDialog().isShowing();
      }
    }
  }
}
