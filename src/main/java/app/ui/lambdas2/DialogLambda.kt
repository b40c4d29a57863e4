/*
 * Stores a Function0 and an Int callback and, on invoke, shows one composable picked by mode,
 * passing both callbacks along. Modes 1 and 2 both call CreateFoodScreen, mode 3 calls
 * renderTextSizeDialog without composer or flags, and any mode outside 0 to 5 falls to
 * CoachInputField. invoke ignores its own changed argument and passes fixed flags instead: 7 for
 * CreateFoodScreen and 1 elsewhere.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas2

import animation.ProgressScreen
import app.compose2.FeedbackInputSheet
import app.prefs.keys.ScreenComposables
import app.meal.ui.renderTextSizeDialog
import app.createfood.CreateFoodScreen
import app.ui.compose2.CoachInputField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

// Renders one of several dialogs, chosen by mode, with fixed changed flags.
internal class DialogLambda : Function2<Composer, Int, Unit> {
    val mode: Int
    val onDismiss: Function0<Unit>
    val onChangeTextSize: Function1<Int, Unit>

    /**
     * mode is kept as given; the flags argument is not stored.
     */
    constructor(onDismiss: Function0<Unit>, onChangeTextSize: Function1<Int, Unit>, flags: Int, mode: Int) {
        this.mode = mode
        this.onDismiss = onDismiss
        this.onChangeTextSize = onChangeTextSize
    }

    /**
     * Always selects mode 4, the selection list; the flags argument is not stored.
     */
    constructor(onChangeTextSize: Function1<Int, Unit>, onDismiss: Function0<Unit>, flags: Int) {
        this.mode = 4
        this.onChangeTextSize = onChangeTextSize
        this.onDismiss = onDismiss
    }

    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        when (mode) {
            0 -> FeedbackInputSheet(updateChangedFlags(1), composer, onDismiss, onChangeTextSize)
            1 -> CreateFoodScreen(updateChangedFlags(7), composer, onDismiss, onChangeTextSize)
            2 -> CreateFoodScreen(updateChangedFlags(7), composer, onDismiss, onChangeTextSize)
            3 -> renderTextSizeDialog(onDismiss, onChangeTextSize as (String) -> Unit)
            4 -> ScreenComposables.SelectionList(updateChangedFlags(1), composer, onDismiss, onChangeTextSize)
            5 -> ProgressScreen(updateChangedFlags(1), composer, onDismiss, onChangeTextSize)
            else -> CoachInputField(updateChangedFlags(1), composer, onDismiss, onChangeTextSize)
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
