/*
 * Runs the exercise check and emits into the LiveData scope. On Response.Success it emits the
 * success payload, and on Response.Error it emits false. Each outcome is also printed to stdout.
 */
package app.calories

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class PermissionLiveDataCollector(private val owner: app.calories.ConfigurePlanViewModel) {
    suspend fun collect(`$this$liveData`: LiveDataScope<Any>) {
        when (val checkPermissionResponse = owner.exerciseRunner.execute()) {
            is Response.Success -> {
                println("exercise permission true")
                // Caso de éxito con datos
                `$this$liveData`.emit( checkPermissionResponse.data)
            }
            is Response.Error -> {
                // Error details are dropped here, so observers only ever see false.
                println("exercise permission false")
                `$this$liveData`.emit(false)
            }

        }
    }
}
