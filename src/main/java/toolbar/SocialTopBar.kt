package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The social search screen's header (SocialSearchComponents): the back arrow and the centred [title]. */
@Composable
fun SocialTopBar(onBackClick: () -> Unit, title: String, modifier: Modifier = Modifier) =
    TopBar(onBackClick, title, modifier)
