package app.progress.actions

import android.util.Log
import androidx.compose.ui.geometry.Offset

/**
 * The share plan screen's effect keyed on the card's transform: it only reports the fit scale, the
 * gesture scale, the shown scale, the rotation and the offset (all plain values, nothing to set).
 * Guess: a log under the screen's "SharePlanScreen_State" tag, as its other state logs are.
 */
class TransformStateEffect(
    private val finalScale: Float,
    private val scale: Float,
    private val displayScale: Float,
    private val rotation: Float,
    private val offset: Offset,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        Log.d(
            "SharePlanScreen_State",
            "finalScaleFitHeight $finalScale scale $scale displayScale $displayScale rotation $rotation offset $offset"
        )
    }
}
