/*
 * One release-note line of text with an optional image URL.
 */
package app.release

data class Bullet(
    val content: String,
    val imageUrl: String?,
)
