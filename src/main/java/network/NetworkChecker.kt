/*
 * Holds the Context that the network checks share, exposes the system ConnectivityManager through
 * get, and starts diagnostics collection.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loader.ActivityResultCallback
import loader.AnimatedArcContent
import loader.CameraViewModel
import loader.ComposeStateHolder
import provider.ValueProvider

class NetworkChecker(
    val context: Context
) : ComposeStateHolder, ValueProvider {

    /**
     * The whole collection runs on the IO dispatcher, so callers can invoke it from the main
     * thread without blocking it.
     */
    suspend fun diagnose(): NetworkDiagnostics =
        withContext(Dispatchers.IO) {
            NetworkDiagnosticsCollector(this@NetworkChecker)
                .collect()
        }

    override fun build(callback: ActivityResultCallback): CameraViewModel {
        return AnimatedArcContent(context, 2)
    }

    override fun get(): ConnectivityManager? {
        return context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager?
    }


}
