package profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** The profile column's sections in the compiled (..., composer, changed) form ComposeContentLambda3 calls. */
object ProfileSections {
    /** Guess: the column's title, the app's name, centred. */
    @JvmStatic
    fun header(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        (@Composable {
            Text(
                text = stringResource(R.string.app_name),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        } as (Composer, Int) -> Unit)(composer, 0)

    /** Guess: the user's picture, name and e-mail ([UserProfileContent]); nothing while [user] is null. */
    @JvmStatic
    fun userSummary(user: User?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        (@Composable {
            if (user != null) UserProfileContent(user, currentComposer, 0)
        } as (Composer, Int) -> Unit)(composer, 0)
}
