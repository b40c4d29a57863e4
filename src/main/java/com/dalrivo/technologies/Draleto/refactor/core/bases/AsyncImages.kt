package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

// Coil's AsyncImage (coil.compose.SingletonAsyncImageKt) in the compiled form the screens keep,
// t6.o.c(...) and t6.o.b(...): R8 dropped the parameters no caller sets and left the defaults
// mask last. Bits are AsyncImage's own parameter indexes; a set bit means "the default".
// - c: the overload AsyncImage(model, contentDescription, modifier, transform, onState, alignment,
//   contentScale, alpha, colorFilter, ...): the kept arguments are model (bit 0), contentDescription
//   (1), modifier (2), contentScale (6) and colorFilter (8) (callers pass 4024: contentScale given).
// - b: the overload AsyncImage(model, contentDescription, modifier, placeholder, error, fallback,
//   onLoading, onSuccess, onError, alignment, contentScale, ...): the kept arguments are model,
//   contentDescription, modifier, placeholder (3), error (4), onSuccess (7), onError (8), alignment
//   (9) and contentScale (10) (masks 64112, 64488, 64496 give placeholder or error, the callbacks
//   and contentScale).
// Both draw through the composer the callers hold, as the screens call other composables.

object AsyncImages {

    /** AsyncImage(model, contentDescription, modifier, contentScale, colorFilter) honouring [mask]. */
    @JvmStatic
    fun asyncImage(
        model: Any?,
        contentDescription: String?,
        modifier: Modifier?,
        contentScale: ContentScale?,
        colorFilter: ColorFilter?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        mask: Int,
    ) {
        val imageModifier = if (mask and (1 shl 2) != 0 || modifier == null) Modifier else modifier
        val scale = if (mask and (1 shl 6) != 0 || contentScale == null) ContentScale.Fit else contentScale
        val filter = if (mask and (1 shl 8) != 0) null else colorFilter
        (@Composable {
            AsyncImage(model, contentDescription, imageModifier, contentScale = scale, colorFilter = filter)
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** AsyncImage with placeholder/error painters and load callbacks, honouring [mask]. */
    @JvmStatic
    fun asyncImageWithPainters(
        model: Any?,
        contentDescription: String?,
        modifier: Modifier?,
        placeholder: Painter?,
        error: Painter?,
        onSuccess: Function1<*, *>?,
        onError: Function1<*, *>?,
        alignment: Alignment?,
        contentScale: ContentScale?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        @Suppress("UNUSED_PARAMETER") changed1: Int,
        mask: Int,
    ) {
        val imageModifier = if (mask and (1 shl 2) != 0 || modifier == null) Modifier else modifier
        val placeholderPainter = if (mask and (1 shl 3) != 0) null else placeholder
        val errorPainter = if (mask and (1 shl 4) != 0) null else error
        @Suppress("UNCHECKED_CAST")
        val successCallback = if (mask and (1 shl 7) != 0) null else onSuccess as ((AsyncImagePainter.State.Success) -> Unit)?
        @Suppress("UNCHECKED_CAST")
        val errorCallback = if (mask and (1 shl 8) != 0) null else onError as ((AsyncImagePainter.State.Error) -> Unit)?
        val imageAlignment = if (mask and (1 shl 9) != 0 || alignment == null) Alignment.Center else alignment
        val scale = if (mask and (1 shl 10) != 0 || contentScale == null) ContentScale.Fit else contentScale
        (@Composable {
            AsyncImage(
                model, contentDescription, imageModifier,
                placeholder = placeholderPainter, error = errorPainter,
                onSuccess = successCallback, onError = errorCallback,
                alignment = imageAlignment, contentScale = scale,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** [asyncImage] under the name RecipeDescriptionContent's recipe icon calls it by (mask 4088: no contentScale nor colorFilter). */
    @JvmStatic
    fun load(
        model: Any?,
        contentDescription: String?,
        modifier: Modifier?,
        contentScale: ContentScale?,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        mask: Int,
    ) = asyncImage(model, contentDescription, modifier, contentScale, colorFilter, composer, changed, mask)
}
