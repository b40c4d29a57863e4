package app.drawing.state

/** [app.drawcontext.DrawContextHelpers] under the name DrawingLambda imports it by. */
typealias CanvasStateHelpers = app.drawcontext.DrawContextHelpers
