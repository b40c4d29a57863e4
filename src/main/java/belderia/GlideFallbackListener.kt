/*
 * Receives the result of a Glide bitmap request for a URI and moves the follow-up work into a
 * coroutine. On failure it decodes the URI itself and hands that bitmap to uploadOrRetry. On
 * success it passes Glide's bitmap to processPickedBitmap. In both callbacks manualFallback picks
 * the coroutine scope, and both return true, so Glide never delivers the result to its target.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package belderia

import app.barcode.callbacks.BelderiaCameraCropSpec
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the request settings so either callback can forward them: uri, context, targetSize and
 * viewModel feed the fallback decode, while width, label, skipCache and callback travel on to the
 * next step.
 */
class GlideFallbackListener(
    val uri: Uri,
    val manualFallback: Boolean,
    val viewModel: BelderiaViewModel,
    val context: Context,
    val targetSize: Int,
    val skipCache: Boolean,
    val width: Int?,
    val label: String?,
    val callback: BelderiaCameraCropSpec?,
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        Log.e("SampleBelderiaVM", "Glide failed to load URI: $uri. Trying manual fallback.", e)
        // When manualFallback is true the work runs in GlobalScope, so clearing the view model
        // does not cancel it; otherwise it runs in viewModelScope and stops when the view model is
        // cleared.
        if (manualFallback) {
            GlobalScope.launch(
                Dispatchers.IO
            ) {
                // The fallback decode runs on the IO dispatcher, and whatever loadUriBitmap
                // returns goes straight to uploadOrRetry with the same settings.
                val fallbackBitmap = loadUriBitmap(
                    context = context,
                    uri = uri,
                    targetSize = targetSize,
                    viewModel = viewModel
                )
                uploadOrRetry(
                    bitmap = fallbackBitmap,
                    viewModel = viewModel,
                    context = context,
                    label = label,
                    width = width,
                    skipCache = skipCache,
                    manualFallback = manualFallback,
                    callback = callback
                )
            }
        } else {
            viewModel.viewModelScope.launch(
                Dispatchers.IO
            ) {
                val fallbackBitmap = loadUriBitmap(
                    context = context,
                    uri = uri,
                    targetSize = targetSize,
                    viewModel = viewModel
                )
                uploadOrRetry(
                    bitmap = fallbackBitmap,
                    viewModel = viewModel,
                    context = context,
                    label = label,
                    width = width,
                    skipCache = skipCache,
                    manualFallback = manualFallback,
                    callback = callback
                )
            }
        }
        // Returning true marks the failure as handled, so Glide does not call the target's
        // onLoadFailed; the failure is logged and the fallback above takes over.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val bitmap = resource as Bitmap
        Log.d("SampleBelderiaVM", "Glide loaded bitmap successfully from URI: $uri")
        // Uses the same scope choice as the failure path, but on Default because the bitmap is
        // already decoded; manualFallback is passed on as processPickedBitmap's manualRetry.
        if (manualFallback) {
            GlobalScope.launch(
                Dispatchers.Default
            ) {
                processPickedBitmap(
                    viewModel = viewModel,
                    pickedBitmap = bitmap,
                    context = context,
                    skipCache = skipCache,
                    width = width,
                    label = label,
                    manualRetry = manualFallback,
                    callback = callback
                )
            }
        } else {
            viewModel.viewModelScope.launch(
                Dispatchers.Default
            ) {
                processPickedBitmap(
                    viewModel = viewModel,
                    pickedBitmap = bitmap,
                    context = context,
                    skipCache = skipCache,
                    width = width,
                    label = label,
                    manualRetry = manualFallback,
                    callback = callback
                )
            }
        }
        // Returning true stops Glide from setting the bitmap on the target, so only the coroutine
        // above receives it.
        return true
    }
}
