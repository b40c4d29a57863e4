package app.effects

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import androidx.annotation.RequiresApi

/** The blur that hides premium content (food lists, macros) from a user who has not paid. */
object BlurEffectFactory {
    /** Radius of the blur in pixels, on both axes. */
    private const val BLUR_RADIUS = 20f

    /** A blur render effect for a view; RenderEffect exists from Android 12 (API S). */
    @RequiresApi(Build.VERSION_CODES.S)
    fun createBlurEffect(): RenderEffect =
        RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.CLAMP)
}
