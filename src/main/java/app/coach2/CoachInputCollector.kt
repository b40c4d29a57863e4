/*
 * Opens the food description dialog for newly created foods by collecting foodUiState into a
 * kind-1 CoachStateCollector while the view is at least STARTED.
 */
package app.coach2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

class CoachInputCollector(private val fragment: DraletoCoachFragment) {
    suspend fun collectInput() {
        fragment.navigationViewModel.foodUiState
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(CoachStateCollector(fragment, 1))
    }
}
