package belderia

import app.barcode.callbacks.BelderiaCameraCropSpec
import app.permission.UserSession
import android.content.Context
import android.graphics.Bitmap

/**
 * Hands an already decoded bitmap straight to the upload, reading the current user from
 * UserSession at call time.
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
    // noAutoRegister is passed through as isFallbackLoad.
    prepareAndUploadPicture(
        bitmap = bitmap,
        context = context,
        shouldSaveLocal = shouldSaveLocal,
        nodeIndex = nodeIndex,
        loadException = loadException,
        userId = UserSession.user,
        isFallbackLoad = noAutoRegister,
        callback = callback,
    )
}
