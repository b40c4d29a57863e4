package extensions

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

/**
 * How long ago this moment was, in the device's words and abbreviated ("5 min. ago", "2 hr. ago",
 * then the date), as the comment rows show it after the author's name. Under a minute reads as
 * "0 min. ago". [context] is the caller's; the platform formatter needs none.
 */
fun Date.toTimeAgo(@Suppress("UNUSED_PARAMETER") context: Context): String =
    DateUtils.getRelativeTimeSpanString(
        time,
        System.currentTimeMillis(),
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_RELATIVE,
    ).toString()

/** A feed post's date line: how long ago [date] was ([toTimeAgo]), as the comment rows show theirs; a guess. */
fun formatPostDate(date: Date, context: Context): String = date.toTimeAgo(context)
