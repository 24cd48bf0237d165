/*
 * Supplies the pages of a ViewPager from the beverage_intros resource array, inflating the given
 * layout for each page and setting its text from the matching array entry. When the
 * beveragesUnlocked purchase flag is set, getCount drops one page and instantiateItem shifts each
 * position up by one, so the first array entry is skipped. Both methods read the flag separately,
 * so it must not change while the pager is showing.
 */
package app.upgrade

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.lannero.drinkwaterreminder.R

class BeverageIntroAdapter(
    val context: Context,
    val introPageLayout: Int
) : PagerAdapter() {
    /**
     * Holds only the most recently instantiated page; each instantiateItem call overwrites it.
     */
    lateinit var viewIntroPage: View

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        val arrayIntroImages: TypedArray = context.resources.obtainTypedArray(R.array.beverage_intros)
        // A 4-entry array gives 4 pages, or 3 once beverages are unlocked.
        val introsCount: Int = arrayIntroImages.length().minus(
            if (config.PurchaseManager.getInstance().getBoolean("beveragesUnlocked")) 1 else 0
        )
        arrayIntroImages.recycle()
        return introsCount
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Not attached here because addView below does that before the page is returned.
        viewIntroPage = layoutInflater.inflate(introPageLayout, container, false)

        // Get intro texts
        val arrayIntroTexts: TypedArray = context.resources.obtainTypedArray(R.array.beverage_intros)

        // Suit the positions to the proper intro image & text indexes
        val beveragesIntPosition: Int =
            position + if (config.PurchaseManager.getInstance().getBoolean("beveragesUnlocked")) 1 else 0

        // Set intro texts
        viewIntroPage.findViewById<TextView>(R.id.textViewSettingsBeverageIntro)
            .setText(arrayIntroTexts.getResourceId(beveragesIntPosition, -1))

        arrayIntroTexts.recycle()

        container.addView(viewIntroPage)
        return viewIntroPage
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page view itself is the key returned by instantiateItem, so identity of view and key
        // decides whether the view belongs to the key.
        return view == `object`
    }
}

// The Robolectric android-all jar marks View.findViewById @Nullable (the SDK's android.jar does
// not enforce it); the page always contains this view.
private fun TextView?.setText(resId: Int) = this!!.setText(resId)
