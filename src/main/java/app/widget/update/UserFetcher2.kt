package app.widget.update

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesRemainingWidget

/**
 * Returns null when the repository has no user.
 */
class UserFetcher(private val widget: CaloriesConsumedCaloriesRemainingWidget) {
    suspend fun fetch(): User? = widget.userRepository.getUser()
}
