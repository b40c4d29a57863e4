/*
 * Installs pointer-input handling in one of two modes, fixed by the constructor used. Mode 0
 * detects double taps and hands them to DoubleTapHandler with the scale and x/y offset
 * Animatables. Mode 1, unless state holds true, builds a SwitchLambdaDispatcher, a
 * DrawerSettleLambda and an ActionLambda around the shared animatable and passes them with this
 * scope to o0.v0_2.h. primaryTarget and secondaryTarget carry differently typed objects in each
 * mode, so the mode value and those types must stay paired.
 */
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.calendar.pager.ActionLambda
import kotlinx.coroutines.CoroutineScope
import app.lambdas.SwitchLambdaDispatcher
import app.coach2.CoachChatViewModel
import app.coach.chat.DrawerSettleLambda
import androidx.compose.ui.platform.SoftwareKeyboardController

class PointerGestureHandler : PointerInputEventHandler {
    /**
     * Set to 0 by the double-tap constructor and 1 by the view-model constructor; invoke treats
     * every value other than 0 as mode 1.
     */
    private val mode: Int

    private val state: MutableState<*>

    private val scope: CoroutineScope

    private val animatable: Animatable<Float, AnimationVector1D>

    /**
     * Holds the CoachChatViewModel in mode 1 or the x offset Animatable in mode 0, and invoke
     * casts it back to that type.
     */
    private val primaryTarget: Any

    private val factor: Float

    /**
     * Holds the SoftwareKeyboardController in mode 1 or the y offset Animatable in mode 0.
     */
    private val secondaryTarget: Any

    private val otherState: MutableState<*>

    constructor(
        state: MutableState<*>,
        scope: CoroutineScope,
        animatable: Animatable<Float, AnimationVector1D>,
        viewModel: CoachChatViewModel,
        factor: Float,
        platformHandle: SoftwareKeyboardController,
        otherState: MutableState<*>,
    ) {
        mode = 1
        this.state = state
        this.scope = scope
        this.animatable = animatable
        primaryTarget = viewModel
        this.factor = factor
        secondaryTarget = platformHandle
        this.otherState = otherState
    }

    constructor(
        scope: CoroutineScope,
        animatable: Animatable<Float, AnimationVector1D>,
        factor: Float,
        offsetX: Animatable<Float, AnimationVector1D>,
        offsetY: Animatable<Float, AnimationVector1D>,
        state: MutableState<*>,
        otherState: MutableState<*>,
    ) {
        mode = 0
        this.scope = scope
        this.animatable = animatable
        this.factor = factor
        primaryTarget = offsetX
        secondaryTarget = offsetY
        this.state = state
        this.otherState = otherState
    }

    /**
     * The suppression covers the Animatable casts, whose type arguments are erased and go
     * unchecked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            0 -> {
                detectTapGestures(
                    onDoubleTap = DoubleTapHandler(
                        scope,
                        animatable,
                        factor,
                        primaryTarget as Animatable<Float, AnimationVector1D>,
                        secondaryTarget as Animatable<Float, AnimationVector1D>,
                        state,
                        otherState,
                    )
                )
            }
            else -> {
                // In mode 1 this check runs once, when the block starts; if state is true then, no
                // gesture handling is installed for this run.
                if (state.value == true) {
                    return
                }

                val viewModel = primaryTarget as CoachChatViewModel
                val switchLambdaDispatcher = SwitchLambdaDispatcher(
                    scope,
                    animatable,
                    viewModel,
                    7
                )
                val drawerSettleLambda = DrawerSettleLambda(
                    scope,
                    animatable,
                    factor,
                    viewModel,
                    secondaryTarget as SoftwareKeyboardController,
                    otherState as MutableState
                )
                val actionLambda = ActionLambda(
                    scope,
                    animatable,
                    factor
                )
                o0.v0_2.h(this, switchLambdaDispatcher, drawerSettleLambda, actionLambda)
            }
        }
    }
}
