package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Private to this file. With no arguments the result has no user.
 */
private data class FirstSyncResult(
    val shouldCheckHealthConnect: Boolean = true, // Always true
    val user: User? = null
)
