/*
 * Records the day the feedback-ideas banner was last shown in the view model's shared preferences.
 * It serves as the collector for the banner's visibility flow.
 */
package app.feed

import android.content.SharedPreferences
import app.notifications4.DateUtils
import java.util.Date

class FeedbackBannerDayWriter(private val feedViewModel: FeedViewModel) : suspend (Boolean) -> Unit {

    public override suspend fun invoke(shown: Boolean) {
        // A false value writes nothing, so the last stored day stays.
        if (shown) {
            val preferences = feedViewModel.preferences
            val date: Date = Date()
            val prefs: SharedPreferences = preferences.prefs
            val edit: SharedPreferences.Editor = prefs.edit()
            // Stores the millisecond time of the Date that DateUtils.dayStart returns for now.
            edit.putLong("FEED_FEEDBACK_IDEAS_BANNER_LAST_DAY_SHOWN", DateUtils.dayStart(date).time)
            edit.apply()
        }
    }

}
