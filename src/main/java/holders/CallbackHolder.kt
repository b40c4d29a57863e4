package holders

/**
 * Holds a callback that is set after the holder is made (app.follow.ui.ActionRunner id 17 stores
 * it). Guess: until then it does nothing.
 */
class CallbackHolder {
    var callback: () -> Unit = {}

    /** The stored callback as the back callback of kind 20 (app.fasting.BackPressedCallback) runs it on a back press. */
    val onBack: () -> Unit get() = callback
}
