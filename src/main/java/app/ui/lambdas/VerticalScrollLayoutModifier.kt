/*
 * Measures a child with no height limit, reports a height capped by the incoming maximum, and
 * hands placement to ActionLambda type 0, which scrolls the content to keep the cursor in view.
 * equals, hashCode and toString cover the same four properties, so two modifiers built from equal
 * values compare as equal.
 */
package app.ui.lambdas

import app.input.TextFormatResult
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.min

class VerticalScrollLayoutModifier(
    val scrollerPosition: MigrateRecordLambda,
    val cursorOffset: Int,
    val transformedText: TextFormatResult,
    val textLayoutResultProvider: () -> CreatePriveRiaState?
) : LayoutModifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollLayoutModifier) return false

        // Compare each property structurally.
        if (scrollerPosition != other.scrollerPosition) return false
        // The comparison stops at the first property that differs.
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false

        return true
    }

    override fun measure(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Long,
    ): MeasureResult {
        // Measure the content without a height limit
        val text_constraints = Constraints.copy(constraints, 0, 0, 0, Int.MAX_VALUE, 7)
        val otherPlaceable = measurable.measure(text_constraints)
        val height = min(otherPlaceable.height, Constraints.maxHeight(constraints))
        val width = otherPlaceable.width

        // The viewport height becomes the lambda's index and the child becomes its change, so the
        // scroll step can compare the two.
        return scope.layout(width, height, emptyMap(), ActionLambda(this, otherPlaceable, height, 0))
    }

    override fun hashCode(): Int {
        // The hash combines the same fields equals compares, so equal modifiers always hash alike.
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset

        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String =
        "VerticalScrollLayoutModifier(" +
                "scrollerPosition=$scrollerPosition, " +
                "cursorOffset=$cursorOffset, " +
                "transformedText=$transformedText, " +
                "textLayoutResultProvider=$textLayoutResultProvider)"
}
