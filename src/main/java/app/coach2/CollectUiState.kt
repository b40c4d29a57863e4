/*
 * Renders each UI state value the coach view model emits through the fragment.
 */
package app.coach2

import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

suspend fun CollectUiState(fragment: DraletoCoachFragment) {
    fragment.coachViewModel.uiState.collect { result ->
        fragment.renderUiState(result)
    }
}
