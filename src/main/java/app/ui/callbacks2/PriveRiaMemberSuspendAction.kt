/*
 * A suspending action that drives a bottom sheet from the captured member: a non-null member shows
 * the deletion sheet, and null hides it.
 */
package app.ui.callbacks2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class PriveRiaMemberSuspendAction(
    val member: PriveRiaMember?,
    val deletionSheet: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // SheetState.show and hide suspend while the sheet animates, so invoke returns only once
        // that change ends or is cancelled.
        if (member != null) {
            deletionSheet.show()
        } else {
            deletionSheet.hide()
        }
    }
}
