/*
 * Expands the bottom sheet when a member is given and hides it when member is null.
 */
package app.ui.callbacks2

import androidx.compose.material3.SheetState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember

suspend fun priveRiaSaveCoroutine(member: PriveRiaMember?, state: SheetState) {
    if (member != null) state.expand() else state.hide()
}
