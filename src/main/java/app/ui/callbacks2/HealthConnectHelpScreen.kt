package app.ui.callbacks2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.dalrivo.technologies.Draleto.R
import unnamed.TextStyles

/**
 * The help page of HealthConnectScreen's back stack ([HealthConnectHelpRoute]): the screen's top bar,
 * whose back arrow pops this page off [backStack], over a card saying Health Connect must be
 * installed and enabled. Guess: the help text is that existing message.
 */
@Composable
fun HealthConnectHelpScreen(backStack: NavBackStack<NavKey>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(color = colorResource(R.color.background_color))
    ) {
        ScreenTopBar(
            action = TopBarActionType.EMPTY,
            title = stringResource(R.string.connect_apps_title),
            onBackClick = { backStack.removeLastOrNull() }
        )
        Spacer(Modifier.height(18.dp))
        CardContainer(top = 20.dp, bottom = 20.dp) {
            Text(
                text = stringResource(R.string.health_connect_must_be_installed_and_enabled),
                color = colorResource(R.color.base_bg),
                style = TextStyles.caption()
            )
        }
    }
}
