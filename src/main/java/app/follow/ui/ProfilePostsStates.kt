package app.follow.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R
import profilemodel.Profile

// The placeholder items of a profile's posts list (PostsCollapsingLayout): the private-posts state
// and the empty-posts state.

/**
 * The posts list of a profile whose posts can't be shown: a title and a line naming the profile.
 * Guess (wording): a follower is told the posts show once the request is accepted, anyone else to
 * follow the profile.
 */
@Composable
fun PrivateProfileContent(profile: Profile, isFollowing: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(R.string.profile_private_posts_title),
            color = colorResource(2131102478),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        val line = if (isFollowing) R.string.profile_private_posts_following else R.string.profile_private_posts_follow
        Text(
            text = stringResource(line, profile.name),
            color = colorResource(2131102478),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The posts list of a profile with no posts: the "no posts yet" message. Guess: tapping it runs
 * onEmptyAction with the profile (the layout hands no other value); isFollowing is not shown.
 */
@Composable
fun EmptyPostsContent(isFollowing: Boolean, profile: Profile, onEmptyAction: (Any?) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.no_posts_yet),
            color = colorResource(2131102478),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.clickable { onEmptyAction(profile) },
        )
    }
}
