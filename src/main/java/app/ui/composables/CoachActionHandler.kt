package app.ui.composables

import X0.q_2
import app.coach2.CoachChatViewModel
import coachui.CoachLayouts
import screens.ScreenContents

/** Re-invokes the coach composable selected by [kind] for the given view model. */
class CoachContentRecomposer(
    private val viewModel: CoachChatViewModel,
    changed: Int,
    private val kind: Int
) : (q_2, Int) -> Unit {
    /**
     * The incoming changed flags are ignored; both branches always pass the fixed value produced
     * from 9.
     */
    override fun invoke(composer: q_2, changedFlags: Int) {
        when (kind) {
            // Only kind 0 selects the chat layout; every other kind renders the screen content.
            0 -> CoachLayouts.chatLayout(viewModel, composer, X0.j_2.x(9))
            else -> ScreenContents.coachContent(viewModel, composer, X0.j_2.x(9))
        }
    }
}
