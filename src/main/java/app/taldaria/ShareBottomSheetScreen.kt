package app.taldaria

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.meal.ShareDataParam
import app.model.meal.ShareType
import com.dalrivo.technologies.Draleto.R

/**
 * The recipe share sheet: shares the selected item ([ShareRecipeViewModel.selectedState]) to
 * WhatsApp or as a link ([ShareRecipeViewModel.share]); the sheet's observers handle the links
 * that come back. A progress indicator shows while [ShareRecipeViewModel.premiumLoadingFlow] is
 * set. Guess: layout and wording.
 */
@Composable
fun ShareBottomSheetScreen(viewModel: ShareRecipeViewModel) {
    val isLoading by viewModel.premiumLoadingFlow.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.share), style = MaterialTheme.typography.titleMedium)
        Button(
            onClick = { viewModel.share(ShareType.WHATSAPP, ShareDataParam()) },
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.share_whatsapp)) }
        OutlinedButton(
            onClick = { viewModel.share(ShareType.LINK, ShareDataParam()) },
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.share_action_copy)) }
        if (isLoading) CircularProgressIndicator()
    }
}
