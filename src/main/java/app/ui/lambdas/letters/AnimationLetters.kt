@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "INVISIBLE_SETTER")
package app.ui.lambdas.letters

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The compiled animation code in ComposeCallback (kind 26, an Animatable clamping its running
// value; kind 27, an InfiniteTransition's frame loop) reads Compose's animation classes under their
// compiled member names; each name here hands on to the library member it stands for.
// They live in their own package and are imported by name, so that the other compiled files of
// app.ui.lambdas, which use the same short names for other members, do not see them.

/** The Animatable's own running state. */
internal val <T, V : AnimationVector> Animatable<T, V>.c: AnimationState<T, V> get() = internalState

/** The state's value as a writable state (the library keeps it in a private delegate with an internal setter). */
internal val AnimationState<*, *>.b: MutableState<Any?>
    get() = ValueOfAnimationState(this as AnimationState<Any?, AnimationVector>)

/** The animation scope's current value, as a state. */
internal val AnimationScope<*, *>.e: State<Any?>
    get() {
        val scope = this
        return object : State<Any?> {
            override val value: Any? get() = scope.value
        }
    }

/** Stops the running animation. */
internal fun AnimationScope<*, *>.a() = cancelAnimation()

/** The animation the transition state runs. */
internal val InfiniteTransition.TransitionAnimationState<*, *>.d: TargetBasedAnimation<*, *> get() = animation

/** Whether the transition state's animation has finished. */
internal var InfiniteTransition.TransitionAnimationState<*, *>.e: Boolean
    get() = isFinished
    set(finished) {
        isFinished = finished
    }

/** The transition state's value as a writable state (its setter is internal to the library). */
internal val InfiniteTransition.TransitionAnimationState<*, *>.c: MutableState<Any?>
    get() = ValueOfTransitionState(this as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>)

/** The value the animation ends at. */
internal val TargetBasedAnimation<*, *>.c: Any? get() = targetValue

/** The animation's value after the given play time in nanoseconds. */
internal fun TargetBasedAnimation<*, *>.g(playTimeNanos: Long): Any? = getValueFromNanos(playTimeNanos)

private class ValueOfAnimationState(private val state: AnimationState<Any?, AnimationVector>) : MutableState<Any?> {
    override var value: Any?
        get() = state.value
        set(newValue) {
            state.value = newValue
        }

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }
}

private class ValueOfTransitionState(
    private val state: InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
) : MutableState<Any?> {
    override var value: Any?
        get() = state.value
        set(newValue) {
            state.value = newValue
        }

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }
}
