package app.bridge.letters

import android.os.IBinder
import androidx.health.platform.client.service.IHealthDataService

// The compiled Health Connect calls in app.bridge.CallbackDispatcher send their parcels through the
// service proxy's binder; the name here hands on to the library member it stands for.

/** The binder the service's calls go through: [IHealthDataService.asBinder], the proxy's remote binder. */
internal val IHealthDataService.remote: IBinder
    get() = asBinder()
