/*
 * Loads the current user for the arc dashboard widget straight from its user repository, passing
 * through a possibly null result.
 */
package app.widget.update

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.ArcDashboardWidgetAndroid

private suspend fun loadArcUser(
    widget: ArcDashboardWidgetAndroid,
): User? {
    val repo = widget.userRepository
    return repo.getUser()
}
