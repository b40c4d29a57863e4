package app.mealplan4

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.resume

/**
 * Holds back work that needs the network: the sign-up, country change and menu flows suspend here
 * until the device is online ("Esperar a que haya conexión").
 */
class ConnectivityGate @Inject constructor(private val context: Context) {
    private val _noConnectionBanner = MutableStateFlow(false)

    /** True while a caller that asked for the banner waits for a connection. */
    val noConnectionBanner: StateFlow<Boolean> = _noConnectionBanner.asStateFlow()

    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** Whether the active network reaches the internet now. */
    fun isConnected(): Boolean {
        val manager = connectivityManager ?: return false
        val network = manager.activeNetwork
        val caps = network?.let { manager.getNetworkCapabilities(it) }
        if (caps != null) return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Returns at once when online; otherwise suspends until a network becomes available, with
     * [noConnectionBanner] raised meanwhile when [showBanner]. Returns true once connected.
     */
    suspend fun awaitConnection(showBanner: Boolean): Boolean {
        if (isConnected()) return true
        val manager = connectivityManager ?: return false
        if (showBanner) _noConnectionBanner.value = true
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                // Set once, by whichever of the callback, the second check or cancellation comes
                // first, so the callback is unregistered exactly once.
                val done = AtomicBoolean(false)
                lateinit var callback: ConnectivityManager.NetworkCallback
                fun finish(resume: Boolean) {
                    if (!done.compareAndSet(false, true)) return
                    manager.unregisterNetworkCallback(callback)
                    if (resume && continuation.isActive) continuation.resume(Unit)
                }
                callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) = finish(resume = true)
                }
                manager.registerDefaultNetworkCallback(callback)
                continuation.invokeOnCancellation { finish(resume = false) }
                // The network may have come up between the first check and the registration.
                if (isConnected()) finish(resume = true)
            }
        } finally {
            if (showBanner) _noConnectionBanner.value = false
        }
        return true
    }

    /** The sign-up flows' and the paging refresh's names for [awaitConnection]. */
    suspend fun waitForConnection(showBanner: Boolean): Boolean = awaitConnection(showBanner)
    suspend fun check(showBanner: Boolean): Boolean = awaitConnection(showBanner)
    suspend fun checkAvailability(showBanner: Boolean): Boolean = awaitConnection(showBanner)
}
