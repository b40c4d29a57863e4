/*
 * Reads the user from the widget's user repository and returns its nullable result unchanged.
 */
package app.widget.update

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget

class UserFetcher3(private val widget: NextMealWidget) {
    suspend fun fetch(): User? {
        return widget.userRepository.getUser()
    }
}
