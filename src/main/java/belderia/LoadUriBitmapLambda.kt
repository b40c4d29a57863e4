/*
 * Loads the image at uri off the main thread, scaled toward 220 dp, and uploads it through
 * prepareAndUploadPicture. If loading yields nothing, the failure is only logged and the caller is
 * not told.
 */
package belderia

import app.barcode.callbacks.BelderiaCameraCropSpec
import app.notifications4.dpToPx
import app.imaging.loadScaledBitmap
import app.permission.UserSession
import android.content.Context
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BelderiaViewModel.loadUriBitmap(
        context: Context,
        uri: Uri,
        transformData: Int,
        shouldSaveLocal: Boolean,
        nodeIndex: Int?,
        loadException: String?,
        noAutoRegister: Boolean,
        callback: BelderiaCameraCropSpec,
) {
    val desiredPx = dpToPx(220f)

    // withContext runs the blocking decode on the IO dispatcher and resumes on the caller's
    // dispatcher before the upload.
    val payload = withContext(Dispatchers.IO) { loadScaledBitmap(context, uri, transformData, desiredPx) }

    // A null result is only logged: no upload happens and nothing is thrown.
    if (payload == null) {
        Log.e("AppBelderiaVM", "Manual fallback FAILED for URI: $uri")
    } else {
        Log.d("AppBelderiaVM", "Manual fallback successful for URI: $uri")

        // A null loadException becomes an empty origin. The user is read from UserSession when
        // this line runs.
        prepareAndUploadPicture(
            bitmap = payload,
            context = context,
            isFromGallery = shouldSaveLocal,
            fragmentId = nodeIndex,
            origin = loadException.orEmpty(),
            user = UserSession.user,
            isWorkout = noAutoRegister,
            cropSpec = callback,
        )
    }
}
