package app.calories

import androidx.lifecycle.LiveDataScope
import app.sync3.HealthConnectRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Emisión de una respuesta de sincronización con Health Connect.
 * Emission of a Health Connect synchronization response.
 */
suspend fun LiveDataScope<Response<Unit>>.emitResponse(viewModel: ConfigurePlanViewModel) {
    // The cast throws if the gateway's repository is not a HealthConnectRepository.
    val responseData = (viewModel.healthConnectGateway.repository as HealthConnectRepository).fetchResponse()
    emit(responseData)
}
