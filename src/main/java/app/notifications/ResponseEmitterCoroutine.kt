/*
 * Fetches from the body measures data source and emits that result into the given LiveData builder
 * scope.
 */
package app.notifications

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

internal suspend fun emitResponse(owner: LiveDataScope<Response>, repository: NotificationsViewModel) {
    owner.emit(repository.bodyMeasuresRepository.dataSource.fetch())
}
