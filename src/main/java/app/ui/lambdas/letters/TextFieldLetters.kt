@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.letters

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.runtime.FloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession

// The compiled legacy text field code in ComposeCallback (kind 0, starting the input session) and
// ComposeCallbackAdapter (branch 0, drawing the cursor) reads Compose's text field classes under
// their compiled member names; each name here hands on to the library member it stands for.
// They live in their own package and are imported by name, so that the other compiled files of
// app.ui.lambdas, which use the same short names for other members, do not see them.

/** Whether the field has focus: the input session is started only then. */
internal fun LegacyTextFieldState.b(): Boolean = hasFocus

/** The field's edit processor. */
internal val LegacyTextFieldState.d: EditProcessor get() = processor

/** The field's value-change handler. */
internal val LegacyTextFieldState.v: (TextFieldValue) -> Unit get() = onValueChange

/** The field's IME action handler. */
internal val LegacyTextFieldState.w: (ImeAction) -> Unit get() = onImeActionPerformed

/** The field's current input session. */
internal var LegacyTextFieldState.e: TextInputSession?
    get() = inputSession
    set(session) {
        inputSession = session
    }

/** The field's last text layout, null before the first layout (return type inferred: declared, the library's internal type would not reach the callers). */
internal fun LegacyTextFieldState.d() = layoutResult

/** The laid-out text. */
internal val TextLayoutResultProxy.a: TextLayoutResult get() = value

/** The cursor rectangle at the given offset of the laid-out text. */
internal fun TextLayoutResult.c(offset: Int): Rect = getCursorRect(offset)

/** Draws the node's own content first. */
internal fun LayoutNodeDrawScope.b() = drawContent()

/** The canvas scope the node draws into. */
internal val LayoutNodeDrawScope.a: CanvasDrawScope get() = canvasDrawScope

/** The drawing area's size, packed as Size packs it: width bits high, height bits low. */
internal fun CanvasDrawScope.e(): Long = size.packedValue

/** Draws a line with the brush between two offsets packed as Offset packs them (x bits high, y bits low). */
internal fun CanvasDrawScope.d(brush: Brush, start: Long, end: Long, strokeWidth: Float, alpha: Float) =
    drawLine(
        brush,
        Offset(Float.fromBits((start shr 32).toInt()), Float.fromBits(start.toInt())),
        Offset(Float.fromBits((end shr 32).toInt()), Float.fromBits(end.toInt())),
        strokeWidth,
        alpha = alpha
    )

/** The cursor's alpha, which the library keeps in a private float state: read through its public getter. */
internal val CursorAnimationState.c: FloatState
    get() = object : FloatState {
        override val floatValue: Float get() = cursorAlpha
    }

/** A float state's value. */
internal fun FloatState.g(): Float = floatValue
