/*
 * Handles a decline on the notification-permission banner: it hides the banner view, stores the
 * PERSISTENT_DECLINE post-notification status and tells the plan view model. Both branches of the
 * type switch run the same three steps, so the type value does not change the outcome.
 */
package app.priveria

import android.view.View
import app.migrations.AppPreferences
import app.notifications4.setVisibleOrGone

class NotificationBannerDeclineListener(
    private val binding: ConstraintDayHolder,
    private val sharedPreferences: AppPreferences,
    private val parentAdapter: PlanAdapter,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
       when(type){
           0->{
               binding.binding.cvNotificationPermissionBanner2.setVisibleOrGone(false)
               sharedPreferences.setPostNotificationStatus("PERSISTENT_DECLINE")
               parentAdapter.planViewModel.onNotificationBannerDeclined()
           }
           else -> {
               binding.binding.cvNotificationPermissionBanner2.setVisibleOrGone(false)
               sharedPreferences.setPostNotificationStatus("PERSISTENT_DECLINE")
               parentAdapter.planViewModel.onNotificationBannerDeclined()
           }
       }
    }
}
