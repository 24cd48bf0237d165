// Stand-in for members of v4.f_2 (wdullaer MaterialDateTimePicker DatePickerDialog, R8-renamed; the library is served, but
// not under this name) that PickerAdapter mode 1, a copy of the library's MonthAdapter, reaches. The class itself is a
// compile stand-in kept by another stub; these are the members that copy calls. Nothing constructs that mode.
package v4

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** DateRangeLimiter: a() = end date, c() = start date. */
class DateRangeLimiter {
    /**
     * Start and end are both now, unlike the library's default 1900 to 2100 range.
     */
    fun a(): Calendar = Calendar.getInstance()
    fun c(): Calendar = Calendar.getInstance()
}

/** The date range. */
val f_2.p1: DateRangeLimiter get() = DateRangeLimiter()

/** The first day of the week (-1: the locale's). */
val f_2.U0: Int get() = -1

/** The locale. */
val f_2.n1: Locale get() = Locale.getDefault()

/** The time zone. */
fun f_2.Z(): TimeZone = TimeZone.getDefault()

/** The minimum year. */
fun f_2.X(): Int = p1.c().get(Calendar.YEAR)

/** The selected day. */
fun f_2.Y(): l_2 = l_2().also { it.e = Z(); it.a(System.currentTimeMillis()) }
