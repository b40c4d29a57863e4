package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.dataclass

/** The account screen's state: whether it was opened from the coach (closing it then ends the activity). */
data class AccountUIState(
    val isFromCoach: Boolean = false
)
