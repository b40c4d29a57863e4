package app.meal.ui2

/**
 * Which way CanvasDrawLambda's filled triangle points: [app.ui.components.TriangleDirection], UP
 * (ordinal 0, tip at the top centre) or DOWN (ordinal 1, drawn by [PathShapes.buildShape]).
 */
typealias SegmentKind = app.ui.components.TriangleDirection
