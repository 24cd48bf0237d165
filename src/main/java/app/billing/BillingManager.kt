/*
 * Connects a billing client to the hosting activity, starts the pro purchase, checks the purchases
 * that come back and records the unlock in shared preferences. The init block builds the client
 * with this object as its purchases listener and then starts the connection. After that,
 * queryPurchases and loadProductDetails send requests through the client. startProPurchase can
 * launch a flow only once skuDetailsList holds an entry for the chosen SKU. onPurchasesUpdated
 * stores the latest response code, which startProPurchase reads later when no entry matches, and
 * it passes verified pro purchases to acknowledgePurchase.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.emoji2.text.f_2
import app.callbacks.Callback
import app.config.PendingPurchasesConfig
import app.network.ConsentErrorCallback
import app.dialogs.TimeSetListener
import app.dispatch.DispatchTask
import app.dispatch.QueryParams
import app.flow.UpdateParams
import app.playbilling.AcknowledgeParams
import app.playbilling.BillingClientCore
import app.playbilling.BillingClientVariant
import app.playbilling.BillingResults
import app.playbilling.PurchaseFlowParams
import app.playbilling.PurchaseResult
import app.prefs.SharedPrefsUtils
import app.splash.ConsentActivity
import app.state.ApplicationStateHolder
import app.tasks.TaskCallback
import app.snackbar.SnackbarFactory
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.lannero.drinkwaterreminder.R
import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity
import com.google.android.gms.internal.play_billing.S_2
import com.google.android.gms.internal.play_billing.o0_2
import java.io.IOException

/**
 * Helper class to abstract operations with Google Play and in-app billing.
 */
class BillingManager(activity: ConsentActivity?) {
    /**
     * Set in init from the constructor argument with !!, so a null activity throws there. Used for
     * launching flows, recreate, finish and the snackbar.
     */
    @JvmField
    val activity: ConsentActivity
    /**
     * Assigned once in init, either a BillingClientVariant or a BillingClientCore depending on
     * builder.a(). Every launch, query and acknowledge call here goes through it.
     */
    val billingClient: BillingClientCore
    /**
     * Supplies isTimedPro for SKU choice, plus isProUnlocked and prefs for recording the unlock.
     */
    @JvmField
    val settings: AppSettings
    /**
     * Overwritten by every onPurchasesUpdated call and read only by startProPurchase when no
     * matching SKU details are found; starts at 0.
     */
    var responseCode = 0
    /**
     * Set to true each time startProPurchase finds no matching details; nothing in this class sets
     * it back.
     */
    var needsRetry = false
    /**
     * error is initialised from this field once, at construction, so later assignments to
     * pendingMessage do not change error.
     */
    var pendingMessage = ""

    /** The billing message the upgrade screen shows as a toast (read there as `error`). */
    @JvmField
    var error = pendingMessage

    /**
     * Stays null until filled by code outside this class. startProPurchase treats null the same as
     * having no matching entry.
     */
    var skuDetailsList: ArrayList<SkuDetails>? = null

    /**
     * Gets the type of PRO in-app purchase and starts purchase for it
     */
    fun startProPurchase() {
        // Timed users buy "drinkwater.pro.timed" and everyone else buys "drinkwater.pro".
        val skuType: String
        skuType = if (!settings.isTimedPro()) {
            "drinkwater.pro"
        } else {
            "drinkwater.pro.timed"
        }

        // The loop does not break, so if several entries match, the last one wins.
        var proSkuDetails: SkuDetails? = null
        if (skuDetailsList != null) {
            for (skuDetails in skuDetailsList!!) {
                if (skuType.equals(skuDetails.b())) {
                    proSkuDetails = skuDetails
                }
            }
        }

        if (proSkuDetails != null) {
            val skuList = ArrayList<SkuDetails?>()
            skuList.add(proSkuDetails)
            val empty = skuList.isEmpty()
            if (empty) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }
            if (skuList.contains(null)) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
            // Type and package-name consistency is checked only across several entries, and any
            // pair involving "play_pass_subs" is exempt from both checks.
            if (skuList.size > 1) {
                val firstDetails = skuList[0]!!
                val firstType = firstDetails.c()
                for (i in 0 until skuList.size) {
                    val otherDetails = skuList[i]!!
                    if (firstType != "play_pass_subs" && otherDetails.c() != "play_pass_subs"
                        && firstType != otherDetails.c()
                    ) {
                        throw IllegalArgumentException("SKUs should have the same type.")
                    }
                }
                val packageName = firstDetails.b.optString("packageName")
                for (i in 0 until skuList.size) {
                    val otherDetails = skuList[i]!!
                    if (firstType != "play_pass_subs" && otherDetails.c() != "play_pass_subs"
                        && packageName != otherDetails.b.optString("packageName")
                    ) {
                        throw IllegalArgumentException("All SKUs must have the same package name.")
                    }
                }
            }
            val purchaseParams = PurchaseFlowParams()
            // True when the first entry's packageName value is non-empty.
            purchaseParams.hasPackageName = !empty && !skuList[0]!!.b.optString("packageName").isEmpty()
            val hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
            val noExternalTransactionId = TextUtils.isEmpty(null)
            if (hasOldSkuInfo && !noExternalTransactionId) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }
            purchaseParams.subscriptionUpdateParams = UpdateParams(18)
            purchaseParams.skuDetails = ArrayList(skuList)
            purchaseParams.products = S_2.C
            // The outcome is not returned here. It arrives later through onPurchasesUpdated,
            // because this object was registered as the purchases listener in init.
            billingClient.launchBillingFlow(activity, purchaseParams)
        } else {
            // No details for the chosen SKU, so the purchase cannot start. The retry flag is
            // raised, and further action depends on the last response code.
            needsRetry = true
            // Only a last response code of 2 leads to the network check. Any other code just
            // leaves needsRetry set.
            if (responseCode == 2) {
                val context = activity.baseContext
                val connected: Boolean
                // On API 23 and later, the device counts as connected only if the active network
                // has Wi-Fi or cellular transport. Older versions use
                // activeNetworkInfo.isConnected. Any exception counts as not connected.
                connected = try {
                    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val network = cm.activeNetwork
                        if (network != null) {
                            val capabilities = cm.getNetworkCapabilities(network)
                            capabilities != null
                                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        } else {
                            false
                        }
                    } else {
                        val activeNetwork = cm.activeNetworkInfo
                        activeNetwork != null && activeNetwork.isConnected
                    }
                } catch (e: Exception) {
                    false
                }

                // When connected, only a ProUpgradeActivity is recreated. Other activity types get
                // neither a recreate nor the snackbar.
                if (connected) {
                    // Restart the activity
                    if (activity is ProUpgradeActivity) activity.recreate()
                } else {
                    // -1 is the short display duration
                    SnackbarFactory.make(
                        activity.window.decorView.findViewById<View>(android.R.id.content),
                        activity.getString(R.string.pro_upgrade_no_billing),
                        -1
                    ).show()
                }
            }
        }
    }

    /**
     * Callback from the billing client with the result of a purchases update.
     */
    fun onPurchasesUpdated(result: PurchaseResult, purchases: List<Purchase>?) {
        // Stored before any checks, so even failed or empty updates change what startProPurchase
        // sees next.
        this.responseCode = result.responseCode

        // Purchases are processed only when the code is 0 and the list is non-empty. Non-pro
        // purchases are ignored.
        if (responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            for (purchase in purchases) {
                if (isProPurchase(purchase)) {
                    // Skip purchases that are still pending.
                    val purchaseState = purchase.c.optInt("purchaseState", 1)
                    if (purchaseState == 4) {
                        // Purchase is pending, don't take any action...
                        continue
                    }

                    try {
                        // Uses purchase.a and purchase.b for verification. An IOException is
                        // printed and that purchase is skipped while the loop goes on. A failed
                        // verification is skipped silently.
                        if (ReminderUtils.verifyPurchase(purchase.a, purchase.b)) {
                            acknowledgePurchase(purchase)

                            // If we are here, it means a new purchase was made, so we should finish the activity to
                            // return to main screen
                            if (activity is ProUpgradeActivity) {
                                // This runs after acknowledgePurchase, which may already have
                                // called recreate on the same activity.
                                activity.setResult(Activity.RESULT_OK)
                                activity.finish()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Handling of Pro purchase acknowledgment.
     *
     * It saves value about Pro version being unlocked in shared preferences and makes sure the activity is recreated
     *
     * @param purchase Purchase to acknowledge
     */
    fun acknowledgePurchase(purchase: Purchase) {
        // A missing "acknowledged" key counts as already acknowledged, so no acknowledge request
        // is sent in that case.
        if (!purchase.c.optBoolean("acknowledged", true)) {
            // Prefers the "token" key and falls back to "purchaseToken".
            val token = purchase.c.optString("token", purchase.c
                .optString("purchaseToken"))

            if (token == null) {
                throw IllegalArgumentException("Purchase token must be set")
            } else {
                val params = AcknowledgeParams()
                params.purchaseToken = token
                val listener = AcknowledgeCallback(1)
                // The request runs asynchronously, and its result goes to AcknowledgeCallback(1),
                // not back to this method.
                billingClient.acknowledgePurchase(params, listener)
            }
        }

        // Runs whether or not an acknowledge request was sent. Once the flag is stored,
        // isProUnlocked is expected to be true, so recreate happens only on the first unlock.
        if (!settings.isProUnlocked()) {
            // settings.prefs must actually be a SharedPreferences, or this cast throws.
            SharedPrefsUtils.putBoolean(settings.prefs as SharedPreferences, "proUnlockPurchased", true)

            // Restart the activity
            activity.recreate()
        }
    }

    /** queryPurchases and startProPurchase under the names the upgrade screen uses. */
    fun addCallback(listener: ConsentErrorCallback?) = queryPurchases(listener)

    /**
     * Exposes startProPurchase under the name the upgrade screen calls.
     */
    fun startPurchase() = startProPurchase()

    fun queryPurchases(listener: ConsentErrorCallback?) {
        // If the client is not ready, the method returns without calling the listener at all.
        if (billingClient.isReady()) {
            // Wraps the caller's listener together with this manager. Each failure branch below
            // reports S_2.C through it.
            val resultListener = TimeSetListener(this, 3, listener)

            if (!billingClient.isReady()) {
                billingClient.logResult(2, 9, BillingResults.clientNotReady)
                resultListener.onPurchasesResult(
                    S_2.C
                )
            } else if (TextUtils.isEmpty("inapp")) {
                o0_2.f("BillingClient", "Please provide a valid product type.")
                billingClient.logResult(50, 9, BillingResults.invalidProductType)
                resultListener.onPurchasesResult(
                    S_2.C
                )
            } else if (BillingClientCore.submitTask(
                    DispatchTask(
                        billingClient,
                        1,
                        resultListener
                    ), 30000L, TaskCallback(
                        billingClient,
                        26,
                        resultListener
                    ), billingClient.resultHandler(), billingClient.executorService()) == null) {
                billingClient.logResult(25, 9, billingClient.connectionErrorResult())
                resultListener.onPurchasesResult(
                    S_2.C
                )
            }
        }
    }

    fun loadProductDetails() {
        // Requests details for both SKUs that startProPurchase chooses from, plus
        // "drinkwater.pro.base".
        val skus = listOf("drinkwater.pro", "drinkwater.pro.base", "drinkwater.pro.timed")
        val query = QueryParams(24, false)
        query.skuList = ArrayList(skus)

        val callback =
            Callback(13, this)

        // Results go to Callback(13, this), not to a return value.
        billingClient.querySkuDetails(query, callback)
    }

    companion object {
        @JvmStatic
        fun isProPurchase(purchase: Purchase): Boolean {
            // Only the first entry of purchase.a() is compared, so a purchase is treated as pro
            // when that entry is one of the two pro SKUs.
            return purchase.a()[0] == "drinkwater.pro" || purchase.a()[0] == "drinkwater.pro.timed"
        }
    }

    init {
        // Runs before the !! below, so getInstance receives the activity even when it is null.
        settings = AppSettings.getInstance(activity)
        this.activity = activity!!

        // The builder gets a PendingPurchasesConfig and this manager as the purchases listener
        // before the client is created.
        val builder = f_2(this.activity)
        builder.a = PendingPurchasesConfig(19)
        builder.c = this
        if ((builder.c as BillingManager?) == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if ((builder.a as PendingPurchasesConfig?) == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val client: BillingClientCore
        if ((builder.c as BillingManager?) != null) {
            val config = builder.a as PendingPurchasesConfig
            val purchasesListener = builder.c as BillingManager
            // builder.a() decides which client class is built. Both receive the same config,
            // activity and listener.
            client = if (builder.a()) {
                BillingClientVariant(config, this.activity, purchasesListener)
            } else {
                BillingClientCore(config, this.activity, purchasesListener)
            }
        } else {
            val config = builder.a as PendingPurchasesConfig
            client = if (builder.a()) {
                BillingClientVariant(config, this.activity)
            } else {
                BillingClientCore(config, this.activity)
            }
        }
        billingClient = client

        // The connection starts only after billingClient is assigned, so anything it calls back on
        // this manager finds the field set.
        billingClient.startConnection(ApplicationStateHolder(4, this))
    }
}
