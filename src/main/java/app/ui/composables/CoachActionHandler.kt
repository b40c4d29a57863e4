/*
 * Replays one of two coach composables during recomposition: the chat layout for kind 0 and the
 * coach screen content for any other kind, both given the captured view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.composables

import androidx.compose.runtime.Composer
import app.coach2.CoachChatViewModel
import coachui.CoachLayouts
import screens.ScreenContents
import androidx.compose.runtime.updateChangedFlags

/** Re-invokes the coach composable selected by [kind] for the given view model. */
class CoachContentRecomposer(
    private val viewModel: CoachChatViewModel,
    changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            // Both branches pass the fixed value 9 through updateChangedFlags, and the incoming
            // changedFlags are not read.
            0 -> CoachLayouts.chatLayout(viewModel, composer, updateChangedFlags(9))
            else -> ScreenContents.coachContent(viewModel, composer, updateChangedFlags(9))
        }
    }
}
