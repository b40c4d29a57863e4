package screens

import androidx.compose.ui.text.font.Font
import layout.Fonts

/** Compose pieces of the workout screens in the compiled call form ComposeLambdaWrapper uses. */
object ScreenComponents {
    /** The font resource [resId] at normal weight and style ([Fonts.font]). */
    @JvmStatic
    fun font(resId: Int): Font = Fonts.font(resId)
}
