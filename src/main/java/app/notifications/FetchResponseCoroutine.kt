/*
 * Suspends on the body measures data source's fetch and returns its result.
 */
package app.notifications

internal suspend fun fetchResponse(it: NotificationsViewModel) = it.bodyMeasuresRepository.dataSource.fetch()
