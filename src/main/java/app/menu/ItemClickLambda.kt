package app.menu

import androidx.compose.runtime.MutableState
import app.popup.ActionItem
import app.popup.SubMenuItem

/**
 * The click of one row of the day's context menu (app.popup.DayActions), remembered per row:
 * an [ActionItem] row (ActionItemRow) runs the item's action and closes the menu through
 * onDismiss; the share sub-menu's opening row (ShareMenuRow, kind 23) runs the row's onClick,
 * the row's bounds being in [positionState] for the sub-menu it opens.
 * Guess: a disabled item, or a premium-only item of a user who is not premium, runs no action
 * (the menu still closes).
 */
class ItemClickLambda private constructor(
    val kind: Int,
    private val onDismiss: (() -> Unit)?,
    val positionState: MutableState<Any?>?,
    private val item: Any,
) : () -> Unit {

    constructor(onDismiss: () -> Unit, item: ActionItem) : this(0, onDismiss, null, item)

    constructor(kind: Int, positionState: MutableState<Any?>, item: SubMenuItem) :
        this(kind, null, positionState, item)

    override fun invoke() {
        when (val entry = item) {
            is ActionItem -> {
                val locked = entry.isFeaturePremium && !entry.isUserPremium
                if (entry.isEnabled && !locked) entry.onClick()
                onDismiss?.invoke()
            }
            is SubMenuItem -> entry.onClick()
        }
    }
}
