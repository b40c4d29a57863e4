package app.meal.ui

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.ui.graphics.Color

/**
 * Data class holding visual styling property values for a streak banner.
 */
data class StreakBannerStyle(
    @param:RawRes val lottieRes: Int,
    @param:ArrayRes val messageArrayRes: Int,
    @param:ColorRes val textColorRes: Int,
    @param:ColorRes val backgroundColorRes: Int,
    @param:ColorRes val borderColorRes: Int,
    @param:ColorRes val buttonBackgroundColorRes: Int,
    @param:DrawableRes val previewFlameDrawableRes: Int? = null,
    val previewFlameColor: Color = Color.Unspecified,
    val vibrateOnStart: Boolean = false
)
