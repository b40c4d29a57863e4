/*
 * Collects bottomNavigationBarStatus only while the activity is at least STARTED, and gives the
 * collector the caller's scope as well as the activity and 14.
 */
package app.menu.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun MenuActivity.collectScopedEvents(scope: CoroutineScope) {
    planViewModel.bottomNavigationBarStatus.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect(MenuActivityCollector(scope, this, 14))
}
