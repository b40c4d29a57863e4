package app.importdata

import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment

// Sammelt den Flow des ViewModels und reicht die Ereignisse an das Fragment weiter.
internal suspend fun ObserveFirstFlowCollector(fragment: ImportDataFlowFragment) {
    // Only success events reach the fragment; failure and validation-error events are consumed
    // here without any effect.
    fragment.importDataViewModel.hasErrorFlow.collect { uiEvent ->
        when (uiEvent) {
            is UiEvent.Failure -> {
            }

            is UiEvent.Success -> {
                fragment.showSuccessNotification(uiEvent.navigateToStep)
            }

            is UiEvent.ValidationError -> {

            }
        }
    }
}
