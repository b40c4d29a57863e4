package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

/** The state of a fast being saved, as FastingViewModel.saveFasting emits it. */
sealed class CreateState {
    object Loading : CreateState()

    /** The save finished; [successData] is true when the fast reached its planned end. */
    data class Success(val successData: Any?) : CreateState()

    data class Error(val failure: Throwable) : CreateState()
}
