package app.healthconnect

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.ui.callbacks2.HealthConnectScreen
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment

/** GoogleFitIntegrationFragment's content: the Health Connect screen, syncing once connected. */
@Composable
fun GoogleFitIntegrationScreen(fragment: GoogleFitIntegrationFragment) {
    MaterialTheme {
        HealthConnectScreen(fragment.state.value)
    }
}
