// Part of the stand-in for Rive (see ../RiveAnimationView.kt): the fonts that Rive's text asks for.
package app.rive.runtime.kotlin.fonts

object Fonts {
    /** A font that Rive's text asks the system for. */
    class Font
}
