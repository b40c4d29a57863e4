package app.sharing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The progress share sheet in the compiled form that ContentLambda calls it: the composer and its
 * changed bits come last.
 */
object ShareSheets {
    /** Guess: a sheet that shows [title] and the [user]'s name, closed by tapping its close row ([onDismiss]). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun shareSheet(title: String, user: User, onDismiss: Function0<*>, composer: Composer, changed: Int) =
        (@Composable {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(title)
                Text(user.name)
                Text(stringResource(android.R.string.cancel), Modifier.clickable { onDismiss() }.padding(top = 16.dp))
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
