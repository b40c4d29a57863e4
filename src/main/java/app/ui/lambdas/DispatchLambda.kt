/*
 * Wraps one float and two untyped captured values into a one-argument function whose behavior is
 * fixed at construction by caseIndex. invoke casts the captures and its argument to the types that
 * branch expects. Case 0 draws content and then a transformed path. Cases 1 and 2 place a
 * Placeable horizontally. Case 3 fills a lazy list with person rows and a trailing spacer. Case 4
 * advances a scroll animation once per frame, case 5 feeds an animation's value into a scroll
 * consumer, and any other index inflates a paywall intro view. Cases 4 and 5 change the objects
 * their captures point to, never the fields themselves.
 */
package app.ui.lambdas

import android.content.Context
import app.ui.GroupItemLambda as ContentTypeLambda
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D as FloatVector
import app.canvas.CanvasTransform
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.drawcontext.DrawContextHelpers
import app.drawing.DrawScopeHelpers
import app.flow.PanelState
import app.graphics.GraphicsPath
import app.graphics.PathStyle
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.layout.PlacementScope
import app.lazylist.LazyListBuilder
import app.lazylist.ScrollConsumer
import app.listkeys.ItemKeyLambda
import app.node.NodeDrawScope
import app.paywall4.PaywallIntroAnimation
import app.peoplelist.ContentTypeLambda
import app.peoplelist.PersonRowLambda
import app.rive.runtime.kotlin.RiveAnimationView
import app.scrolling.ScrollAnimationState
import app.scrolling.durationNanos
import app.scrolling.valueAt
import app.scrolling.velocityAt
import app.selectors.PersonKeySelector
import app.spacing.SpacerLambda
import app.notifications4.dpToPx
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.R
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.dp

/**
 * Each instance serves one branch of invoke, and nothing checks at construction time that the
 * captured values match that branch. If caseIndex and the captured types disagree, the cast inside
 * invoke throws.
 */
class DispatchLambda : (Any?) -> Any? {
    /**
     * Selects the branch of invoke: 0 to 5 each have a branch, and any other value takes the
     * view-inflating else branch.
     */
    @JvmField
    val caseIndex: Int
    /**
     * Its meaning depends on the branch: a translation in case 0, a dp offset in case 1, a
     * fallback pixel offset in case 2, the spacer's argument in case 3, an elapsed-time divisor in
     * case 4, a clamp bound in case 5, and extra bottom margin in pixels otherwise.
     */
    @JvmField
    val floatArg: Float
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?

    constructor(floatArg: Float, firstArg: Any?, secondArg: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.floatArg = floatArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Takes the same four values as the constructor above, with the float as the third parameter
     * instead of the first.
     */
    constructor(firstArg: Any?, secondArg: Any?, floatArg: Float, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.floatArg = floatArg
    }

    /**
     * Fixes caseIndex to 4. It pairs the animation state with the time divisor and the callback
     * that receives each frame's delta.
     */
    constructor(state: ScrollAnimationState, floatArg: Float, onDelta: (Any?) -> Any?) {
        this.caseIndex = 4
        firstArg = state
        this.floatArg = floatArg
        secondArg = onDelta
    }

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val path = firstArg as GraphicsPath
                val style = secondArg as PathStyle
                val drawScope = p1 as NodeDrawScope
                // Content is drawn first, so the path is painted on top of it.
                drawScope.drawContent()
                val drawContext = drawScope.canvasScope.drawContext
                // The size is saved before the canvas save, so the finally block restores both
                // even if drawing throws. The translate and rotate therefore affect only this
                // path.
                val previousSize = drawContext.size()
                drawContext.canvas().save()
                try {
                    val transform = drawContext.transform as CanvasTransform
                    CanvasTransform.translate(transform, floatArg)
                    transform.rotate(0L, 45.0f)
                    DrawScopeHelpers.drawPath(drawScope, path, 0L, 0.0f, style, 0, 46)
                } finally {
                    DrawContextHelpers.restore(drawContext, previousSize)
                }
                return Unit
            }

            1 -> {
                val placementScope = p1 as PlacementScope
                // Converts the dp offset to whole pixels using the measure scope's density. For
                // example, 8 dp at density 2.0 places the child 16 px from the left, with y always
                // 0.
                val offset = with(secondArg as MeasureScope) { floatArg.dp.roundToPx() }
                PlacementScope.place(placementScope, firstArg as Placeable, offset, 0)
                return Unit
            }

            2 -> {
                val placementScope = p1 as PlacementScope
                val offsetAnimatable = (secondArg as PanelState).offsetAnimatable
                // Falls back to the fixed offset while no animation is attached
                val offset = if (offsetAnimatable != null) {
                    (offsetAnimatable.currentValue() as Number).toFloat().toInt()
                } else {
                    floatArg.toInt()
                }
                // Both offsets are truncated toward zero rather than rounded, so 12.9 places the
                // child at 12 and -3.7 at -3.
                PlacementScope.placeRelative(placementScope, firstArg as Placeable, offset, 0)
                return Unit
            }

            3 -> {
                val scope = p1 as LazyListBuilder
                val filteredPeopleState = firstArg as State<*>
                // The State is read each time the builder runs. Its value must be a List, or the
                // cast throws.
                val filteredPeople = filteredPeopleState.value as List<*>
                val keySelector = PersonKeySelector(14)
                // There is one item per person plus one trailing spacer, so n people produce n + 1
                // list entries.
                val size = filteredPeople.size
                // The key, content type and row lambdas all capture the same list object, so keys
                // and rows index the same people.
                val itemKey = ItemKeyLambda(10, keySelector, filteredPeople)
                val contentType = ContentTypeLambda(filteredPeople, 27)
                val personRow = PersonRowLambda(3, filteredPeople, secondArg as (Any?) -> Any?)
                scope.items(size, itemKey, contentType, composableLambdaInstance(802480018, true, personRow) as @Composable LazyItemScope.(Int) -> Unit)
                val bottomSpacer = SpacerLambda(floatArg, 3)
                // The spacer item is added without a key or a content type.
                scope.item(null, null, composableLambdaInstance(-1441300075, true, bottomSpacer) as @Composable LazyItemScope.() -> Unit)
                return Unit
            }

            4 -> {
                val frameTimeNanos = p1 as Long
                val state = firstArg as ScrollAnimationState
                // Long.MIN_VALUE marks a state that has not seen a frame. The first frame seeds
                // the timestamp, so its elapsed time is 0.
                if (state.lastFrameTimeNanos == Long.MIN_VALUE) {
                    state.lastFrameTimeNanos = frameTimeNanos
                }
                // The start is the current remaining value on every frame. The spec is therefore
                // re-evaluated from the present position and stored velocity, sampled only at this
                // frame's elapsed time.
                val startValue = state.remainingValue
                val startVector = FloatVector(startValue)
                val targetVector = ScrollAnimationState.ZERO_VECTOR
                val playTimeNanos: Long
                // A zero floatArg ignores the clock and samples the spec at its full duration.
                if (floatArg == 0.0f) {
                    playTimeNanos = state.animationSpec.durationNanos(FloatVector(startValue), targetVector, state.velocityVector)
                } else {
                    // Otherwise elapsed time is scaled down by floatArg. For example, 16,000,000
                    // ns since the last frame with floatArg 2.0 samples the spec at 8,000,000 ns.
                    playTimeNanos = ((frameTimeNanos - state.lastFrameTimeNanos) / floatArg).roundToLong()
                }
                val newValue = (state.animationSpec.valueAt(playTimeNanos, startVector, targetVector, state.velocityVector) as FloatVector).value
                // The velocity is stored so the next frame starts from it.
                state.velocityVector = state.animationSpec.velocityAt(playTimeNanos, startVector, targetVector, state.velocityVector) as FloatVector
                state.lastFrameTimeNanos = frameTimeNanos
                // The delta is the distance covered this frame: going from 100 remaining to 70
                // passes 30 to the callback, whose return value is discarded.
                val delta = state.remainingValue - newValue
                state.remainingValue = newValue
                (secondArg as (Any?) -> Any?).invoke(delta)
                return Unit
            }

            5 -> {
                val animationScope = p1 as AnimationScope<*, *>
                // With floatArg 0 neither branch runs, so value stays 0 whatever the animation
                // reports.
                var value = 0.0f
                // Clamps the animated value to the target in the direction of travel
                if (floatArg > 0.0f) {
                    // For example, with a target of 50 and an animated value of 62, value becomes
                    // 50.
                    value = (animationScope.valueState.value as Number).toFloat()
                    if (value > floatArg) {
                        value = floatArg
                    }
                } else if (floatArg < 0.0f) {
                    value = (animationScope.valueState.value as Number).toFloat()
                    if (value < floatArg) {
                        value = floatArg
                    }
                }
                val consumedRef = firstArg as Ref.FloatRef
                // consumedRef holds the total already offered to the consumer, so the delta is
                // only the new part. With 30 offered and a value of 45, the delta is 15.
                val delta = value - consumedRef.element
                // The animation is cancelled when scrollBy reports a different amount than
                // offered. It is also cancelled when value differs from the raw animated value,
                // which happens when it was clamped or when floatArg is 0.
                if (delta != (secondArg as ScrollConsumer).scrollBy(delta) || value != (animationScope.valueState.value as Number).toFloat()) {
                    animationScope.cancelAnimation()
                }
                // The full delta is added whatever scrollBy returned, so the ref tracks the
                // distance offered, not the distance consumed.
                consumedRef.element += delta
                return Unit
            }

            else -> {
                val context = p1 as Context
                val scope = firstArg as CoroutineScope
                val animationView = secondArg as Ref.ObjectRef<*>
                // The view is inflated without a parent, so the root is returned detached.
                val view = LayoutInflater.from(context).inflate(R.layout.paywall_intro_view, null, false)
                val animView = view.findViewById<RiveAnimationView>(R.id.riveAnimationView)
                val titleText = view.findViewById<TextView>(R.id.titleText)
                val subtitleText = view.findViewById<TextView>(R.id.subtitleText)
                val nextButton: View = view.findViewById<AppCompatButton>(R.id.nextButton)

                // The animation view starts hidden. The launched block receives it along with both
                // texts, the context and the shared ObjectRef.
                animView.setVisibleOrGone(false)
                // Reads the dispatcher holder before launching on the main dispatcher
                Dispatchers.Default
                // The block runs in the caller's scope on the main dispatcher, so it is cancelled
                // with that scope.
                scope.launch(Dispatchers.Main, block = PaywallIntroAnimation(
                    animView, titleText, context, subtitleText, animationView, null
                ))

                val params = nextButton.layoutParams as ConstraintLayout.LayoutParams
                // floatArg is added as pixels to 50 dp converted to pixels. If 50 dp converts to
                // 150 px, a floatArg of 24 gives a margin of 174.
                params.bottomMargin = (floatArg + 50f.dpToPx()).roundToInt()
                // Assigning the params back applies the changed margin to the button.
                nextButton.layoutParams = params

                // Returns the inflated root, not the animation view.
                return view
            }
        }
    }
}
