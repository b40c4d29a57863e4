/*
 * Makes the fade-in flag follow whether background URI data is present, so null data hides it,
 * then logs the result.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.runtime.MutableState
import app.model.meal.BackgroundUriData

internal suspend fun fadeInTriggerLambda(uri: BackgroundUriData?, visibleState: MutableState<Boolean>) {
    val b = uri != null
    visibleState.value = b
    Log.d("SharePlanScreen_Effect", "FadeIn Triggered by URI change: ${visibleState.value}")
}
