package app.futures

/**
 * Turns a future's value into another future (apply(input)), as Futures.transformAsync takes it:
 * [camera.futures.AsyncTransform], CameraX's AsyncFunction.
 */
typealias AsyncTransform = camera.futures.AsyncTransform
