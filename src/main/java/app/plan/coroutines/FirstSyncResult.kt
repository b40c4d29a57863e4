package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The first sync's result, as the menu collects it (PlanUserResult). With no arguments the result has no user.
 */
data class FirstSyncResult(
    val shouldCheckHealthConnect: Boolean = true, // Always true
    val user: User? = null
)
