package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * ButtonKt.Button in its compiled form (S0.m_2.a): onClick, modifier, enabled, shape, colors, elevation, border,
 * contentPadding, content, then the caller's composer, its change word and the defaults mask (the compiled call
 * leaves out interactionSource, bit 8, which is always defaulted). A parameter whose bit is set in [defaults] takes
 * the library's default (enabled, ButtonDefaults.shape, buttonColors(), buttonElevation(), no border,
 * ButtonDefaults.ContentPadding).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun button(
    onClick: Any?,
    modifier: Modifier?,
    enabled: Boolean,
    shape: Shape?,
    colors: ButtonColors?,
    elevation: ButtonElevation?,
    border: BorderStroke?,
    contentPadding: PaddingValues?,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    fun isDefault(index: Int) = defaults and (1 shl index) != 0
    // The change word describes Button's own parameters, not the wrapper's, so the wrapper gets 0
    // (compose it).
    (@Composable {
        Button(
            onClick = { (onClick as Function0<Any?>).invoke() },
            modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
            enabled = if (isDefault(2)) true else enabled,
            shape = if (isDefault(3) || shape == null) ButtonDefaults.shape else shape,
            colors = if (isDefault(4) || colors == null) ButtonDefaults.buttonColors() else colors,
            elevation = if (isDefault(5)) ButtonDefaults.buttonElevation() else elevation,
            border = if (isDefault(6)) null else border,
            contentPadding = if (isDefault(7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
            content = content as @Composable RowScope.() -> Unit,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * ButtonKt.TextButton in its compiled form (S0.m_2.i): onClick, modifier, enabled, shape, colors, elevation,
 * content, then the caller's composer, its change word and the defaults mask (border, contentPadding and
 * interactionSource, bits 6 to 8, are left out of the compiled call and always defaulted). Defaults: enabled,
 * ButtonDefaults.textShape, textButtonColors(), no elevation, ButtonDefaults.TextButtonContentPadding.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun textButton(
    onClick: Any?,
    modifier: Modifier?,
    enabled: Boolean,
    shape: Shape?,
    colors: ButtonColors?,
    elevation: ButtonElevation?,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    fun isDefault(index: Int) = defaults and (1 shl index) != 0
    (@Composable {
        TextButton(
            onClick = { (onClick as Function0<Any?>).invoke() },
            modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
            enabled = if (isDefault(2)) true else enabled,
            shape = if (isDefault(3) || shape == null) ButtonDefaults.textShape else shape,
            colors = if (isDefault(4) || colors == null) ButtonDefaults.textButtonColors() else colors,
            elevation = if (isDefault(5)) null else elevation,
            content = content as @Composable RowScope.() -> Unit,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * AndroidMenu_androidKt.DropdownMenuItem in its compiled form (S0.i_2.b): text, onClick, modifier, enabled, colors,
 * contentPadding, then the caller's composer, its change word and the defaults mask (leadingIcon, trailingIcon and
 * interactionSource, bits 3, 4 and 8, are left out of the compiled call and always defaulted; enabled is bit 5,
 * colors 6, contentPadding 7). Defaults: enabled, MenuDefaults.itemColors(),
 * MenuDefaults.DropdownMenuItemContentPadding.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun dropdownMenuItem(
    text: Any,
    onClick: Any?,
    modifier: Modifier?,
    enabled: Boolean,
    colors: MenuItemColors?,
    contentPadding: PaddingValues?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    fun isDefault(index: Int) = defaults and (1 shl index) != 0
    (@Composable {
        DropdownMenuItem(
            text = text as @Composable () -> Unit,
            onClick = { (onClick as Function0<Any?>).invoke() },
            modifier = if (isDefault(2) || modifier == null) Modifier else modifier,
            enabled = if (isDefault(5)) true else enabled,
            colors = if (isDefault(6) || colors == null) MenuDefaults.itemColors() else colors,
            contentPadding = if (isDefault(7) || contentPadding == null) MenuDefaults.DropdownMenuItemContentPadding else contentPadding,
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
