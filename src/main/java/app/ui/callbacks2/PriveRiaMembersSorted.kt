package app.ui.callbacks2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState

/**
 * The family plan's member rows as the progress tracker sheet lists them (ProgressTrackerSheetLambda,
 * "members sorted for the logged user"); null while no plan is known, which the caller turns into
 * an empty list. Guess: the member whose [PriveRiaMember.userId] is [userId] comes first, the others
 * keep their stored order (nothing in the tree shows another order).
 */
fun PriveRiaUIState.fetchMembersSorted(userId: String): List<PriveRiaMember>? =
    priveRia?.members?.sortedByDescending { it.userId == userId }
