package text

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The text of the app's string resource [id] (the string form of app.ui.compose2.resolveColor). */
@Composable
fun resolveString(id: Int): String = stringResource(id)
