// Part of the stand-in for Rive (see ../RiveAnimationView.kt): finds system fonts for Rive's text. The stand-in
// renders no text, so it finds none.
package app.rive.runtime.kotlin.fonts

class FontHelper {
    companion object {
        /** Looks a font's bytes up by name (the SDK's step with this name): none here. */
        @JvmStatic
        fun c(font: Fonts.Font, name: String): ByteArray? = null
    }
}
