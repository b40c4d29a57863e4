/*
 * Handles taps on the integration screen. Kind 0 closes the hosting activity, and does nothing if
 * the fragment is detached. Any other kind builds the Health Connect settings intent without
 * starting it. It then asks the view model for the SDK status and hands that status, the fragment
 * and the intent to a `DispatchingObserver` with code 3.
 */
package app.healthconnect

import android.content.Intent
import android.view.View
import androidx.health.connect.client.HealthConnectClient
import app.coroutines.observeLiveData
import app.fasting.DispatchingObserver
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment

class GoogleFitClickListener(
    private val kind: Int,
    private val fragment: GoogleFitIntegrationFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.activity?.finish()
            else -> {
                val action = HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS
                val intent = Intent(action)
                val status = fragment.getIntegrationViewModel().checkSdkStatus()
                val owner = fragment.viewLifecycleOwner
                // The observation follows the view lifecycle, so a tap after the view is destroyed
                // does not deliver a status.
                observeLiveData(status, owner, DispatchingObserver(3, fragment, intent))
            }
        }
    }
}
