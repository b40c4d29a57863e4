package app.fasting

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment
import jm.F_2

/**
 * Hands each emitted fasts list to a BranchingCollector bound to the given scope and this
 * fragment.
 */
class FastingHistoryCollector(private val fragment: FasticHistoryFragment) {
    suspend fun collect(scope: F_2) {
        fragment.viewModel.fastsState.collect(
            BranchingCollector(scope, fragment)
        )
    }
}
