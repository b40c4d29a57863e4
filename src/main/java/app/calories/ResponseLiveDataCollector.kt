/*
 * Checks Health Connect permissions through the repository and emits the result, unchanged, into
 * the LiveData scope.
 */
package app.calories

import androidx.lifecycle.LiveDataScope

class ResponseLiveDataCollector(private val owner: app.calories.ConfigurePlanViewModel) {
    suspend fun collect(`$this$liveData`: LiveDataScope<Any>) {
        val checkPermissionResponse = owner.healthConnectRepository.checkPermissions()
        `$this$liveData`.emit( checkPermissionResponse)
    }
}
