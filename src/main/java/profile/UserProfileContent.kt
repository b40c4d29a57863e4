package profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import theme.groupNameTextStyle

/**
 * Guess: the profile shown on the cancellation flow's benefits-lost step (ShowBenefitsLostContent mode 0), in
 * the compiled (user, composer, changed) form: the user's picture, name and e-mail, centred.
 */
fun UserProfileContent(user: User, composer: Composer, changed: Int) {
    (@Composable {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            AsyncImage(user.pictureURL, user.name, Modifier.size(72.dp).clip(CircleShape))
            Text(user.name, style = groupNameTextStyle())
            Text(user.email)
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
