/*
 * After a 2.4 second wait, shows the notifications bottom sheet, but only if the fragment is still
 * usable and no sheet with the same tag is open. A five-minute throttle, kept in the plan view
 * model, stops repeat showings.
 */
package app.priveria

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.notifications4.isFragmentAttached
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import kotlinx.coroutines.delay
import java.util.Date

suspend fun NotificationsSheetCoroutine(fragment: Fragment, adapter: PlanAdapter): Unit {
    delay(2400L)
    val context = fragment.activity
    // The activity may already be gone after the delay, and then nothing is shown.
    if (context == null) {
        return Unit
    }
    val fragmentManager = fragment.parentFragmentManager
    val isFragmentAttached = isFragmentAttached(fragment, fragment)
    if (isFragmentAttached) {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        val hasLifecycleState = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        // This requires a resumed view lifecycle, a live activity and unsaved fragment-manager
        // state, because showNow commits at once and fails after state is saved. The tag lookup
        // stops a second sheet from stacking.
        if (hasLifecycleState && !context.isFinishing && !context.isDestroyed && !fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("NotificationsFragment") == null) {
            val currentTime = BundleUtils.currentTimeMillis()
            val viewModel = adapter.planViewModel
            // The gap must exceed 300000 ms: if the sheet was last shown at T, a call at T+200000
            // is skipped and one at T+300001 shows it.
            if (currentTime - viewModel.lastNotificationsSheetTime > 300000) {
                try {
                    // The stamp is set before showing, so a failed show still starts a new
                    // five-minute window.
                    viewModel.lastNotificationsSheetTime = Date().time
                    val args = Bundle()
                    val bottomSheet = NotificationsFragment()
                    bottomSheet.arguments = args
                    bottomSheet.showNow(fragmentManager, "NotificationsFragment")
                } catch (e: Exception) {
                    Log.e("OPEN_NOTIFICATION_BOTTOMSHEET", "FAIL", e)
                }
            }
        }
        return Unit
    } else {
        return Unit
    }
}
