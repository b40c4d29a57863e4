/*
 * On deserialization, readResolve recompiles the stored pattern and flags into a Regex.
 */
package app.text.lines

import java.io.Serializable
import java.util.regex.Pattern

private class SerializedRegex(private val pattern: String, private val flags: Int) : Serializable {
    private fun readResolve(): Any = Pattern.compile(pattern, flags).toRegex()
}
