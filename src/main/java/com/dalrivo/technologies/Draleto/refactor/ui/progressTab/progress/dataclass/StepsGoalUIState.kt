package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.compose.ui.text.input.TextFieldValue

/**
 * The steps-goal sheet: whether it shows, the goal chip selected and the goal typed in its field.
 */
data class StepsGoalUIState(
    val showPopUp: Boolean = false,
    val numberSteps: TypesSteps? = null,
    val stepTextFieldState: TextFieldValue? = null,
)
