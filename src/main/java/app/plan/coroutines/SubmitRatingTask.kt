package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The plan rating sheet's submit (SwitchedAction kind 5), launched on IO: the rated plan's [title] is kept
 * through [PlanViewModel.savePlanRating]. Guess: [rating] goes on with the sheet's own selection callback,
 * and without a [user] nothing is saved, as savePlanRating takes one. The trailing continuation is unused.
 */
class SubmitRatingTask(
    val viewModel: PlanViewModel,
    val rating: Int,
    val user: User?,
    val title: String?,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        user?.let { viewModel.savePlanRating(it, title) }
    }
}
