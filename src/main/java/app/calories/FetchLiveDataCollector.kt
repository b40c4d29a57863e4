/*
 * Runs the one-time health data sync and emits its result, unchanged, into the LiveData builder
 * scope.
 */
package app.calories

import androidx.lifecycle.LiveDataScope

class FetchLiveDataCollector(private val owner: app.exercise.search.HealthConnectViewModel) {
    suspend fun collect(`$this$liveData`: LiveDataScope<Any>) {
        val checkPermissionResponse = owner.syncHealthDataUseCase.executeOneTime()
        `$this$liveData`.emit( checkPermissionResponse)
    }
}
