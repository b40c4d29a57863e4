/*
 * Pairs a group name with a mutable, untyped list of its emojis.
 */
package app.notes.ui

data class EmojiCategory(
    val group: String,
    val emojis: ArrayList<Any>
)
