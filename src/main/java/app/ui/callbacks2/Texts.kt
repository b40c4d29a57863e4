package app.ui.callbacks2

/** String building that the compiled screens of this package call (ComposeLambdaWrapper kind 25's energy label). */
object Texts {

    /** The parts' strings in order, with nothing between them (the label passes its own " " between number and unit). */
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
