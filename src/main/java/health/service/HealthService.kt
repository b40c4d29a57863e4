package health.service

import androidx.health.platform.client.service.IHealthDataService

typealias HealthService = IHealthDataService
