/*
 * Click handler shared by the two buttons of a QuantityEditDialog, with kind choosing the action.
 * Kind 0 only dismisses. Any other value passes the clicked view to QuantityEditDialog.saveAmount,
 * which validates and stores the amount.
 */
package app.dialogs;

import android.view.View;

public final class CancelOrSaveListener implements View.OnClickListener {
        public final int kind;
        public final QuantityEditDialog dialog;

        public CancelOrSaveListener(QuantityEditDialog dialog, int kind) {
            super();
            this.kind = kind;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            switch (kind) {
                case 0:
                    dialog.dismiss();
                    return;
                default:
                    QuantityEditDialog.saveAmount(dialog, v);
                    return;
            }
        }
    }
