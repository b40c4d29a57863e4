package app.images

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.dalrivo.technologies.Draleto.R

/**
 * Loads the drawable [resourceId] into [target]; the generic food icon shows while it loads and
 * stays when the resource can't be loaded.
 */
fun RequestManager.loadImageOrPlaceholder(resourceId: Int, target: ImageView) {
    load(resourceId)
        .placeholder(R.drawable.ic_all_food_article)
        .error(R.drawable.ic_all_food_article)
        .into(target)
}
