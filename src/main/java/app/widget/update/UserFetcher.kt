package app.widget.update

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesRemainingWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid

class UserFetcher private constructor(private val loadUser: suspend () -> User?) {
    /** The nutrition score widget's user, read from its repository when [fetch] runs. */
    constructor(widget: NutritionScoreWidgetAndroid) : this({ widget.userRepository.getUser() })

    /** The calories consumed/remaining widget's user (null when the repository has no user). */
    constructor(widget: CaloriesConsumedCaloriesRemainingWidget) : this({ widget.userRepository.getUser() })

    /**
     * Returns null when no user is stored; the updater then skips rendering.
     */
    suspend fun fetch(): User? {
        return loadUser()
    }
}
