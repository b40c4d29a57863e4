/*
 * Shows the recipe sheet for newly created recipes by collecting recipeUiState into a kind-2
 * CoachStateCollector, only while the view lifecycle is at least STARTED.
 */
package app.coach2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

class CoachEventCollector(private val fragment: DraletoCoachFragment) {
    suspend fun collectEvents() {
        fragment.navigationViewModel.recipeUiState
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(CoachStateCollector(fragment, 2))
    }
}
