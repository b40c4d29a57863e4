/*
 * Records the chat id of a coach session opened with arguments, passing chat state to a kind-3
 * collector only until selectedId is set.
 */
package app.coach2

import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment
import kotlinx.coroutines.flow.filter

class CoachInitCollector(private val fragment: DraletoCoachFragment) {
    suspend fun collectInit() {
        fragment.coachViewModel.uiState
            .filter { _ -> fragment.selectedId == null && fragment.coachArgs != null }
            .collect(CoachStateCollector(fragment, 3))
    }
}
