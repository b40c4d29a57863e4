/*
 * Captures the user's userID now but runs fetchHasExtendedSubscriptionSevenDays only when the
 * returned suspend block is invoked.
 */
package app.subscription

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

fun CurrentPlanRepository.loadUser(user: User) = suspend {
    fetchHasExtendedSubscriptionSevenDays(user.userID)
}
