package app.calorie.macros

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.RSRuntimeException
import coil.size.Size
import coil.transform.Transformation
import jp.wasabeef.glide.transformations.internal.FastBlur
import jp.wasabeef.glide.transformations.internal.RSBlur

/**
 * Blurs a locked recipe's image where the locked modifier cannot (before Android 12): RenderScript
 * first, the plain Java blur when RenderScript fails, as glide-transformations' BlurTransformation
 * (radius 10, sampling 1) does for the Glide loads.
 */
class RecipeImageBlurTransformation(private val context: Context, private val radius: Int = 10) : Transformation {

    override val cacheKey: String = "${RecipeImageBlurTransformation::class.java.name}-$radius"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // A mutable ARGB_8888 copy: both blurs write into the bitmap they are given.
        val output = input.copy(Bitmap.Config.ARGB_8888, true)
        return try {
            RSBlur.blur(context.applicationContext, output, radius)
        } catch (e: RSRuntimeException) {
            FastBlur.blur(output, radius, true)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is RecipeImageBlurTransformation && other.radius == radius

    override fun hashCode(): Int = radius
}
