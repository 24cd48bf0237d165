/*
 * Backs a list adapter in one of two modes picked by the constructor. Mode 0 shows legend chips,
 * pairing each label in source with the color at the same index in extra. Mode 1 shows one
 * calendar page per month in the range from source, maps each position to a month and year, and
 * fills that page's day grid, with this adapter set as the day click listener. Every method casts
 * mode, source and extra by mode, so the three must stay consistent.
 */
package app.ui2

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lannero.drinkwaterreminder.R
import java.security.InvalidParameterException
import java.util.ArrayList
import java.util.Calendar
import v4.a_2
import v4.f_2
import v4.l_2
import v4.m_2
import v4.o_2
import v4.p_2
import v4.r_2
import v4.U0
import v4.X
import v4.Y
import v4.Z
import v4.n1
import v4.p1
import listing.RowAdapter
import listing.RowHolder

class PickerAdapter private constructor(
    val mode: Int,
    val source: Any,
    var extra: Any,
) : RowAdapter(), o_2 {

    /**
     * colors must have at least as many entries as labels, and each entry must be a Number; it is
     * read as a color int.
     */
    constructor(labels: ArrayList<*>, colors: ArrayList<*>) : this(0, labels, colors)

    constructor(settings: a_2) : this(
        1,
        settings,
        kotlin.run {
            val now = System.currentTimeMillis()
            val zone = (settings as f_2).Z()
            val state = l_2()
            state.e = zone
            state.a(now)
            state
        },
    ) {
        // The primary constructor stored a freshly built l_2; here extra is replaced with the
        // value from Y() and the list is refreshed. Stable ids are safe because getItemId returns
        // the position.
        extra = (source as f_2).Y()
        notifyDataSetChanged()
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = when (mode) {
        0 -> (source as ArrayList<*>).size
        else -> {
            val picker = source as f_2
            // Counts months inclusive, with fields 1 and 2 taken as year and month. Start month 10
            // of year Y and end month 1 of year Y+1 give (12+1)-10+1 = 4 pages.
            val end = picker.p1.a()
            val start = picker.p1.c()
            (end.get(1) * 12 + end.get(2)) - (start.get(1) * 12 + start.get(2)) + 1
        }
    }

    override fun getItemId(i: Int): Long = when (mode) {
        1 -> i.toLong()
        else -> super.getItemId(i)
    }

    override fun onBindViewHolder(viewHolder: RowHolder, i: Int) {
        when (mode) {
            0 -> {
                val holder = viewHolder as LegendViewHolder
                // adapterPosition indexes both lists, so labels and colors must line up.
                holder.title.text = (source as ArrayList<*>)[holder.adapterPosition] as String
                val container = holder.container
                (container.getChildAt(0) as TextView).setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.white),
                )
                val background = GradientDrawable()
                background.shape = GradientDrawable.RECTANGLE
                // The large radius turns the rectangle's short sides into rounded pill ends.
                background.cornerRadius = 200.0f
                background.setColor(((extra as ArrayList<*>)[holder.adapterPosition] as Number).toInt())
                container.background = background
            }

            else -> {
                val holder = viewHolder as m_2
                val picked = extra as l_2
                val picker = source as f_2
                // Position plus the start month gives a running month count. With start month 10,
                // position 3 gives 13, which is month 1 of the year one after X().
                val month = (i + picker.p1.c().get(2)) % 12
                val year = (i + picker.p1.c().get(2)) / 12 + picker.X()
                // Only the page whose year and month match picked carries its d value; every other
                // page gets -1.
                val value = if (picked.b == year && picked.c == month) picked.d else -1
                val view = holder.itemView as p_2
                val weekStart = picker.U0
                if (month != -1 || year != -1) {
                    view.K = value
                    view.F = month
                    view.G = year
                    val owner = view.x as f_2
                    // today is built from the picker's Z() zone and n1. The loop below marks
                    // today's day number only when the page shows the current month.
                    val today = Calendar.getInstance(owner.Z(), owner.n1)
                    view.J = false
                    view.L = -1
                    val pick = view.P
                    pick.set(2, view.F)
                    pick.set(1, view.G)
                    pick.set(5, 1)
                    view.f0 = pick.get(7)
                    // A weekStart of -1 falls back to the first day of week of pick.
                    view.M = if (weekStart != -1) weekStart else pick.firstDayOfWeek
                    // Days in the page's month, used as the loop bound and the grid's cell count.
                    view.O = pick.getActualMaximum(5)
                    for (day in 0 until view.O) {
                        val dayOfMonth = day + 1
                        if (view.G == today.get(1) &&
                            view.F == today.get(2) &&
                            dayOfMonth == today.get(5)) {
                            view.J = true
                            view.L = dayOfMonth
                        }
                    }
                    // number of week rows: leading offset plus days, rounded up
                    val cells = view.a() + view.O
                    // For example, 3 leading cells plus 31 days with N = 7 give 34 cells: 4 full
                    // rows plus 1 for the remainder, 5 rows.
                    view.S_3 = cells / view.N +
                        (if (cells % view.N > 0) 1 else 0)
                    view.R.p()
                    view.invalidate()
                } else {
                    throw InvalidParameterException(
                        "You must specify month and year for this view",
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RowHolder = when (mode) {
        0 -> {
            val inflated = LayoutInflater.from(parent.context).inflate(R.layout.item_legend, parent, false)
            val holder = LegendViewHolder(inflated)
            holder.container = inflated.findViewById<LinearLayout>(R.id.legend_item)
            holder.title = inflated.findViewById<TextView>(R.id.legend_text)
            holder
        }

        else -> {
            val context = parent.context
            val calendarView = r_2(context, source as a_2)
            // -1 is MATCH_PARENT for both width and height.
            calendarView.layoutParams = AbsListView.LayoutParams(-1, -1)
            calendarView.isClickable = true
            calendarView.setOnDayClickListener(this)
            m_2(calendarView)
        }
    }
}
