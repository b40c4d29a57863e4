/*
 * Copies the fetched day insights into a new SnapshotStateList and assigns it to dayInsights, so
 * observers receive a fresh list.
 */
package app.database.coroutines

import androidx.compose.runtime.snapshots.SnapshotStateList

internal suspend fun updateMealList(owner: DatabaseViewModel) {
    val dateList = owner.dayInsightsUseCase.repository.fetchDayInsights()
    val rList = SnapshotStateList<Any?>()
    rList.addAll(dateList)
    owner.dayInsights.value = rList
}
