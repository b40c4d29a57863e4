/*
 * Adapts one of three row composables to the (Composer, Int) -> Unit function form, chosen by
 * kind. Kind 0 draws MenuScreenKt.MenuItem and kind 1 NavigationHelper.OptionItem. Any other kind
 * draws ActionRowKt.ActionRow, each with the stored text and onClick.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.components.ActionRowKt
import app.ui.callbacks2.MenuScreenKt
import app.menu.coroutines.NavigationHelper

class MenuItemAction(
    changed: Int,
    val text: String,
    val onClick: () -> Unit,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            // The incoming i is not used; every branch passes updateChangedFlags(1) instead.
            0 -> MenuScreenKt.MenuItem(text, onClick, composer, updateChangedFlags(1))
            1 -> NavigationHelper.OptionItem(text, onClick, composer, updateChangedFlags(1))
            else -> ActionRowKt.ActionRow(text, onClick, composer, updateChangedFlags(1))
        }
    }
}
