/*
 * Settles a collapsing bar after a fling. It does nothing if the bar is almost fully expanded or
 * exactly fully collapsed. Otherwise it can run a decay from the fling velocity, then animate the
 * offset to the nearer end. The result is built from the velocity left over after the decay.
 */
package app.flow

import app.support.AnimatableValue
import app.support.AnimationRunner
import app.animation.AnimationStates
import app.animation.Animations
import app.animation.DecaySpec
import app.animation.SettleSpec
import paywall.MealPlanHolder
import app.runtime.LocalValue
import app.shared.DecayStepAction
import app.shared.OffsetUpdateAction
import app.units.VelocityValue
import kotlin.jvm.internal.Ref

/**
 * Only the companion's static members are defined, so callers use
 * `FloatAnimator.animateFloatValue` without an instance.
 */
abstract class FloatAnimator {
    companion object {
        const val DEFAULT_INDEX = 0

        init {
            LocalValue(MealPlanHolder(28))
            LocalValue(MealPlanHolder(29))
            AnimatableValue(0.8f, 0.0f, 0.8f, 0.15f)
        }

        /**
         * Runs an optional decay starting from [velocity], then animates the offset to 0 or to the
         * limit depending on the collapsed fraction.
         */
        @JvmStatic
        suspend fun animateFloatValue(
            state: CollapsingBarState,
            velocity: Float,
            decaySpec: DecaySpec?,
            settleSpec: SettleSpec?
        ): VelocityValue {
            // The settle spec doubles as the runner for the snap animation. When it is null, the
            // snap step is skipped.
            val runner: AnimationRunner? = settleSpec
            // A fraction below 0.01 or exactly 1.0 counts as already at rest, so the function
            // returns `VelocityValue(0L)` without animating.
            if (state.collapsedFraction() < 0.01f || state.collapsedFraction() == 1.0f) {
                return VelocityValue(0L)
            }
            // `remaining` starts at the full velocity and is handed to the decay step action.
            // Whatever value it holds after the decay is what the result reports.
            val remaining = Ref.FloatRef()
            remaining.element = velocity
            // The decay runs only with a spec and a speed above 1 in either direction. For
            // example, a velocity of -0.5 skips it, and `remaining` stays -0.5.
            if (decaySpec != null && Math.abs(velocity) > 1.0f) {
                val consumed = Ref.FloatRef()
                val animation = AnimationStates.create(0.0f, velocity)
                Animations.decay(animation, decaySpec, false, DecayStepAction(consumed, state, remaining, 2))
            }
            // The snap runs only when the offset lies strictly between `offsetLimit` and 0, for
            // example -30 with a limit of -100. An offset sitting exactly on either end is left
            // alone.
            if (runner != null && state.offsetState.currentValue() < 0.0f && state.offsetState.currentValue() > state.offsetLimit) {
                val animation = AnimationStates.create(state.offsetState.currentValue())
                // The bar snaps to the nearer end: a fraction of 0.3 targets 0, while 0.7 (or
                // exactly 0.5) targets `offsetLimit`.
                val target: Float = if (state.collapsedFraction() < 0.5f) 0.0f else state.offsetLimit
                Animations.animateTo(animation, target, runner, false, OffsetUpdateAction(state, 2))
            }
            // `remaining.element` is read here, after both steps, and passed with 0.0f to build
            // the returned value.
            return VelocityValue(com.google.common.reflect.v_2.F(0.0f, remaining.element))
        }
    }
}
