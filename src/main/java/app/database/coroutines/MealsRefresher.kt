/*
 * Signals a meals refresh by emitting null on the view model's mealsRefresh.
 */
package app.database.coroutines

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.refreshMeals(owner: DatabaseViewModel) {
    owner.mealsRefresh.emit(null)
}
