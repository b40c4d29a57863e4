package createfood

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dailyrecord2.ActionButton
import com.dalrivo.technologies.Draleto.R

/**
 * Guess: the create food sheet's scan choices on a fresh form: its button starts the nutrition
 * label scan through [scanLauncher], and the text button below runs [onToggle] with true to fill
 * the form by hand (hidden once [state] is already in manual entry).
 */
@Composable
fun ScanButtons(
    state: UiState,
    onToggle: (Boolean) -> Unit,
    context: Context,
    scanLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.create_food_ui_scan_options_section_title))
        ActionButton(
            text = stringResource(R.string.create_food_ui_scan_options_section_title_2),
            onClick = { LaunchNutritionalLabelStep(context, scanLauncher) },
        )
        if (!state.isManualEntry) {
            TextButton(onClick = { onToggle(true) }, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.create_food_ui_scan_options_section_title_3))
            }
        }
    }
}
