/*
 * Runs one gallery permission step chosen by selector and writes the shared state before calling
 * the controller. Selectors 0 and 1 set the state to null and open the app settings, and any other
 * value sets it to false and starts checkAndRequest.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState
import app.permission.MediaPermissionController

class GalleryPermissionAction(
    private val galleryPermissionManager: MediaPermissionController,
    private val state: MutableState<Any?>,
    private val selector: Int,
) : () -> Unit {
    override fun invoke() {
        // 0 and 1 close the gallery permission dialog, any other value collapses the photo menu
        when (selector) {
            0 -> {
                state.value = null
                galleryPermissionManager.openAppSettings()
            }
            1 -> {
                state.value = null
                galleryPermissionManager.openAppSettings()
            }
            else -> {
                // False is written here rather than null, so in this branch the state holds a
                // Boolean, while the other branches leave null.
                state.value = false
                galleryPermissionManager.checkAndRequest()
            }
        }
    }
}
