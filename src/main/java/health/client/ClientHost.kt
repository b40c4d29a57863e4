package health.client

import androidx.health.platform.client.impl.ServiceBackedHealthDataClient

/** The Health Connect client whose service calls app.bridge.CallbackDispatcher runs: [ServiceBackedHealthDataClient]. */
typealias ClientHost = ServiceBackedHealthDataClient
