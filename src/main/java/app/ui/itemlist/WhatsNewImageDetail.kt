/*
 * Holds a transition key, an image URL and an aspect ratio together.
 */
package app.ui.itemlist

data class WhatsNewImageDetail(
    val transitionKey: String,
    val imageUrl: String,
    val aspectRatio: Float
)
