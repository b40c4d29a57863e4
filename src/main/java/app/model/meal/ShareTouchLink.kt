/*
 * A ShareLink subtype that carries only a link string.
 */
package app.model.meal

data class ShareTouchLink(
    val link: String
):ShareLink()
