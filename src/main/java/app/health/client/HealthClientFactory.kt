package app.health.client

import android.content.Context
import androidx.health.connect.client.HealthConnectClient

/**
 * HealthConnectClient.Companion's calls in the compiled form (the companion passed first, the default
 * provider package left to the library).
 */
object HealthClientFactory {

    /** HealthConnectClient.getSdkStatus(context): SDK_AVAILABLE (3), SDK_UNAVAILABLE or an update required. */
    @JvmStatic
    fun sdkStatus(factory: HealthConnectClient.Companion, context: Context): Int = factory.getSdkStatus(context)

    /** HealthConnectClient.getOrCreate(context): throws when the SDK is not available. */
    @JvmStatic
    fun getOrCreate(factory: HealthConnectClient.Companion, context: Context): HealthConnectClient =
        factory.getOrCreate(context)
}
