/*
 * Fetches the current user through the widget's user repository; the result may be null.
 */
package app.widget.update

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.WeeklyCaloriesConsumedWidget

class UserLoader(private val widget: WeeklyCaloriesConsumedWidget) {
    suspend fun load(): User? = widget.userRepository.getUser()
}
