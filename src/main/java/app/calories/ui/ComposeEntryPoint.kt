/*
 * Stores the arguments of one of four composable calls so that the call can be made again later
 * with a Composer. Each public constructor fixes the variant and spreads its parameters over five
 * untyped slots and two Boolean flags, in an order that differs per variant. invoke reads the same
 * slots back with casts and passes them on in the order the callee expects. A constructor's slot
 * layout and its branch in invoke must be changed together. A mismatch either fails at a cast at
 * run time or, when the types agree, quietly passes a value to the wrong parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calories.ui

import app.actions.ActionCallback
import app.compose.util.UserAvatarRow
import app.compose4.MonthNavigator
import app.dailyrecord2.AppHelpers
import app.lambdas.ConstantProvider
import java.time.LocalDate
import navigation.MutableModelHolder
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.runtime.Composable

// Restart lambda: each variant re-invokes a different composable with the captured arguments.
class ComposeEntryPoint private constructor(
    private val variant: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val changedBits: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Variant 0 stores inputField, onValueChange, onInfoClick, onFocused and
     * bringIntoViewRequester in the five slots, and visible and readOnly in the two flags.
     */
    constructor(inputField: String?, visible: Boolean, onValueChange: Function1<Any?, Unit>, onInfoClick: ConstantProvider, readOnly: Boolean, onFocused: Function0<Unit>?, bringIntoViewRequester: y0.c_2?, changed: Int) : this(0, inputField, onValueChange, onInfoClick, onFocused, bringIntoViewRequester, visible, readOnly, changed)
    /**
     * Variant 1 stores title first and modifier second, so the slot order is not the parameter
     * order. isPast and isFuture become the flags.
     */
    constructor(modifier: Modifier?, selectedMonthStartDate: LocalDate, isPast: Boolean, isFuture: Boolean, title: String?, onPrevMonth: Function0<Unit>?, onNextMonth: Function0<Unit>?, changed: Int) : this(1, title, modifier, selectedMonthStartDate, onPrevMonth, onNextMonth, isPast, isFuture, changed)
    /**
     * Variant 2 puts onClearClick in the second slot and onAddClick in the fourth. invoke swaps
     * them back into the callee's order.
     */
    constructor(viewModel: MutableModelHolder?, isStanding: Boolean, onAddClick: Function0<Unit>?, onClearClick: Function0<Unit>?, showDialog: Boolean, onDismiss: Function0<Unit>?, onConfirm: Function0<Unit>?, changed: Int) : this(2, viewModel, onClearClick, onDismiss, onAddClick, onConfirm, isStanding, showDialog, changed)
    /**
     * Variant 3 stores avatar, onClick, modifier, sharePostRef and cardThumbnail, with isFavorite
     * and enabled as the flags.
     */
    constructor(modifier: Modifier?, sharePostRef: ActionCallback, avatar: String?, isFavorite: Boolean, onClick: Function1<Any?, Unit>?, enabled: Boolean, cardThumbnail: GraphicsLayer, changed: Int) : this(3, avatar, onClick, modifier, sharePostRef, cardThumbnail, isFavorite, enabled, changed)

    /**
     * composerArg must be a Composer and changedArg an Int, or a cast throws ClassCastException.
     * The changed value passed in is not forwarded; each branch uses the captured mask instead.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        (@Composable {
        (changedArg as Int).hashCode()
        when(variant) {
            0 -> {
                val inputField = firstArg as String?
                val onValueChange = secondArg as Function1<Any?, Unit>
                val onInfoClick = thirdArg as ConstantProvider
                // Every branch ORs 1 into the captured mask before it goes through
                // updateChangedFlags. For example, a captured 6 becomes 7.
                val changed = updateChangedFlags(changedBits or 1)
                val onFocused = fourthArg as Function0<Unit>?
                val bringIntoViewRequester = fifthArg as y0.c_2?
                DialogActionHandler.InputFieldRow(inputField, firstFlag, onValueChange, onInfoClick, secondFlag, onFocused, bringIntoViewRequester, composer, changed)
            }
            1 -> {
                val selectedMonthStartDate = thirdArg as LocalDate
                val title = firstArg as String?
                val onPrevMonth = fourthArg as Function0<Unit>?
                val onNextMonth = fifthArg as Function0<Unit>?
                val changed = updateChangedFlags(changedBits or 1)
                MonthNavigator(secondArg as Modifier?, selectedMonthStartDate, firstFlag, secondFlag, title, onPrevMonth, onNextMonth, composer, changed)
            }
            2 -> {
                val changed = updateChangedFlags(changedBits or 1)
                val onDismiss = thirdArg as Function0<Unit>?
                val onConfirm = fifthArg as Function0<Unit>?
                AppHelpers.NavigationEventHandler(firstArg as MutableModelHolder?, firstFlag, fourthArg as Function0<Unit>?, secondArg as Function0<Unit>?, secondFlag, onDismiss, onConfirm, composer, changed)
            }
            else -> {
                // This branch runs for any variant other than 0, 1 or 2. Only the fourth
                // constructor creates one, with variant 3.
                val sharePostRef = fourthArg as ActionCallback
                val cardThumbnail = fifthArg as GraphicsLayer
                val changed = updateChangedFlags(changedBits or 1)
                val onClick = secondArg as Function1<Any?, Unit>?
                UserAvatarRow(thirdArg as Modifier?, sharePostRef, firstArg as String?, firstFlag, onClick, secondFlag, cardThumbnail, composer, changed)
            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
