package app.notifications2

import androidx.compose.runtime.Composable
import app.calendar.selection.drawAddButton
import app.comments.ui.ViewRepliesButton
import app.compose3.ActionHandler

/**
 * Composable content driven by a flag and a click callback; [selector] picks which one is drawn.
 * [changedFlags] is only passed on as the replies count.
 */
class ActionLambda(
    private val selector: Int,
    private val changedFlags: Int,
    private val flag: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = when (selector) {
        0 -> {

            // The flag sets the row state and the click toggles it.
            SwitchRow(flag,onClick)

        }

        1 -> {

            // The integer becomes the replies count and the boolean goes in as the view model
            // argument.
            ViewRepliesButton(replyCount=changedFlags, isExpanded=flag,onClick=onClick)


        }

        2->{

            ActionHandler(flag,onClick)

        }

        else -> {

            // Every selector above 2 draws the add button.
            drawAddButton(logShareCrash=flag,clickListener=onClick)

        }
    }
}
