package app.ui.callbacks2

import S0.b3
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember

/**
 * A null member calls c() on the state and a non-null one calls b().
 */
suspend fun priveRiaSaveCoroutine(member: PriveRiaMember?, state: b3) {
    if (member != null) state.b() else state.c()
}
