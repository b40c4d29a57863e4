package app.health.client

import androidx.health.connect.client.HealthConnectClient

/** Health Connect's client factory (HealthConnectClient.Companion) under the name the compiled callers read it by. */
object HealthConnectClients {

    /** HealthConnectClient.Companion: the SDK status check and getOrCreate. */
    @JvmStatic
    val factory: HealthConnectClient.Companion get() = HealthConnectClient
}
