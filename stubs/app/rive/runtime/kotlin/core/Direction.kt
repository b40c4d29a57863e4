// Part of the stand-in for Rive (see ../RiveAnimationView.kt): which way an animation plays.
package app.rive.runtime.kotlin.core

enum class Direction {
    BACKWARDS, FORWARDS, AUTO
}
