package app.priveria

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation

// Compiled-form names of Glide request options for MealItemViewHolder2's three recipe loads
// (.p(icon).b().E(crop, corners)): p = placeholder(res) and b = centerCrop(),
// E = transform(vararg bitmap transformations), the only option that takes two
// transformations. The two transformations themselves are still missing from the tree.

internal fun RequestBuilder<Drawable>.p(resourceId: Int): RequestBuilder<Drawable> = placeholder(resourceId)

internal fun RequestBuilder<Drawable>.b(): RequestBuilder<Drawable> = centerCrop()

internal fun RequestBuilder<Drawable>.E(vararg transformations: Transformation<Bitmap>): RequestBuilder<Drawable> =
    transform(*transformations)
