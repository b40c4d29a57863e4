/*
 * Maps an integer kind to one of the fixed ranking events and forwards it to the view model's
 * onEvent.
 */
package app.compose4

import app.challenges.AcceptRequestAction
import app.challenges.ChallengeViewModel
import app.challenges.RankingDefaultAction
import app.challenges.RankingPrimaryAction
import app.challenges.RankingSecondaryAction

// Sends the event that belongs to the given kind to the ranking view model.
class RankingSelectAction(val rankingViewModel: ChallengeViewModel, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // Kinds 2 and 3 both send AcceptRequestAction; any kind outside 0 to 3, negative ones
        // included, sends RankingDefaultAction.
        when (kind) {
            0 -> rankingViewModel.onEvent(RankingPrimaryAction)
            1 -> rankingViewModel.onEvent(RankingSecondaryAction)
            2 -> rankingViewModel.onEvent(AcceptRequestAction)
            3 -> rankingViewModel.onEvent(AcceptRequestAction)
            else -> rankingViewModel.onEvent(RankingDefaultAction)
        }
    }
}
