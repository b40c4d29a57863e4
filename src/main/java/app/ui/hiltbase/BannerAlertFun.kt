package app.ui.hiltbase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dailyrecord2.ActionButton
import com.dalrivo.technologies.Draleto.R

/**
 * The alert a returning user sees in ComposeDialogFragment: [open] shows the analysis, [onDismiss]
 * closes the sheet. Guess: title, message and two buttons; the wording is not in the tree.
 */
@Composable
fun BannerAlertFun(
    onDismiss: () -> Unit,
    open: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.banner_alert_title), fontSize = 20.sp, textAlign = TextAlign.Center)
        Text(stringResource(R.string.banner_alert_message), fontSize = 14.sp, textAlign = TextAlign.Center)
        ActionButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.banner_alert_open), onClick = open)
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.not_now)) }
    }
}
