package app.core.callbacks

/**
 * The result that [CallbackDispatcher] hands on: a result code, negative for a failure (-3 when the
 * reply came back empty). Guess: the font request worker's typeface result, of which callers use
 * only the code.
 */
class BannerHost(@JvmField val result: Int)
