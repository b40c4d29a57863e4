package streams

/**
 * `streams.StreamUtils` whose closeQuietly(stream) TaskRunnable runs (opcode 12, Lottie's
 * fromJsonInputStream cleanup `() -> closeQuietly(stream)`): Lottie's [com.airbnb.lottie.utils.Utils].
 */
typealias StreamUtils = com.airbnb.lottie.utils.Utils
