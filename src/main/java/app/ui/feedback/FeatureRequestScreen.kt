package app.ui.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

/**
 * The What's New screen's feature request sheet (WhatsNewComposables.renderScreen draws it over
 * the list): shown while [visible] (the state's requestFeatureBottomSheetVisible), a text field
 * holding [requestText] that hands each edit to [onRequestTextChanged], and a send button
 * ([onSend]); closing the sheet calls [onDismiss]. The view model keeps the sheet open and the
 * text on a failed send and closes it once the request went out. Guess: the send button stays
 * disabled for blank text, which the view model would not send anyway.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeatureRequestScreen(
    visible: Boolean,
    requestText: String,
    onDismiss: () -> Unit,
    onRequestTextChanged: (String) -> Unit,
    onSend: () -> Unit,
) {
    if (!visible) return
    val fontFamily = FontFamily(Font(2131296270))
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colorResource(2131100676),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .padding(
                    start = 18.dp,
                    end = 18.dp,
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 18.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.feature_request_title),
                color = colorResource(2131099869),
                fontSize = 18.sp,
                fontFamily = fontFamily,
            )
            OutlinedTextField(
                value = requestText,
                onValueChange = onRequestTextChanged,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.feature_request_hint), fontFamily = fontFamily) },
                minLines = 4,
            )
            Button(
                onClick = onSend,
                modifier = Modifier.fillMaxWidth(),
                enabled = requestText.isNotBlank(),
            ) {
                Text(stringResource(R.string.feature_request_send), fontFamily = fontFamily)
            }
        }
    }
}
