/*
 * Signals a planner refresh by emitting null on the view model's plannerRefresh.
 */
package app.database.coroutines

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.refreshPlanner(owner: DatabaseViewModel) {
    owner.plannerRefresh.emit(null)
}
