package app.utils

import android.app.Activity
import android.view.View
import app.notifications4.showMessageBanner

/** Messages shown from an activity, as ScreenCallback's date-range picker shows its 32-day limit. */
object UiUtils {
    /**
     * Shows [message] in the app's message bar over [activity]'s content. Guess: the bar a fragment's
     * showMessage shows on its view, here on the activity's content view
     * (nothing while the activity has none).
     */
    @JvmStatic
    fun showMessage(activity: Activity, message: String) {
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        showMessageBanner(activity, content, message)
    }
}
