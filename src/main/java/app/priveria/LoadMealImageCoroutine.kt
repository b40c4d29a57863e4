/*
 * Passes the image URL, the position and the holder's productId view, cast to ShapeableImageView,
 * through one call chain started from the application context.
 */
package app.priveria

import com.google.android.material.imageview.ShapeableImageView

/** Carga la imagen de la comida. */
suspend fun loadMealImage(
    owner: PlanAdapter,
    imageUrl: String?,
    position: Int,
    holder: MealItemViewHolder2,
) {
    com.bumptech.glide.b.d(owner.context.applicationContext)
        .g(imageUrl)
        .p(position)
        .b()
        .E(l7.h_2(), l7.x_2())
        .L(holder.binding.productId as ShapeableImageView)
}
