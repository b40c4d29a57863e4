package app.calendar.pager

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import components.AppButton

/**
 * The end-of-day sheet's bottom bar (EndDayBottomsheetContent's Scaffold): the app's button reading
 * "Finish", above the navigation bar, that runs [onClick] (the sheet finishes the day). Guess: the
 * wording is the app's "finish" string.
 */
@Composable
fun EndDayBottomBar(onClick: () -> Unit) {
    AppButton(
        text = stringResource(R.string.finish),
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 18.dp, vertical = 12.dp),
    )
}
