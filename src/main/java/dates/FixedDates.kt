package dates

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Whole 24-hour periods from [other] to this date: SubscriptionManager counts the days left to the
 * billing expiry with it (expiry.fixedDaysBetweenDates(now)); 0 reads "less than one day", and a
 * past expiry gives a negative count, which the trial banner clamps to 1.
 */
fun Date.fixedDaysBetweenDates(other: Date): Int =
    TimeUnit.MILLISECONDS.toDays(time - other.time).toInt()

/**
 * Whole calendar months between this date and [other], in either order (a month counts once the
 * later date reaches the earlier one's day and time of the month): SubscriptionManager's
 * renewalMonths, from now to the billing expiry.
 */
fun Date.fixedTotalMonths(other: Date): Int {
    val start = Calendar.getInstance().apply { time = if (this@fixedTotalMonths.before(other)) this@fixedTotalMonths else other }
    val end = Calendar.getInstance().apply { time = if (this@fixedTotalMonths.before(other)) other else this@fixedTotalMonths }
    var months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 +
        end.get(Calendar.MONTH) - start.get(Calendar.MONTH)
    // One month less when the later date has not yet reached the earlier one's place in its month.
    start.add(Calendar.MONTH, months)
    if (start.after(end)) months--
    return months
}
