/*
 * Logs the base fit scale, animated scale factor, final scale, rotation in degrees and offset as
 * one debug line, and changes no state.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.ui.geometry.Offset

internal suspend fun scaleStateLogLambda(baseScaleToFit: Float, currentAnimatedScale: Float, finalScale: Float, rotationDeg: Float, offset: Offset) {
    val s = offset.toString()
    Log.d("SharePlanScreen_State", "State Update: baseScaleToFit: $baseScaleToFit, currentAnimatedScaleFactor: $currentAnimatedScale, finalScale: $finalScale, rotation (deg): $rotationDeg, offset: $s")
}
