/*
 * Serves two uses from one set of fields: a SubcomposeLayout measure block and a composable that
 * forwards to sharePlanContent. Measuring writes a computed height into sizeRef, composes
 * DeletePriveRiaState, measures it at a width taken from baseScale, stores the measured size in
 * preferredSizeState and lays out a box of that size. The composable form only unwraps fields and
 * passes them on.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.model.meal.BackgroundUriData
import app.model.meal.MealItem2
import profilemodel.Profile
import app.shareplan.sharePlanContent
import app.jalvazo.MealData
import app.jalvazo.MelbeTroUIState
import app.ui.lambdas.LayoutBlock
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import mm.l_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope

/**
 * Every parameter except mode has a default, so callers fill in only the ones that their chosen
 * invoke reads; a needed one left null fails at its !!.
 */
internal class SubcomposeContentLambda(
    private val mode: Int,
    private val baseScale: Float = 0f,
    private val density: Density? = null,
    private val composeParams: ComposeParams? = null,
    private val measureParams: RoundedCornerShape? = null,
    private val graphicsLayer: GraphicsLayer? = null,
    private val widthPx: Int = 0,
    private val heightPx: Int = 0,
    private val sizeRef: Ref.IntRef? = null,
    private val densityState: MutableState<MealItem2?>? = null,
    private val mealState: MutableState<BackgroundUriData?>? = null,
    private val cardSizeRef: Ref.ObjectRef<Any?>? = null,
    private val scaleState: MutableState<Any?>? = null,
    private val rotationState: MutableState<Any?>? = null,
    private val preferredSizeState: MutableState<IntSize>? = null,
    private val uiState: MelbeTroUIState? = null,
    private val onEvent: ((Any?) -> Unit)? = null,
    private val sharedScope: SharedTransitionScope? = null,
    private val animScope: AnimatedContentScope? = null,
    private val profile: Profile? = null,
    private val packed: Long? = null,
    private val mealData: MealData? = null,
    private val onAction: ((Any?) -> Unit)? = null,
    private val flow: l_2<*>? = null,
    private val onNav: ((Any?) -> Unit)? = null,
    private val onCancel: ((Any?) -> Unit)? = null
) {
    operator fun SubcomposeMeasureScope.invoke(constraints: Constraints): MeasureResult {
        // Rounded to the nearest integer and used as an exact width, so a baseScale of 312.6 gives
        // 313.
        val roundedWidth = baseScale.roundToInt()
        val uri = mealState!!.value?.uri
        val value = densityState?.value
        // Written before measuring, on every pass, from the pixel size, the current URI and the
        // current MealItem2.
        sizeRef!!.element = computeShareImageHeight(widthPx, heightPx, uri, value)
        val contentBlock = DeletePriveRiaState(densityState, this@SubcomposeContentLambda.density!!, scaleState, rotationState, composeParams!!, measureParams, roundedWidth, graphicsLayer!!, cardSizeRef)
        // The fixed slot id lets SubcomposeLayout reuse the same composition across measure
        // passes; only the first measurable is used.
        val measurable = subcompose("content") { contentBlock() }.firstOrNull()
        var placeable: Placeable? = null
        if (measurable != null) {
            // Width is pinned to exactly roundedWidth, while height may be anything from 0 upward,
            // so the content chooses its own height.
            placeable = measurable.measure(Constraints(roundedWidth, roundedWidth, 0, Int.MAX_VALUE))
        }
        if (placeable != null) {
            val newSize = IntSize(placeable.width, placeable.height)
            val currentSize = preferredSizeState!!.value
            // Writes and logs only when the size changes, so repeated passes that give the same
            // result leave the state untouched.
            if (currentSize != newSize) {
                preferredSizeState.value = newSize
                Log.d(
                    "SharePlanScreen_Layout",
                    "SubcomposeLayout: New preferred card size: ${preferredSizeState.value}"
                )
            }
        }
        // With no content, both dimensions fall back to 0, which gives an empty layout.
        val width = placeable?.width ?: 0
        val height = placeable?.height ?: 0
        val placementBlock = LayoutBlock(placeable, 6)
        val result = layout(width, height, emptyMap(), placementBlock)
        return result
    }

    @Composable
    operator fun invoke() {
        // Each field this path needs is asserted non-null before anything is composed; only packed
        // may stay null.
        val state = uiState!!
        val eventHandler = onEvent!!
        val sharedScope2 = sharedScope!!
        val animScope2 = animScope!!
        val profileValue = profile!!
        val packed2 = packed
        val meal2 = mealData!!
        val actionHandler = onAction!!
        val flowValue = flow!!
        val navHandler = onNav!!
        val cancelHandler = onCancel!!
        sharePlanContent(state, eventHandler, baseScale, sharedScope2, animScope2, profileValue, packed2, meal2, actionHandler, flowValue, navHandler, cancelHandler)
    }
}
