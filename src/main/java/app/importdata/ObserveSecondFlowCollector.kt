package app.importdata

import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment

// Sammelt den Flow des ViewModels und reicht die Ereignisse an das Fragment weiter.
internal suspend fun ObserveSecondFlowCollector(fragment: ImportDataFlowFragment) {
    // Same handling as the error flow: only success events navigate, the other two event kinds are
    // dropped.
    fragment.importDataViewModel.resultFlow.collect { uiEvent ->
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
