package app.coach2

import app.ui.lambdas2.CoachUiStatus
import app.ui.lambdas2.CustomizeCoachUIState

/**
 * The memory sheet's state under the names CreateMemoryNoteLambda and UpdateMemoryNoteLambda use
 * when they close it: [dialogStatus] is the sheet's status, [activeDialogTitle] its text.
 */
internal fun CustomizeCoachUIState.copy(dialogStatus: CoachUiStatus, activeDialogTitle: String): CustomizeCoachUIState =
    copy(memoryBottomSheetState = dialogStatus, memoryBottomSheetText = activeDialogTitle)
