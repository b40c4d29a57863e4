/*
 * Serves as one of two result callbacks chosen by constructor: after a permission result it
 * creates a cache JPEG, publishes its FileProvider uri and launches the camera with it, or after a
 * dropdown pick it starts the in-app camera activity and closes the popup. The kind code and the
 * type-erased launcher and state fields are fixed together by the public constructors, so each
 * cast in invoke matches what that constructor received.
 */
package app.permission.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import java.io.File

// kind 0: camera permission result that takes a photo into a cache file;
// kind 1: dropdown item that opens the in-app camera and closes the popup.
class CameraLaunchCallback private constructor(
    private val kind: Int,
    private val context: Context,
    private val cameraLauncher: ActivityResultLauncher<*>,
    private val photoUri: MutableState<*>
) : (Any?) -> Unit {
    constructor(
        context: Context,
        photoUri: MutableState<Uri?>,
        cameraLauncher: ActivityResultLauncher<Uri>
    ) : this(0, context, cameraLauncher, photoUri)

    constructor(
        context: Context,
        cameraLauncher: ActivityResultLauncher<Intent>,
        isPopupShown: MutableState<Boolean>
    ) : this(1, context, cameraLauncher, isPopupShown)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val permissionGranted = p1 as Boolean
                if (permissionGranted) {
                    try {
                        // The prefix carries the current time in milliseconds and createTempFile
                        // adds a unique part, so repeated shots get distinct files; a denied
                        // permission skips all of this and nothing launches.
                        val photoFile = File.createTempFile(
                            "draleto_photo_${System.currentTimeMillis()}",
                            ".jpg",
                            context.cacheDir
                        )
                        val uriState = photoUri as MutableState<Uri?>
                        // The authority must match a FileProvider declared for this package with a
                        // path covering cacheDir, otherwise getUriForFile throws and the catch
                        // below swallows it without launching.
                        uriState.value = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.provider",
                            photoFile
                        )
                        uriState.value?.let { (cameraLauncher as ActivityResultLauncher<Uri>).launch(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val item = p1 as DropDownItem
                val cameraIntent = Intent(context, CameraDefaultActivity::class.java).apply {
                    putExtra("PHOTO_WEIGHT_PROGRESS", true)
                }
                (cameraLauncher as ActivityResultLauncher<Intent>).launch(cameraIntent)
                (photoUri as MutableState<Boolean>).value = false
            }
        }
    }
}
