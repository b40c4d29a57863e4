package animation

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState

/**
 * The check-in state under the names that UpdateSheetStateCoroutine reads: the sheet is shown
 * while the state's status is OPEN and hidden otherwise.
 */
typealias GroupViewModel = CheckInUIState

typealias ParentViewModelGetter = CheckInStatus

val CheckInUIState.status: CheckInStatus
    get() = state

/** Whether a close of the check-in screen is pending ([CheckInUIState.triggerTime] is set). */
val CheckInUIState.shouldTrigger: Boolean
    get() = triggerTime != 0L
