package camera

/** The name and position of a camera's state, as its logs and state checks read them. */
object StringFormatter {

    /** The state's name, e.g. "OPENED". */
    @JvmStatic
    fun nameOf(state: Enum<*>): String = state.name

    /** The state's position in its enum. */
    @JvmStatic
    fun ordinalOf(state: Enum<*>): Int = state.ordinal
}
