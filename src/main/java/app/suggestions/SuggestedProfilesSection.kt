package app.suggestions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.dimens.HorizontalScreenPadding
import app.social.search.SuggestedPersonCard
import app.theme.body1SemiBold
import profilemodel.Profile

/**
 * The people suggested under the connections lists ([SuggestedProfilesViewModel]): a header and a
 * row of person cards; a card's follow button asks [onFollowClick], a card opens [onProfileClick].
 * A suggestion whose follow request ended and that left [suggestions] (the server took it) is
 * reported once to [onFollowed]. The header reuses the search screen's people title (a guess).
 */
@Composable
fun SuggestedProfilesSection(
    suggestions: List<Profile>,
    followLoadingIds: Set<String>,
    isLoading: Boolean,
    onFollowed: (Profile) -> Unit,
    onFollowClick: (Profile) -> Unit,
    onProfileClick: (Profile) -> Unit,
) {
    // The suggestions whose follow request is on its way, kept until the request ends
    val pending = remember { mutableMapOf<String, Profile>() }
    LaunchedEffect(followLoadingIds, suggestions) {
        followLoadingIds.forEach { id -> suggestions.firstOrNull { it.id == id }?.let { pending[id] = it } }
        val ended = pending.keys.filter { it !in followLoadingIds }
        ended.forEach { id ->
            val profile = pending.remove(id) ?: return@forEach
            if (suggestions.none { it.id == id }) onFollowed(profile)
        }
    }
    if (suggestions.isEmpty() && !isLoading) return

    // All cards share one height, as in the search screen's people section
    val cardHeight = remember { mutableStateOf(176.dp) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(2132087838),
            color = colorResource(2131099869),
            style = TextStyle.body1SemiBold,
            modifier = Modifier.padding(horizontal = HorizontalScreenPadding),
        )
        Spacer(modifier = Modifier.height(14.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = HorizontalScreenPadding),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            items(suggestions, key = { it.id }) { person ->
                SuggestedPersonCard(
                    person = person,
                    isLoading = isLoading,
                    isFollowing = person.id in followLoadingIds,
                    cardHeight = cardHeight,
                    onClick = { onProfileClick(person) },
                    onFollowClick = { if (person.id !in followLoadingIds) onFollowClick(person) },
                )
            }
        }
    }
}
