package app.widget.update

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid

class UserFetcher(private val widget: NutritionScoreWidgetAndroid) {
    /**
     * Returns null when no user is stored; the updater then skips rendering.
     */
    suspend fun fetch(): User? {
        return widget.userRepository.getUser()
    }
}
