package app.model.meal

/**
 * How a recipe is shared: through WhatsApp, or as a link.
 */
enum class ShareType {
    WHATSAPP,
    LINK,
}
