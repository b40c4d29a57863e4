/*
 * Marks a string as raw by prefixing it, so "abc" becomes "(raw) abc".
 */
package app.typing

object RawPrefixFunction: (String) -> String {
    override fun invoke(p1: String): String = "(raw) $p1"
}
