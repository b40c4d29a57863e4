package rechange

import app.rechange.RechangeViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope

/**
 * The IO job that ComposeActionRunner launches after resetting a meal type's suggestion filters to the
 * defaults: "the updated user is saved". Guess: it hands the copy to [RechangeViewModel.syncUserPreferences],
 * which stores the user's preferences (the filter preferences among them).
 */
class ManganeseProperty(
    private val viewModel: RechangeViewModel,
    private val user: User,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncUserPreferences(user)
    }
}
