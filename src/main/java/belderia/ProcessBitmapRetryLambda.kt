/*
 * Uploads an already decoded bitmap straight away, with no IO dispatch or scaling step.
 */
package belderia

import app.barcode.callbacks.BelderiaCameraCropSpec
import app.permission.UserSession
import android.content.Context
import android.graphics.Bitmap

/**
 * A null loadException becomes an empty origin, and UserSession.user is read at call time.
 */
internal suspend fun BelderiaViewModel.processBitmapRetry(
    bitmap: Bitmap,
    context: Context,
    shouldSaveLocal: Boolean,
    nodeIndex: Int?,
    loadException: String?,
    noAutoRegister: Boolean,
    callback: BelderiaCameraCropSpec,
) {
    // noAutoRegister is passed through as isWorkout.
    prepareAndUploadPicture(
        bitmap = bitmap,
        context = context,
        isFromGallery = shouldSaveLocal,
        fragmentId = nodeIndex,
        origin = loadException.orEmpty(),
        user = UserSession.user,
        isWorkout = noAutoRegister,
        cropSpec = callback,
    )
}
