package app.rechange

import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope

/**
 * The foods refresh block that ComposeActionRunner (actionSelectPlanner) launches on the IO
 * dispatcher in the rechange view model's scope after the planner filters are reset: runs
 * [launchRefreshFoods] with the same view model, daily record, updated user and preferences.
 */
class LaunchRefreshFoodsCoroutine(
    private val viewModel: RechangeViewModel,
    private val dailyRecord: DailyRecord,
    private val user: User,
    private val dataSource: AppPreferences
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        launchRefreshFoods(viewModel, dailyRecord, user, dataSource)
    }
}
