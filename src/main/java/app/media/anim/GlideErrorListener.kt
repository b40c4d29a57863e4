/*
 * Glide listener that logs failed loads together with their exception and prints a line when a
 * resource is ready. Both callbacks return false, so Glide still goes on with its normal handling
 * of the target.
 */
package app.media.anim

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideErrorListener : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        Log.e("GlideError", "Failed to load image", e)
        // Returning false leaves the failure to Glide, which still applies any error drawable set
        // on the request.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        println("GLIDE READYT")
        return false
    }
}
