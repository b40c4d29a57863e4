package app.meal.ui2

class ScrollStateLambda(
    val scrollState: X0.o0_2,
    val kind: Int,
) : () -> Float {
    /**
     * The value is read on every call, so callers always get the current scroll value rather than
     * a copy.
     */
    override fun invoke(): Float {
        return scrollState.g()
    }
}
