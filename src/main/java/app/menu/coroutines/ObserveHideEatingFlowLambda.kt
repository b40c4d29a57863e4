/*
 * Hides the eating view group when hideEating emits true, collecting only while the activity is at
 * least STARTED. A false value leaves the visibility unchanged.
 */
package app.menu.coroutines

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

suspend fun observeHideEatingFlow(activity: MenuActivity) {
    activity.dailyRecordViewModel
        .hideEating
        .flowWithLifecycle(
            activity.lifecycle,
            Lifecycle.State.STARTED
        ).collect { value ->
            if (value) {
                activity.binding.glEating.visibility =
                    View.GONE
            }
        }
}
