/*
 * Dispatches one stored pair of values to one of seven composable calls, chosen by `kind`.
 * Construction fixes `first`, `second`, `timeout` and `kind`. Each `invoke` casts the first
 * argument to a `Composer` and casts `first` and `second` to the types that kind's callee expects.
 * It then passes them on with `timeout` and a changed-flags value. If the stored values don't
 * match the types their kind expects, the cast throws `ClassCastException` at call time rather
 * than at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import app.content.ContentState
import app.graphics.BarEntry2
import app.functions.GroupBackStackAction
import app.functions.ManageMembersViewModel
import app.groups.ui.ManageGroupComposables
import app.groups.ui.ManageGroupScreenKt
import app.navigation.NavigationHelper
import app.popup.ActionItem
import app.popup.DayActions
import app.recipe.editor.RecipeScreensKt
import androidx.compose.runtime.Composer
import app.text.TextStyling
import app.time.UiHelpers
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

/**
 * The primary constructor takes `kind` directly, and it is the only way to build kinds 3, 4 and 5
 * or the fallback branch. The secondary constructors fix `kind` to 0, 1 or 2.
 */
class ActionFunction2(
    val first: Any?,
    val timeout: Long,
    val second: Any?,
    flags: Int,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 2 stores two strings, and `invoke` hands them to `NavigationHelper.valueRow`.
     */
    constructor(flags: Int, first: String, second: String, timeout: Long) : this(first, timeout, second, flags, 2)

    /**
     * Kind 0 stores a `BarEntry2` with a composable lambda, which `invoke` passes to
     * `CoroutineFlowHelper.render`.
     */
    constructor(timeout: Long, first: BarEntry2, second: Function2<*, *, *>, flags: Int) : this(first, timeout, second, flags, 0)

    // The two float arguments are accepted but not kept.
    constructor(first: List<*>, second: TextStyling, start: Float, end: Float, timeout: Long, flags: Int) : this(first, timeout, second, flags, 1)

    /**
     * The second argument is not read. Each branch derives its flags from its own fixed constant
     * through `updateChangedFlags`, and every branch returns `Unit`.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Any `kind` outside 0 to 5, including negative values, takes the `else` branch, which
        // needs `first` to be a `Modifier` and `second` to be a `ContentState`.
        when (kind) {
            0 -> {
                val q = composer as Composer
                val x = updateChangedFlags(49)
                val entry = first as BarEntry2
                val d = second as Function2<Composer, Int, Unit>
                CoroutineFlowHelper.render(timeout, entry, d, q, x)
                return Unit
            }
            1 -> {
                val q = composer as Composer
                val numbers = first as List<Any?>
                val d = second as TextStyling
                val x = updateChangedFlags(9)
                RecipeScreensKt.numbersRow(numbers, d, timeout, q, x)
                return Unit
            }
            2 -> {
                val q = composer as Composer
                val value = first as String
                val d = second as String
                val x = updateChangedFlags(385)
                NavigationHelper.valueRow(value, d, timeout, q, x)
                return Unit
            }
            3 -> {
                val q = composer as Composer
                val item = first as ActionItem
                val d = second as Function0<Unit>
                val x = updateChangedFlags(1)
                DayActions.actionSheet(item, timeout, d, q, x)
                return Unit
            }
            4 -> {
                val q = composer as Composer
                val viewModel = first as ManageMembersViewModel
                val d = second as GroupBackStackAction
                val x = updateChangedFlags(9)
                // Kinds 4 and 5 hold the same value types and differ only in the callee: the whole
                // screen here, the members list below.
                ManageGroupScreenKt.manageGroupScreen(viewModel, timeout, d, q, x)
                return Unit
            }
            5 -> {
                val q = composer as Composer
                val viewModel = first as ManageMembersViewModel
                val d = second as GroupBackStackAction
                val x = updateChangedFlags(9)
                ManageGroupComposables.membersList(viewModel, timeout, d, q, x)
                return Unit
            }
            else -> {
                val q = composer as Composer
                val x = updateChangedFlags(1)
                val timeoutValue = timeout
                val d = second as ContentState
                UiHelpers.render(first as Modifier, timeoutValue, d, q, x)
                return Unit
            }
        }
    }
}
