package animation

import androidx.transition.Transition

/**
 * A fragment transition that a cancelled transition signal stops before its completion runs
 * (app.bridge.CallbackDispatcher's cancel listener): AndroidX's [Transition].
 */
typealias CancellableAnimation = Transition
