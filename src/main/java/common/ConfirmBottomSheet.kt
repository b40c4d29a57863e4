package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dailyrecord2.ActionButton
import com.dalrivo.technologies.Draleto.R

/**
 * The confirmation bottom sheet's content (RecipeSectionContent kind 6): the optional [message]
 * under an "Are you sure" title, a confirm button that runs [onConfirm] and closes the sheet through
 * [onCloseWithAnimation], and a cancel button that only closes it. Guess: [isLoading] shows the
 * confirm button's progress ring; the wording is the app's "Are you sure", "Yes" and "Cancel".
 */
@Composable
fun ConfirmBottomSheet(
    message: String?,
    isLoading: Boolean,
    onConfirm: () -> Unit,
    onCloseWithAnimation: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 24.dp)) {
        Text(
            text = stringResource(R.string.are_you_sure),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.md_theme_onBackground),
        )
        if (message != null) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.md_theme_onBackground),
            )
        }
        Spacer(Modifier.height(24.dp))
        ActionButton(
            text = stringResource(R.string.yes),
            isLoading = isLoading,
            onClick = {
                onConfirm()
                onCloseWithAnimation()
            },
        )
        TextButton(onClick = onCloseWithAnimation, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.cancel))
        }
    }
}
