package app.direction

/** Where a drawn triangle's tip points (DrawingLambda's triangle): [app.ui.components.TriangleDirection]. */
typealias Direction = app.ui.components.TriangleDirection
