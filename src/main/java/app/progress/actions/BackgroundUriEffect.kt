/*
 * Logs the new background URI and hands it to the given setter; the body makes no suspending call.
 */
package app.progress.actions

import android.util.Log
import app.model.meal.BackgroundUriData

// Side effect when background changes
suspend fun BackgroundUriEffect(
    uri: BackgroundUriData,
    setBackgroundBitmap: (BackgroundUriData) -> Unit
) {
    Log.d("SharePlanScreen_Effect", "Background URI changed to: $uri, updating bitmap.")
    setBackgroundBitmap(uri)
}
