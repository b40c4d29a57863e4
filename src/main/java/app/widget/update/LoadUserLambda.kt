/*
 * Loads the current user for the steps widget from its user repository; the result may be null.
 */
package app.widget.update

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid

internal suspend fun loadUser(
    widget: StepsWidgetAndroid,
): User? {
    val repo = widget.userRepository
    return repo.getUser()
}
