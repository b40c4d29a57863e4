package profileheader

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import profilevm.ProfileViewModel
import theme.groupNameTextStyle

/** The profile screen's header in the compiled (..., composer, changed, mask) form ScreenLambda calls. */
object ProfileHeaders {
    /**
     * Guess: a row with a back arrow that runs [onBack] (the screen's activity action), then the user's picture
     * and name, which run [onNavigate] when tapped; [modifier] is the row's (default [Modifier] when bit 6 of
     * [mask] is set or it is null). [viewModel], [stats], [isOwnProfile] and [extra] are handed on by the caller
     * but nothing shown reads them.
     */
    @JvmStatic
    fun header(
        user: User?,
        @Suppress("UNUSED_PARAMETER") viewModel: ProfileViewModel?,
        @Suppress("UNUSED_PARAMETER") stats: Any?,
        @Suppress("UNUSED_PARAMETER") isOwnProfile: Boolean,
        onBack: Any?,
        onNavigate: Any?,
        modifier: Modifier?,
        @Suppress("UNUSED_PARAMETER") extra: Any?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        mask: Int,
    ) {
        val rowModifier = if (mask and (1 shl 6) != 0 || modifier == null) Modifier else modifier
        val back = onBack as? Function0<*>
        val navigate = onNavigate as? Function0<*>
        (@Composable {
            Row(
                modifier = rowModifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (back != null) {
                    IconButton(onClick = { back() }) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
                if (user != null) {
                    Row(
                        modifier = Modifier.clickable(enabled = navigate != null) { navigate?.invoke() },
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AsyncImage(user.pictureURL, user.name, Modifier.size(48.dp).clip(CircleShape))
                        Text(user.name, style = groupNameTextStyle())
                    }
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
