package app.calories.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calorie.CalorieMacroTrackingSummaryUiState
import app.dailyrecord2.ActionButton
import com.dalrivo.technologies.Draleto.R

/**
 * The buttons the edit-goal screen shows in place of its calorie card while macros are edited
 * (EditCaloriesScreen): cancel runs [onCancel], save runs [onConfirm]; both wait while [uiState] is
 * loading. Guess: two equal buttons side by side, cancel in the card colour.
 */
@Composable
fun MacroEditActions(
    uiState: CalorieMacroTrackingSummaryUiState,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ActionButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.cancel),
            isEnabled = !uiState.isLoading,
            backgroundColorRes = R.color.primary_bg,
            textColorRes = R.color.text_primary,
            onClick = onCancel,
        )
        ActionButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.save),
            isEnabled = !uiState.isLoading,
            isLoading = uiState.isLoading,
            onClick = onConfirm,
        )
    }
}
