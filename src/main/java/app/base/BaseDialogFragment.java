package app.base;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the app's dialogs: AppCompat's dialog fragment. Each dialog builds its AlertDialog in
 * onCreateDialog and closes itself with dismiss().
 */
public class BaseDialogFragment extends AppCompatDialogFragment {
}
