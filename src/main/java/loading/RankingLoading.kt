package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.components.NavigationTopBar

/**
 * The ranking screen on its first load (RankingScreen, before the group arrives): the header row with
 * only the back arrow, which runs [onBack], over a spinner centred in the rest, as [LoadingScreen] draws it.
 */
@Composable
fun RankingLoading(modifier: Modifier, onBack: () -> Unit) {
    Column(modifier = modifier.background(MaterialTheme.colorScheme.background)) {
        NavigationTopBar(onNavigationClick = onBack, title = "", modifier = Modifier.statusBarsPadding())
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
