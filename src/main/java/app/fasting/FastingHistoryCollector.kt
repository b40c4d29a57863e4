/*
 * Collects the history view model's fastsState into a BranchingCollector built from the caller's
 * scope and the fragment; collect suspends until the flow ends.
 */
package app.fasting

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment
import kotlinx.coroutines.CoroutineScope

class FastingHistoryCollector(private val fragment: FasticHistoryFragment) {
    suspend fun collect(scope: CoroutineScope) {
        fragment.viewModel.fastsState.collect(
            BranchingCollector(scope, fragment)
        )
    }
}
