package app.model.meal

/**
 * A share link that the recipe share view model sends once it is built: copied to the clipboard
 * ([ShareTouchLink]) or sent to WhatsApp with the image ([ShareWhatsAppTouchLink]).
 */
sealed class ShareLink
