package app.units

import app.notifications4.dpToPx

/** Pixel sizes of the layouts that sit above a system bar. */
object Dimensions {
    /** [dp] in pixels plus the bar's [inset] (pixels), e.g. a bottom margin that clears the navigation bar. */
    fun withInset(dp: Float, inset: Int): Int = dpToPx(dp) + inset

    /** CallbackDispatcher's name for [withInset]: a button's bottom margin above the navigation bar. */
    fun marginPx(dp: Float, inset: Int): Int = withInset(dp, inset)
}
