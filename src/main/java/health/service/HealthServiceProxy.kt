package health.service

import androidx.health.platform.client.service.IHealthDataService

/**
 * The Health Connect service as its client-side proxy, whose binder the calls in
 * app.bridge.CallbackDispatcher are sent through: the library's proxy class is private to
 * [IHealthDataService], so the service interface stands for it.
 */
typealias HealthServiceProxy = IHealthDataService
