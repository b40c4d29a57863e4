/*
 * Shows a meal photo from a URL in the view holder's image view with Glide, with a placeholder
 * until it loads.
 */
package app.compose

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class LoadMealImageCoroutine(
    private val owner: PlanAdapter,
    private val imageUrl: String,
    private val placeholderRes: Int,
    private val viewHolder: PlanMealItemViewHolder,
) {
    fun load() {
        // The request uses the application context, so its lifetime is not tied to an activity.
        Glide.with(owner.context.applicationContext).load(imageUrl).placeholder(placeholderRes).centerCrop()
            .into(viewHolder.binding.photoImage)
    }
}
