/*
 * Saves the given foods as the user's custom note tags.
 */
package app.plan.coroutines

import app.notifications4.ListUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UserSaveTask(
    private val viewModel: PlanViewModel,
    private val user: User,
    private val foods: ArrayList<String>
) {
    suspend operator fun invoke() {
        val resp = viewModel.userNoteTagsUpdater.updateCustomNoteTags(user, ListUtils.toArrayList(foods))
        // A failure is only printed, not rethrown, so the caller's coroutine carries on normally,
        // and a success needs no follow-up.
        if (resp is Response.Error) {
            resp.failure.printStackTrace()
        }
    }
}
