/*
 * Switches to the main dispatcher and asks the view model to load recipes for the given daily
 * record, user and preferences, suspending until that loadRecipes call returns.
 */
package app.rechange

import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchRefreshFoods(
    viewModel: RechangeViewModel,
    dailyRecord: DailyRecord,
    user: User,
    dataSource: AppPreferences
) {
    withContext(Dispatchers.Main) {
        viewModel.loadRecipes(
            dailyRecord = dailyRecord,
            user = user,
            sharedPreferencesDraleto = dataSource
        )
    }

}
