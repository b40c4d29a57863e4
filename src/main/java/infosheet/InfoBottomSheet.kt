package infosheet

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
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
 * The information bottom sheet's content (RecipeSectionContent kind 5): an optional [title] over the
 * string [messageRes] and one button that reports [onConfirm] and then closes the sheet through
 * [onCloseWithAnimation]. Guess: [isLoading] shows the button's progress ring; the button reads "Ok".
 */
@Composable
fun InfoBottomSheet(
    @StringRes messageRes: Int,
    title: String?,
    isLoading: Boolean,
    onConfirm: () -> Unit,
    onCloseWithAnimation: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 24.dp)) {
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.md_theme_onBackground),
            )
            Spacer(Modifier.height(12.dp))
        }
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.md_theme_onBackground),
        )
        Spacer(Modifier.height(24.dp))
        ActionButton(
            text = stringResource(R.string.ok),
            isLoading = isLoading,
            onClick = {
                onConfirm()
                onCloseWithAnimation()
            },
        )
    }
}
