package app.routes

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.R

/** Screens of the social routes in the compiled (composer, changed) call form that NavRouteHandler uses. */
object RouteScreens {

    /** Guess: the confirmation shown once a profile is created; its done button runs [onClose]. */
    @Suppress("UNUSED_PARAMETER")
    fun ProfileCreatedScreen(profile: Any?, onClose: () -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            Column(modifier = Modifier.fillMaxSize()) {
                TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.done)) }
            }
        } as (Composer, Int) -> Unit)(composer, 0)

    /** Guess: the photo at [uri] full width under a close button that runs [onClose]. */
    @Suppress("UNUSED_PARAMETER")
    fun PhotoDetailScreen(uri: Uri, photoId: String, onClose: () -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            Column(modifier = Modifier.fillMaxSize()) {
                TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
                AsyncImage(model = uri, contentDescription = null, modifier = Modifier.fillMaxWidth())
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
