/*
 * Collects dailyRecordViewModel.recordState into a MenuActivityCollector built with 13, with no
 * lifecycle gating.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

internal suspend fun MenuActivity.collectRecordState() {
    dailyRecordViewModel.recordState.collect(MenuActivityCollector(this, 13))
}
