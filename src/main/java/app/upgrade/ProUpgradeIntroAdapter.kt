/*
 * Supplies the pro-upgrade pager pages. Each page shows an image from pro_intros, a header from
 * beverage_intros and a description from pro_intro_pointers, all read at the same index. The page
 * count is the length of pro_intros, less one when beveragesUnlocked is set, and instantiateItem
 * then adds one to each position so that index 0 of all three arrays is skipped. The three arrays
 * therefore have to line up entry by entry.
 */
package app.upgrade

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import com.lannero.drinkwaterreminder.R
import com.lannero.drinkwaterreminder.activity.ProUpgradeActivity

/**
 * Responsible for setting the pager items (the image & text for each intro page).
 */
class ProUpgradeIntroAdapter(val activity: ProUpgradeActivity) : PagerAdapter() {
    /**
     * Holds only the page built last; every instantiateItem call replaces it.
     */
    lateinit var viewIntroPage: View

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        val introsCount: Int
        val arrayIntroImages: TypedArray = activity.resources.obtainTypedArray(R.array.pro_intros)
        // pro_intros with 5 entries yields 5 pages, or 4 after unlocking, which cover indexes 1 to
        // 4.
        introsCount = arrayIntroImages.length()
            .minus(if (config.PurchaseManager.getInstance().getBoolean("beveragesUnlocked")) 1 else 0)
        arrayIntroImages.recycle()
        return introsCount
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewIntroPage = layoutInflater.inflate(R.layout.pro_upgrade_pager_item, container, false)

        // Get intro images & texts
        val arrayIntroImages: TypedArray = activity.resources.obtainTypedArray(R.array.pro_intros)
        // Headers come from beverage_intros, indexed in step with pro_intros.
        val arrayIntroTexts: TypedArray =
            activity.resources.obtainTypedArray(R.array.beverage_intros)
        val arrayIntroPointers: TypedArray =
            activity.resources.obtainTypedArray(R.array.pro_intro_pointers)

        // Suit the positions to the proper intro image & text indexes
        val beveragesIntPosition: Int =
            position + if (config.PurchaseManager.getInstance().getBoolean("beveragesUnlocked")) 1 else 0

        // Set intro images & texts
        viewIntroPage.findViewById<AppCompatImageView>(R.id.imageViewUpgradeIntro)
            .setImageResource(arrayIntroImages.getResourceId(beveragesIntPosition, -1))
        // A missing resource id comes back as -1, which setText cannot resolve.
        viewIntroPage.findViewById<TextView>(R.id.textViewUpgradeIntroHeader)
            .setText(arrayIntroTexts.getResourceId(beveragesIntPosition, -1))
        viewIntroPage.findViewById<TextView>(R.id.textViewUpgradeIntroDesc)
            .setText(arrayIntroPointers.getResourceId(beveragesIntPosition, -1))

        // All three TypedArrays are recycled only after their ids are read, since they may not be
        // used after recycle.
        arrayIntroImages.recycle()
        arrayIntroTexts.recycle()
        arrayIntroPointers.recycle()

        // The page is added to the container before it is returned, which pairs with its removal
        // in destroyItem.
        container.addView(viewIntroPage)
        return viewIntroPage
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}

// The Robolectric android-all jar marks View.findViewById @Nullable (the SDK's android.jar does
// not enforce it); the pages always contain these views.
private fun AppCompatImageView?.setImageResource(resId: Int) = this!!.setImageResource(resId)

/**
 * Forces a non-null TextView, so a missing view throws NullPointerException at this call.
 */
private fun TextView?.setText(resId: Int) = this!!.setText(resId)
