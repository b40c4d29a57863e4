/*
 * Conversation action carrying the URI of an image picked from the gallery.
 */
package app.jalvazo

import android.net.Uri

data class SelectGalleryImage(val uri: Uri) : ConversationAction
