package app.ui.lambdas

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

/**
 * [MeasureScope.layout] with the placement block in the form the compiled layout modifiers pass it
 * (VerticalScrollLayoutModifier): an [ActionLambda] that is called with the placement scope.
 */
fun MeasureScope.layout(
    width: Int,
    height: Int,
    alignmentLines: Map<AlignmentLine, Int>,
    placementBlock: ActionLambda,
): MeasureResult = layout(width, height, alignmentLines) { placementBlock(this) }
