package app.progress.widgets

// Callback that ignores the given string.
class NoOpStringLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
    /**
     * One shared instance serves every caller that needs to ignore a string.
     */
    companion object { val NO_OP_INSTANCE: (String) -> Unit = NoOpStringLambda() }
}
