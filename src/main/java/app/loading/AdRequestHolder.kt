package app.loading

import android.content.Context

/**
 * Base of the two splash ad loaders: [isLoading] is set while a load runs, so only one load of a
 * loader runs at a time.
 */
abstract class AdRequestHolder {
    /**
     * Not reset here: a load that ends has to clear it itself.
     */
    var isLoading = false

    abstract fun load(context: Context)
}
