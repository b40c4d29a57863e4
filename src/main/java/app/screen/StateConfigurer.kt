package app.screen

import state.ButtonState

/** Fills in a [ButtonState] (Helpers.buildConfig runs it on a new one). */
fun interface StateConfigurer {
    fun configure(state: ButtonState)
}
