package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.time.bottomDropShadow

/**
 * The soft shadow under the app's cards in [shape]; callers add it in the light theme only (the
 * dark theme draws a border instead).
 */
@Composable
fun Modifier.cardShadow(shape: Shape = RoundedCornerShape(16.dp)): Modifier = customShadow(shape, 2f)

/** [cardShadow] of a card whose modifier is chained with `then`. */
@Composable
fun cardShadow(shape: Shape): Modifier = Modifier.cardShadow(shape)

/** A soft shadow in [shape], moved [offsetY] dp down (0 = even on every side). */
@Composable
fun Modifier.customShadow(shape: Shape, offsetY: Float = 2f): Modifier = dropShadow(
    shape = shape,
    shadow = Shadow(
        radius = 8.dp,
        spread = 0.dp,
        alpha = 0.06f,
        color = colorResource(2131099993),
        offset = DpOffset(0.dp, offsetY.dp)
    )
)

/** The shadow under a panel whose bottom corners are rounded ([shape]), cast downwards: app.time's bottomDropShadow. */
@Composable
fun Modifier.bottomShadow(shape: RoundedCornerShape): Modifier = then(bottomDropShadow(shape))

/** The light theme's shadow of the plan phase cards (20 dp corners). */
@Composable
fun Modifier.lightModeShadow(): Modifier = cardShadow(RoundedCornerShape(20.dp))

/** The light theme's raised look of the plan phase cards: a material elevation shadow. */
fun Modifier.lightModeElevation(): Modifier = shadow(4.dp, RoundedCornerShape(20.dp), clip = false)

/** Applies [block] to this modifier only when [condition] holds. */
fun Modifier.thenIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) block() else this

/** Clickable only while [condition] holds; otherwise the element takes no clicks. */
fun Modifier.clickableIf(condition: Boolean, onClick: () -> Unit): Modifier =
    if (condition) clickable(onClick = onClick) else this

/** A [width] line in [color] along the element's top edge, over its content. */
fun Modifier.drawCustomTopBorder(width: Dp, color: Color): Modifier = drawWithContent {
    drawContent()
    val stroke = width.toPx()
    drawLine(color, Offset(0f, stroke / 2), Offset(size.width, stroke / 2), stroke)
}

/**
 * Clears the focus of a text field when the keyboard is closed (back gesture) while the field
 * still has it, so the cursor and the focused look go away with the keyboard.
 */
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    clearFocusOnKeyboardDismiss(isFocused) { isFocused = false }
        .onFocusEvent { isFocused = it.isFocused }
}

/**
 * While [isFocused], clears the focus once the keyboard that was shown for it closes, then calls
 * [onDismiss] (the caller keeps the focus state).
 */
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(isFocused: Boolean, onDismiss: () -> Unit): Modifier = composed {
    if (isFocused) {
        val imeVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current
        var keyboardShown by remember { mutableStateOf(false) }
        LaunchedEffect(imeVisible) {
            if (imeVisible) {
                keyboardShown = true
            } else if (keyboardShown) {
                focusManager.clearFocus()
                onDismiss()
            }
        }
    }
    this
}
