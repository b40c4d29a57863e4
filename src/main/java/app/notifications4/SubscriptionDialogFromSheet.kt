package app.notifications4

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

/**
 * The subscription dialog that the sheets and lists show in place of their action (the recent
 * meals row, the database search bar and food actions, the recipe sheet's menu): the paywall's
 * subscription-expired screen, PayWallActivity with SHOW_SUBSCRIPTION_EXPIRED, as the splash, the
 * plan screen and the cancellation flow open it. [onClosed] runs when the user comes back from it.
 */
fun Fragment.showSubscriptionDialogFromSheet(onClosed: () -> Any?) {
    val activity = activity ?: return
    val intent = Intent(activity, PayWallActivity::class.java)
    intent.putExtra("SHOW_SUBSCRIPTION_EXPIRED", true)
    startPayWallActivity(activity, intent, onClosed, "", 0)
}

@JvmName("showSubscriptionDialogFromSheetOf")
fun showSubscriptionDialogFromSheet(fragment: Fragment, onClosed: () -> Any?) =
    fragment.showSubscriptionDialogFromSheet(onClosed)
