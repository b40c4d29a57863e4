/*
 * Reads the current user from the small calories widget's repository and returns the nullable
 * result unchanged.
 */
package app.widget.update

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesSmallWidget

suspend fun loadUser(widget: CaloriesConsumedCaloriesSmallWidget): User? =
    widget.userRepository.getUser()
