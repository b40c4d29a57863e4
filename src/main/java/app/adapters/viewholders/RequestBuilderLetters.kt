package app.adapters.viewholders

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation

// Compiled-form names of Glide request options for MealItemAdapter2's two picture loads
// (.p(id).g(id).E(t1, t2)): p = placeholder(res); g = error(res), a guess
// (the other int-taking drawable option, here with the placeholder's own drawable, as the check-in
// adapters' loads take it); E = transform(vararg bitmap transformations), the only option that takes
// two transformations (l7.h_2/l7.x_2 are still unmapped).

internal fun RequestBuilder<Drawable>.p(resourceId: Int): RequestBuilder<Drawable> = placeholder(resourceId)

internal fun RequestBuilder<Drawable>.g(resourceId: Int): RequestBuilder<Drawable> = error(resourceId)

internal fun RequestBuilder<Drawable>.E(vararg transformations: Transformation<Bitmap>): RequestBuilder<Drawable> =
    transform(*transformations)
