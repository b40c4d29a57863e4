package app.media.anim

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.Target
import imageload.GlideLoadException
import imagerequest.GlideRequestListener

class GlideErrorListener : GlideRequestListener {

    /**
     * Logs the failure with its exception. Returning false lets Glide continue its normal error
     * handling on the target.
     */
    override fun onLoadFailed(
        e: GlideLoadException?,
        target: Target<Drawable?>,
    ): Boolean {
        Log.e("GlideError", "Failed to load image", e)
        return false
    }

    /**
     * Returning false leaves Glide to set the resource on the target itself.
     */
    override fun onResourceReady(
        dataSource: Int,
        resource: Drawable,
        model: Any,
    ): Boolean {
        println("GLIDE READYT")
        return false
    }
}
