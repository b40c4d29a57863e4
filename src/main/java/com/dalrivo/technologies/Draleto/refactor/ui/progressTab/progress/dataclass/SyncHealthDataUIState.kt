package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

/** The dialog that offers to sync the tracker's data with Health Connect: whether it shows. */
data class SyncHealthDataUIState(
    val showPopUp: Boolean = false,
)
