/*
 * Creates the Health Connect client for the held context on first access, then reuses it.
 */
package app.permission

import android.content.Context
import androidx.health.connect.client.HealthConnectClient

class HealthConnectHolder (val context: Context) {

    val healthConnectClient by lazy {
        HealthConnectClient.getOrCreate(context)
    }
}
