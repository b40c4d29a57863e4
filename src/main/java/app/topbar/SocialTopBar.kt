package app.topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import toolbar.TopBar

/**
 * The connections screen's header: the back arrow and the centred [title] (toolbar's TopBar), with
 * [titleContent] (the profile chip) centred under it when given. Its placement under the title is
 * a guess.
 */
@Composable
fun SocialTopBar(
    onBack: () -> Unit,
    title: String,
    titleContent: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        TopBar(onBack = onBack, title = title)
        if (titleContent != null) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                titleContent()
            }
        }
    }
}
