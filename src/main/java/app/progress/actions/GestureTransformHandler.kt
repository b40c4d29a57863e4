/*
 * Processes one transform-gesture step (zoom factor, pan delta, rotation delta) for the share
 * image. It marks the share view model as unsettled and logs an analytics section for the selected
 * tab. It then derives new target scale, rotation and offset, and clamps the offset so a margin of
 * the scaled image stays within the container. The targets are written to shared states, and
 * TransformAnimation is launched to move the three animatables toward them. The targets hold the
 * gesture result, while the animatables trail behind.
 */
package app.progress.actions

import app.sync3.AnalyticsLogger as FitiaAnalyticsManager
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import app.taldaria.ShareRecipeViewModel as ShareViewModel
import sharetab.AllMealsTab
import sharetab.CaloriesAndMacrosTab
import sharetab.MealTab
import sharetab.ShareTab
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.animation.core.Animatable

/**
 * imageSize holds the selected ShareTab. baseScale multiplies the clamped scale factor when
 * computing the on-screen image size for the offset bounds.
 */
class GestureTransformHandler(
    val composeParams: ComposeParams,
    val imageSize: MutableState<ShareTab?>?,
    val baseScale: Float,
    val coroutineScope: CoroutineScope,
    val targetOffset: MutableState<Offset>,
    val targetRotation: MutableFloatState,
    val targetScaleFactor: MutableFloatState,
    val imageSizeState: MutableState<IntSize>,
    val containerSize: MutableState<IntSize>,
    val panAnimatable: Animatable<*, *>,
    val rotationAnimatable: Animatable<*, *>,
    val zoomAnimatable: Animatable<*, *>
) : Function3<Float, Offset, Float, Unit> {
    override fun invoke(
        zoomChange: Float,
        panChange: Offset,
        rotationChange: Float
    ) {
        // The view model is flagged as mid-gesture before any state is touched.
        val shareViewModel: ShareViewModel? = composeParams.shareViewModel
        if (shareViewModel != null) {
            shareViewModel.gestureSettled.value = false
        }
        val tabState = imageSize
        if (tabState != null) {
            val tab = tabState.value
            if (tab != null) {
                // Analytics is logged on every gesture step, not once per gesture.
                when (tab) {
                    is AllMealsTab -> {
                        val analyticsManager: FitiaAnalyticsManager? = composeParams.draletoAnalyticsmanager
                        analyticsManager?.logShareSection("allMeals")
                    }
                    is MealTab -> {
                        // For example, mealId 2 gives "lunch". Any id outside 0 to 4 yields an
                        // empty string, and nothing is logged.
                        val section = when (tab.mealId.toInt()) {
                            0 -> "breakfast"
                            1 -> "snacks"
                            2 -> "lunch"
                            3 -> "snacks2"
                            4 -> "dinner"
                            else -> ""
                        }
                        if (section.length > 0) {
                            val analyticsManager: FitiaAnalyticsManager? = composeParams.draletoAnalyticsmanager
                            analyticsManager?.logShareSection(section)
                        }
                    }
                    is CaloriesAndMacrosTab -> {
                        val analyticsManager: FitiaAnalyticsManager? = composeParams.draletoAnalyticsmanager
                        analyticsManager?.logShareSection("caloriesAndMacros")
                    }
                    else -> Unit
                }
            }
        }
        Log.d("SharePlanScreen_Transform", "--- GESTURE INPUT ---")
        Log.d(
            "SharePlanScreen_Transform",
            "Raw Input: zoomDelta=$zoomChange, panDelta=$panChange, rotationDeltaDegrees=$rotationChange"
        )
        Log.d(
            "SharePlanScreen_Transform",
            "State Before (Targets): offset=${targetOffset.value}, rotation=${targetRotation.floatValue}, scaleFactor=${targetScaleFactor.floatValue}"
        )
        // The factor multiplies and is then clamped. For example, 2.8 times a zoom of 1.2 is 3.36,
        // which is clamped to 3.0.
        val newScaleFactor = (targetScaleFactor.floatValue * zoomChange).coerceIn(0.5f, 3.0f)
        // Rotation accumulates without wrapping, so it can pass 360 or go negative.
        val newRotation = targetRotation.floatValue + rotationChange

        // Rotate the pan delta by the current rotation
        val radians = Math.toRadians(targetRotation.floatValue.toDouble()).toFloat()
        val panPacked = panChange.packedValue
        val cos = Math.cos(radians.toDouble()).toFloat()
        val sin = Math.sin(radians.toDouble()).toFloat()
        // An Offset packs x as float bits in the high 32 bits and y in the low 32 bits. Both are
        // unpacked manually here.
        val panX = Float.fromBits((panPacked shr 32).toInt())
        val panY = Float.fromBits((panPacked and 0xffffffffL).toInt())
        // This is a 2D rotation of the pan vector. At 90 degrees, cos is 0 and sin is 1, so a pan
        // of (10, 0) becomes (0, 10).
        val rotatedX = panX * cos - panY * sin
        val rotatedY = panY * cos + panX * sin
        val rotatedPan = (rotatedX.toRawBits().toLong() shl 32) or (rotatedY.toRawBits().toLong() and 0xffffffffL)
        // The rotated pan is added to the previous target offset, not to the animated value.
        var newOffset = (Offset(targetOffset.value.packedValue) + Offset(rotatedPan)).packedValue

        // Clamping happens only once both sizes have been measured and the container is positive.
        // Otherwise the offset passes through unclamped.
        if (imageSizeState.value != IntSize.Zero && containerSize.value != IntSize.Zero
            && containerSize.value.width > 0 && containerSize.value.height > 0
        ) {
            val imageWidth = imageSizeState.value.width.toFloat()
            val imageHeight = imageSizeState.value.height.toFloat()
            val containerWidth = containerSize.value.width.toFloat()
            val containerHeight = containerSize.value.height.toFloat()
            // The new scale factor is used, so the bounds match the size the image will have after
            // this step.
            val scale = baseScale * newScaleFactor
            val scaledWidth = imageWidth * scale
            val scaledHeight = imageHeight * scale
            // Keep at least 5% of the scaled image inside the container
            val marginX = scaledWidth * 0.05f
            val halfContainerHeight = containerHeight / 2.0f
            val halfScaledHeight = scaledHeight / 2.0f
            val marginY = 0.05f * scaledHeight
            val halfContainerWidth = containerWidth / 2.0f
            val halfScaledWidth = scaledWidth / 2.0f
            // The bounds are symmetric around zero. For example, with a container width of 1000
            // and a scaled width of 400, the margin is 20 and x is kept between -680 and 680.
            val clampedX = Float.fromBits((newOffset shr 32).toInt()).coerceIn(
                -halfContainerWidth - halfScaledWidth + marginX,
                halfContainerWidth + halfScaledWidth - marginX
            )
            val clampedY = Float.fromBits((newOffset and 0xffffffffL).toInt()).coerceIn(
                -halfContainerHeight - halfScaledHeight + marginY,
                halfContainerHeight + halfScaledHeight - marginY
            )
            newOffset = (clampedX.toRawBits().toLong() shl 32) or (clampedY.toRawBits().toLong() and 0xffffffffL)
            Log.d(
                "SharePlanScreen_Coerce",
                "Final Coerced (Expanded) newTargetOff(x=" + Float.fromBits((newOffset shr 32).toInt()) + ", y=" +
                    Float.fromBits((newOffset and 0xffffffffL).toInt()) + ")"
            )
        }
        // All three targets are written before the animation starts, so it reads the updated
        // values.
        targetScaleFactor.floatValue = newScaleFactor
        targetRotation.floatValue = newRotation
        targetOffset.value = Offset(newOffset)
        // Every gesture step launches a new coroutine with the pan, rotation and zoom animatables
        // paired with their targets.
        coroutineScope.launch(block = TransformAnimation(
                panAnimatable,
                targetOffset,
                rotationAnimatable,
                targetRotation,
                zoomAnimatable,
                targetScaleFactor,
                null
            ))
        Log.d(
            "SharePlanScreen_Transform",
            "State After (Targets): offset=${targetOffset.value}, rotation=${targetRotation.floatValue}, scaleFactor=${targetScaleFactor.floatValue}"
        )
        Log.d("SharePlanScreen_Transform", "--- GESTURE END ---")
        // gestureSettled turns true as soon as launch returns, not when the animation finishes.
        val shareViewModelAfter: ShareViewModel? = composeParams.shareViewModel
        if (shareViewModelAfter != null) {
            shareViewModelAfter.gestureSettled.value = true
        }
    }
}
