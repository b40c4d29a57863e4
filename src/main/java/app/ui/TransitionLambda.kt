/*
 * Holds the arguments for one of two composable calls and replays them when invoked as a
 * (Composer, Int) function. The constructor that builds the object sets mode: the first
 * constructor sets 1 and the second sets 0. Fields are typed Any where the two argument sets use
 * different types. invoke casts them back to the types that mode's constructor accepted. It then
 * forwards them, with the composer, to AnimationSpecs.transition for mode 1 or
 * AnimatedFadeInContent for mode 0. No field changes after construction, so each instance always
 * takes the same branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.support.AnimationSpecs
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.lazy.LazyListState
import app.coroutines.AnimatedFadeInContent
import androidx.compose.runtime.Composable

class TransitionLambda : Function2<Composer, Int, Unit> {
    /**
     * Branch selector read by invoke; fixed at construction and not reassigned afterwards.
     */
    val mode: Int
    val state: Any
    val firstContent: ComposableLambda
    val modifier: Modifier
    /**
     * Shared slot that holds a Shape in mode 1 and a LazyListState in mode 0; state, colors and
     * onChange are likewise reused for different types depending on mode.
     */
    val shape: Any
    val weight: Float
    val colors: Any
    val onChange: Any
    val secondContent: ComposableLambda

    constructor(
        state: () -> Unit,
        firstContent: ComposableLambda,
        modifier: Modifier,
        shape: Shape,
        weight: Float,
        colors: androidx.compose.material3.DatePickerColors,
        onChange: p2.t_2,
        secondContent: ComposableLambda,
        changed: Int
    ) {
        this.mode = 1
        this.state = state
        this.firstContent = firstContent
        this.modifier = modifier
        this.shape = shape
        this.weight = weight
        this.colors = colors
        this.onChange = onChange
        this.secondContent = secondContent
    }

    constructor(
        modifier: Modifier,
        state: StateValueSupplier,
        shape: LazyListState,
        weight: Float,
        firstContent: ComposableLambda,
        secondContent: ComposableLambda,
        colors: Function3<Any?, Any?, Any?, Unit>,
        onChange: Function1<Any?, Unit>,
        changed: Int
    ) {
        this.mode = 0
        AnimationType.FADE_IN
        this.modifier = modifier
        this.state = state
        this.shape = shape
        this.weight = weight
        this.firstContent = firstContent
        this.secondContent = secondContent
        this.colors = colors
        this.onChange = onChange
    }

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        (@Composable {
        // Each branch casts the fields back to what its own constructor stored, so taking a branch
        // whose types did not match the stored values would fail with ClassCastException.
        if (mode == 0) {
            val changed = updateChangedFlags(920349697)
            AnimationType.FADE_IN
            AnimatedFadeInContent(
                this.modifier,
                this.state as StateValueSupplier,
                this.shape as LazyListState,
                this.weight,
                this.firstContent as @Composable (Float) -> Unit,
                this.secondContent as @Composable (LazyListState) -> Unit,
                this.colors as Function3<Any?, Any?, Any?, Unit>,
                this.onChange as Function1<Any?, Unit>,
                composer,
                changed
            )
        } else {
            // Each branch computes its own changed mask from a fixed constant via
            // updateChangedFlags and passes it as the callee's last argument.
            val changed = updateChangedFlags(100663345)
            AnimationSpecs.transition(
                this.state as () -> Unit,
                this.firstContent,
                this.modifier,
                this.shape as Shape,
                this.weight,
                this.colors as androidx.compose.material3.DatePickerColors,
                this.onChange as p2.t_2,
                this.secondContent,
                composer,
                changed
            )
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
