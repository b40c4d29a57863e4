/*
 * Marks a share as pending and emits the URI as a "photo" background event, waiting 250 ms first
 * only when a background image is already set.
 */
package app.progress.actions

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.model.meal.BackgroundUriData
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.delay

suspend fun ShareImageWithDelay(
    bgImageUri: MutableState<BackgroundUriData?>?,
    composeParams: ComposeParams,
    uri: Uri
) {
    if (bgImageUri?.value != null) {
        delay(250)
    }
    composeParams.shareViewModel?.hasPendingShare = true
    composeParams.shareViewModel?.emitEvent(BackgroundUriData(uri, "photo"))
}
