/*
 * Forwards each string it receives to ScreenActions.onText; both mode branches do the same, so
 * mode has no effect.
 */
package app.paywall4

import handlers.ScreenActions

import kotlin.jvm.functions.Function1

class ActionTextHandler(val actions: ScreenActions, val mode: Int) : Function1<String, Unit> {

    override fun invoke(s: String) {
        when (mode) {
            0 -> {
                actions.onText(s)
            }
            else -> {
                actions.onText(s)
            }
        }
    }
}
