/*
 * Collects planViewModel.menuEvents only while the activity is at least STARTED, and passes each
 * value to a MenuActivityCollector built with 10.
 */
package app.menu.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

internal suspend fun MenuActivity.collectMenuEvents() {
    planViewModel.menuEvents.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect(MenuActivityCollector(this, 10))
}
