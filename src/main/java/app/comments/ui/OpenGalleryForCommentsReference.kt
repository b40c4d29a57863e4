/*
 * Callable for the comments gallery action: with no profile it runs the fallback callback, and
 * otherwise it calls checkAndRequest on the permission manager.
 */
package app.comments.ui

import app.permission.MediaPermissionController as GalleryImagePermissionManager
import profilemodel.Profile

class OpenGalleryForCommentsReference(
    private val profile: Profile?,
    private val onFallback: () -> Unit,
    private val galleryPermissionManager: GalleryImagePermissionManager,
) : Function0<Unit> {
    override fun invoke() {
        if (profile == null) {
            onFallback()
        } else {
            galleryPermissionManager.checkAndRequest()
        }
    }
}
