package app.gesture

/** Takes two float values, first and second (DispatchLambda case 25 hands it a gesture's pair before it keeps the first). */
fun interface FloatCallback {
    fun accept(first: Float, second: Float)
}
