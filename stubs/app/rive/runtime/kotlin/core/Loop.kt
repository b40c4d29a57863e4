// Part of the stand-in for Rive (see ../RiveAnimationView.kt): how an animation repeats.
package app.rive.runtime.kotlin.core

enum class Loop {
    ONESHOT, LOOP, PINGPONG, AUTO
}
