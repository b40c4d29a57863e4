/*
 * Waits 250 ms, then reads the URI from the activity result's intent; if one is there, it marks a
 * share as pending and emits the URI as a "photo" background event.
 */
package app.progress.actions

import androidx.activity.result.ActivityResult
import app.model.meal.BackgroundUriData
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.delay

suspend fun ShareImageFromIntent(
    photoPickerLauncher: ActivityResult,
    composeParams: ComposeParams
) {
    delay(250)

    val uri = photoPickerLauncher.data?.data
    if (uri != null) {
        composeParams.shareViewModel?.hasPendingShare = true
        composeParams.shareViewModel?.emitEvent(BackgroundUriData(uri, "photo"))
    }
}
