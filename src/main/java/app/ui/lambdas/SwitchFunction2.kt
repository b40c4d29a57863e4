/*
 * Runs one of five composable calls chosen by switchIndex, passing the stored target and flag plus
 * the Composer taken from the first invoke argument. Each branch computes its changed flags with
 * updateChangedFlags using its own constant. Each branch casts target to a different type, so the
 * target stored at construction must match the branch its index selects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.runtime.Composer
import cards.CardComposables
import cards.CardState
import androidx.compose.runtime.internal.ComposableLambda as ContentLambda
import options.OptionItem
import app.theme.AppTheme
import rows.RowComposables
import androidx.compose.foundation.text.modifiers.SelectionController
import tallaria.TallariaViewModel
import senkuui.TallariaComposables
import androidx.compose.runtime.updateChangedFlags

// One composable lambda class shared by several call sites; switchIndex picks the call to make.
class SwitchFunction2(
    target: Any?,
    flag: Boolean,
    changed: Int,
    switchIndex: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * This picks the branch on every invoke. Values 0 to 3 have their own branches, and anything
     * else runs the TallariaViewModel branch.
     */
    val switchIndex: Int = switchIndex
    val target: Any? = target
    val flag: Boolean = flag

    /**
     * This stores the given function as target, for branches that expect a lambda, such as index
     * 3.
     */
    constructor(flag: Boolean, function: Function<*>, changed: Int, switchIndex: Int) :
        this(function as Any?, flag, changed, switchIndex)

    override fun invoke(p1: Any?, p2: Any?) {
        val index = this.switchIndex
        // A p1 that is not a Composer throws ClassCastException before any branch runs.
        val composer = p1 as Composer
        // Any index other than 0 to 3 falls to the last branch, so an unknown index casts the
        // target to TallariaViewModel and fails there if it is anything else.
        when (index) {
            0 -> {
                val changed = updateChangedFlags(1)
                // The argument order differs by callee. SelectionContent and TallariaContent take
                // the target before flag, while the other three take flag first.
                TextFieldSupport.SelectionContent(target as SelectionController, flag, composer, changed)
            }

            1 -> {
                val state = target as CardState
                val changed = updateChangedFlags(1)
                CardComposables.Card(flag, state, composer, changed)
            }

            2 -> {
                val item = target as OptionItem
                val changed = updateChangedFlags(1)
                RowComposables.OptionRow(flag, item, composer, changed)
            }

            3 -> {
                val content = target as ContentLambda
                val changed = updateChangedFlags(49)
                AppTheme.SettingsRowToggled(flag, content, composer, changed)
            }

            else -> {
                val viewModel = target as TallariaViewModel
                val changed = updateChangedFlags(9)
                TallariaComposables.TallariaContent(viewModel, flag, composer, changed)
            }
        }
    }
}
