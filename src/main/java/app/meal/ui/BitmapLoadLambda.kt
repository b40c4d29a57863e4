/*
 * Loads the image at imageUrl through a newly built Coil ImageLoader and puts the decoded bitmap
 * into the shared bitmapRef holder, where the caller reads it. A failed load does not throw: it
 * cancels the scope the caller passed in.
 */
package app.meal.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.jvm.internal.Ref

class BitmapLoadLambda(
    private val context: Context,
    private val imageUrl: String,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val loader = ImageLoader.Builder(context).build()
        val
                // Hardware bitmaps are turned off so the resulting Bitmap keeps its pixels
                // readable in ordinary memory.
                request = ImageRequest.Builder(context)
            .data(imageUrl)
            .allowHardware(false)
            .build()
        when (val
                result = loader.execute(request)) {
            is SuccessResult -> {
                bitmapRef.element = (result.drawable as BitmapDrawable).bitmap
            }
            is ErrorResult -> {
                val
                        // The cause is kept inside the cancellation. When the throwable has no
                        // message, the text falls back to "ErrorResult".
                        error = CancellationException(result.throwable.localizedMessage ?: "ErrorResult", result.throwable)
                scope.cancel(error)
            }
        }
    }
}
