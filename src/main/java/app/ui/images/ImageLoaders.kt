package app.ui.images

import android.widget.ImageView
import com.bumptech.glide.RequestManager

/** Glide loads that several list rows share. */
object ImageLoaders {
    /** Loads the drawable [resId] into [target] through [glide], so a pending remote load on a reused row is replaced. */
    @JvmStatic
    fun loadInto(resId: Int, glide: RequestManager, target: ImageView) {
        glide.load(resId).into(target)
    }
}
