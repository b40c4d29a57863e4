package app.progress.widgets

// Callback that ignores the given string.
class NoOpStringLambda : (Any?) -> Unit {
    constructor()

    /** The widget content's form: it passes a kind (5 to 10, one per widget); every kind ignores the string. */
    constructor(kind: Int) : this()

    override fun invoke(p1: Any?) {}
    /**
     * One shared instance serves every caller that needs to ignore a string.
     */
    companion object { val NO_OP_INSTANCE: (String) -> Unit = NoOpStringLambda() }
}
