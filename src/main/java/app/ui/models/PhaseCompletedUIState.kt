package app.ui.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import phases.DateRange
import phases.PhaseInfo
import progress.phasesummary.PhaseSummaryData

/**
 * Defaults describe a hidden screen that is still loading with no data; error is typed Nothing? so
 * it can only ever hold null.
 */
data class PhaseCompletedUIState(
    val isVisible: Boolean = false,
    val isLoading: Boolean = true,
    val error: Nothing? = null,
    val phaseSummaryData: PhaseSummaryData? = null,
    val isPreviousPhase: Boolean = false,
    val isWeightGraphAnimated: Boolean = false,
    val isFatGraphtAnimated: Boolean = false,
    val phase: PhaseInfo? = null,
    val user: User? = null,
    val allContentVisible: Boolean = false,
    val onKeepWeightLoading: Boolean? = null,
    /** The dialog's buttons take taps until one was tapped. */
    val buttonsEnabled: Boolean = true,
    val showPrimaryDialog: Boolean = false,
    val showSecondaryDialog: Boolean = false,
    /** The phase-completed dialog is shown (a finished phase was tapped; CallbackDispatch). */
    val showPhaseCompletedDialog: Boolean = false,
    /** The finished phase whose summary the dialog shows (CallbackDispatch). */
    val completedPhase: DateRange? = null,
    /** Whether the phase dialog is up; DeferredAction hides it when the phase result screen opens. */
    val showDialog: Boolean = false
)
