@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.profile.fragments.letters

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// The compiled profile settings content (ComposeLambda) reads Compose's classes under their compiled
// member names; each name here hands on to the library member it stands for. They live in their own
// package and are imported by name, so that other compiled files do not see them.

/** The column scope object (its compiled `INSTANCE`). */
internal val ColumnScopeInstance.instance: ColumnScopeInstance get() = this

/** The row scope object (its compiled `INSTANCE`). */
internal val RowScopeInstance.instance: RowScopeInstance get() = this

/** ColumnScope's `Modifier.weight` in its compiled form, the modifier first. */
internal fun ColumnScopeInstance.weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier =
    with(this) { modifier.weight(weight, fill) }

/** A button's minimum width, [ButtonDefaults.MinWidth]. */
internal val ButtonDefaults.minWidth: Dp get() = MinWidth

/** A button's minimum height, [ButtonDefaults.MinHeight]. */
internal val ButtonDefaults.minHeight: Dp get() = MinHeight

/** A field of one line, [TextFieldLineLimits.SingleLine]. */
internal val TextFieldLineLimits.Companion.singleLine: TextFieldLineLimits get() = TextFieldLineLimits.SingleLine

/** The state's current text (the compiled snapshot read of the field's value). */
internal fun TextFieldState.snapshot(): TextFieldState = this

/** The characters of the field's text, [TextFieldState.text]. */
internal val TextFieldState.chars: CharSequence get() = text

/** The window insets of the current view, [WindowInsetsHolder.Companion.current] with an explicit composer. */
internal fun WindowInsetsHolder.Companion.current(composer: Composer): WindowInsetsHolder =
    (@Composable { WindowInsetsHolder.current() } as (Composer, Int) -> WindowInsetsHolder)(composer, 0)

/** The navigation bar insets, [WindowInsetsHolder.navigationBars]. */
internal val WindowInsetsHolder.barInsets: WindowInsets get() = navigationBars

/** The bottom padding's value in dp, [PaddingValues.calculateBottomPadding]. */
internal fun PaddingValues.bottom(): Float = calculateBottomPadding().value

/** The rectangle shape that the avatar's background is drawn with, [androidx.compose.ui.graphics.RectangleShape]. */
internal val androidx.compose.material3.ShapeDefaults.rectangle: androidx.compose.ui.graphics.Shape
    get() = androidx.compose.ui.graphics.RectangleShape

/** The colour token of the dialog's action labels, [androidx.compose.material3.tokens.DialogTokens.ActionLabelTextColor]. */
internal val androidx.compose.material3.tokens.DialogTokens.colorToken: androidx.compose.material3.tokens.ColorSchemeKeyTokens
    get() = ActionLabelTextColor

/** The typography token of the dialog's action labels, [androidx.compose.material3.tokens.DialogTokens.ActionLabelTextFont]. */
internal val androidx.compose.material3.tokens.DialogTokens.typographyToken: androidx.compose.material3.tokens.TypographyKeyTokens
    get() = ActionLabelTextFont

/** ColumnScope's `Modifier.align` in its compiled form, the modifier first. */
internal fun ColumnScopeInstance.align(modifier: Modifier, alignment: androidx.compose.ui.Alignment.Horizontal): Modifier =
    with(this) { modifier.align(alignment) }

/**
 * [app.notifications4.noRippleClickable] for a click callback held untyped (Function0<Any?>), as the compiled
 * remembered actions of the search bar and the nutrient header are.
 */
internal fun noRippleClickable(modifier: Modifier, onClick: Function0<*>): Modifier =
    app.notifications4.noRippleClickable(modifier) { onClick() }
