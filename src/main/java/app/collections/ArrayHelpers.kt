package app.collections

/** Array helpers in the call form the compiled draw lambdas use (the array passed first). */
object ArrayHelpers {
    /** The elements of [array] as a list, in order (a gradient's colour stops, DrawingLambda kind 5). */
    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()
}
