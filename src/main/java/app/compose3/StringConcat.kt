package app.compose3

import unnamed.StringFormatter

/**
 * A text built from parts, as the compiled screens concatenate a string template (PhaseScreens' calorie target:
 * the number, " " and the energy unit).
 */
object StringConcat {
    /** The parts one after another ([StringFormatter.concat]). */
    @JvmStatic
    fun concat(vararg parts: Any?): String = StringFormatter.concat(*parts)
}
