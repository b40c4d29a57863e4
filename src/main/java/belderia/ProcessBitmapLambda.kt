package belderia

import app.barcode.callbacks.BelderiaCameraCropSpec
import app.permission.UserSession
import android.content.Context
import android.graphics.Bitmap

/**
 * Hands an already decoded bitmap straight to the upload, reading the current user from
 * UserSession at call time.
 */
internal suspend fun BelderiaViewModel.processBitmap(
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

/**
 * The upload of the bitmap Glide decoded from the picked URI, in the form GlideFallbackListener
 * calls it: the same upload as [processBitmap], with the listener's crop spec, which a gallery
 * pick leaves null.
 */
internal suspend fun processPickedBitmap(
    viewModel: BelderiaViewModel,
    pickedBitmap: Bitmap,
    context: Context,
    skipCache: Boolean,
    width: Int?,
    label: String?,
    manualRetry: Boolean,
    callback: BelderiaCameraCropSpec?,
) = viewModel.prepareAndUploadPicture(
    bitmap = pickedBitmap,
    context = context,
    isFromGallery = skipCache,
    fragmentId = width,
    origin = label.orEmpty(),
    user = UserSession.user,
    isWorkout = manualRetry,
    cropSpec = callback,
)
