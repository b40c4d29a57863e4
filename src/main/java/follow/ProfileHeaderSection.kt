package follow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.follow.ui.ProfileIdentity
import profilemodel.Profile

/**
 * A profile's picture, name and user name laid out as the profile page header (ProfileHeader) draws
 * them (RecipeSectionContent kind 3). Guess: [isClickable] lets a tap on the picture hand the profile
 * to [onProfileClick].
 */
@Composable
fun ProfileHeaderSection(
    isClickable: Boolean,
    profile: Profile,
    onProfileClick: (Any?) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        ProfileIdentity(profile, if (isClickable) ({ onProfileClick(profile) }) else null)
    }
}
