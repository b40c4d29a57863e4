package app.nutrition.tasks

import app.tallaria.TallariaInputMode
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

/**
 * The results screen's dialog actions, picked by [kind]; kind 2 is the leave confirmation's
 * negative-button listener (TallariaBackClickListener). Guess: it leaves the results the way the
 * back button does without the dialog (as the voice logger's info dialog closes on that button).
 */
class TallariaResultsAction(
    private val fragment: TallariaResultsFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                fragment.viewModel.setProcessing(false)
                if (fragment.isVoiceMode()) {
                    fragment.viewModel.setResultsVisible(true)
                    fragment.viewModel.inputMode = TallariaInputMode.TALLARIA_VOICE
                    fragment.viewModel.voiceActive = true
                } else {
                    fragment.viewModel.inputMode = TallariaInputMode.TALLARIA_LOG_TEXT
                    fragment.viewModel.logTextActive = true
                    fragment.viewModel.setResultsVisible(true)
                }
            }
        }
    }
}
