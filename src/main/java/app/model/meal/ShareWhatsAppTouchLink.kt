/*
 * A ShareLink that carries a link string together with its ShareDataParam.
 */
package app.model.meal

data class ShareWhatsAppTouchLink(
    val link : String,
    val shareDataParam: ShareDataParam
):ShareLink()
