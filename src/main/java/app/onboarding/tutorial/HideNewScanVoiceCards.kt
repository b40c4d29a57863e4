/*
 * Hides both the new-scan and new-voice cards of a LogItemBottomSheet at once.
 */
package app.onboarding.tutorial

import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet

fun LogItemBottomSheet.HideNewScanVoiceCards() {
    binding.cvNewScan.setVisibleOrGone(false)
    binding.cvNewVoice.setVisibleOrGone(false)
}
