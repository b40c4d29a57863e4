/*
 * Fetches the current user from the repository held by the given widget and returns its User?
 * unchanged, null included, through a single suspend invoke().
 */
package app.widget.update

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid

/**
 * Loads the user through the widget's user repository.
 */
internal class LoadUserCoroutine(private val widget: CaloriesConsumedCaloriesWidgetAndroid) {

    suspend operator fun invoke(): User? = widget.userRepository.getCurrentUser()
}
