package app.animation4

import app.flow2.BarEntry2
import app.flow2.ComposeBinder
import app.support.AnimatedArcContent
import app.support.AnimationHandle
import app.support.AnimationRunner
import app.support.AxisLabelFunction
import app.support.DayCellContent
import app.support.copy
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

/**
 * Utility object containing common animation behaviors.
 */
object AnimationUtils2 {

    /**
     * The value is not read anywhere in this object.
     */
    @JvmField
    val defaultThreshold = 400f

    /**
     * Runs [spec] on [animatable] and forwards every frame to [binder].
     *
     * @param binder The target that consumes the animated deltas
     * @param targetValue The total distance to cover
     * @param animatable The animation state to run
     * @param spec The animation specification
     * @param onUpdate Callback invoked on each animation update
     * @return BannerHelper with the distance left over and the animation state
     */
    @JvmStatic
    suspend fun animateToTarget(
        binder: ComposeBinder,
        targetValue: Float,
        animatable: AnimatedArcContent,
        spec: DayCellContent,
        onUpdate: OffsetUpdater
    ): BannerHelper {
        // Handed to BarEntry2 for the run; the result subtracts its final value from targetValue.
        // A FloatRef starts at 0f, so if it is never written the whole targetValue is reported.
        val lastVisualProgress = Ref.FloatRef()
        // Passed to the runner negated: the flag it gets is true only when the animation starts
        // from a non-zero value.
        val wasAtZero = animatable.current() == 0f

        AnimationRunner.animateDecay(
            animatable,
            spec,
            !wasAtZero,
            BarEntry2(targetValue, 1, lastVisualProgress, binder, onUpdate)
        )

        // The result is the distance not yet covered. For example, with targetValue 300f and 120f
        // last recorded, the value is 180f.
        return BannerHelper(
            value = targetValue - lastVisualProgress.element,
            animatable = animatable
        )
    }

    /**
     * Animates [animatable] towards [startVelocity] with [spec] and forwards every frame to [binder].
     *
     * @param binder The target that consumes the animated deltas
     * @param startVelocity The value the animation runs to
     * @param flingCap The total distance handed to the frame callback
     * @param animatable The animation state to run
     * @param spec The animation specification
     * @param onUpdate Callback invoked on each animation update
     * @return BannerHelper with the distance left over and a copy of the animation state
     */
    @JvmStatic
    suspend fun animateSpring(
        binder: ComposeBinder,
        startVelocity: Float,
        flingCap: Float,
        animatable: AnimatedArcContent,
        spec: AxisLabelFunction,
        onUpdate: (Float) -> Unit
    ): BannerHelper {
        val lastVisualProgress = Ref.FloatRef()

        // Read before animateTo so it can serve as the clamp limit once the run has changed
        // current().
        val currentOffset = animatable.current()
        val wasAtZero = currentOffset == 0f

        AnimationRunner.animateTo(
            animatable,
            startVelocity,
            spec,
            !wasAtZero,
            BarEntry2(flingCap, 2, lastVisualProgress, binder, onUpdate)
        )

        // Keep the result from going past the value the animation started with
        val remaining = animatable.current().clampToLimit(currentOffset)

        // The copy's velocity is the end value clamped toward the start value. For example,
        // starting at 50f and ending at 80f gives 50f, and ending at 30f gives 30f.
        return BannerHelper(
            value = startVelocity - lastVisualProgress.element,
            animatable = animatable.copy(velocity = remaining)
        )
    }

    /**
     * Scrolls by value and passes the amount consumed to updateOffset. It cancels the animation
     * when the scroll is cancelled or falls short by more than half a unit.
     */
    @JvmStatic
    fun applyAndNotify(
        scope: AnimationHandle,
        state: ComposeBinder,
        updateOffset: OffsetUpdater,
        value: Float
    ) {
        val target = try {
            // A cancelled scroll counts as zero consumed, and updateOffset still receives that 0f.
            state.scrollBy(value) } catch (e: CancellationException) {
            scope.cancelAnimation()
            0f
        }
        updateOffset.invoke(target)
        // For example, asking for 10f and consuming 9.7f is within tolerance, while consuming 9f
        // cancels.
        val interrupted = (value - target).absoluteValue > 0.5f
        if (interrupted) scope.cancelAnimation()
    }

    /**
     * Caps only on the side of limit: 80f with limit 50f gives 50f, and -10f with limit 50f stays
     * -10f. A limit of 0f always gives 0f.
     */
    @JvmStatic
    fun Float.clampToLimit(limit: Float): Float = when {
        limit == 0f -> 0f
        // A negative limit caps from below: -80f with limit -50f gives -50f.
        if (limit > 0f) this > limit else this < limit -> limit
        else -> this
    }

}
