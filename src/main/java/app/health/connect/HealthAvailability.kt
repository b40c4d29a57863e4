package app.health.connect

import android.content.Context
import androidx.health.connect.client.HealthConnectClient

/**
 * Whether Health Connect can be used on this device, as the plan menu's permission prompt asks
 * (HealthAvailability.from(context).isAvailable()): the SDK status is SDK_AVAILABLE.
 */
class HealthAvailability(private val sdkStatus: Int) {

    fun isAvailable(): Boolean = sdkStatus == HealthConnectClient.SDK_AVAILABLE

    companion object {
        /** The Health Connect SDK status of [context]'s device, read now. */
        fun from(context: Context): HealthAvailability = HealthAvailability(HealthConnectClient.getSdkStatus(context))
    }
}
