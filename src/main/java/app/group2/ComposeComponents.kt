/*
 * Compose UI for a group leaderboard strip: a clickable header row, then a horizontal row of
 * fixed-width entry cards followed by an invite card. drawEntryList computes display ranks once
 * per composition with computeGroupIndices and passes each card the rank for its position. Only
 * adjacent entries with equal leaderboardScore share a rank. Taps go to caller callbacks: the
 * outer column calls onHeaderClick, each card calls onEntrySelected, and the trailing card calls
 * onInviteClick.
 */
@file:JvmName("ComposeComponents")

package app.group2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.avatar.RankedAvatarDefaults
import app.dailyrecord2.RankedAvatar
import app.notifications4.noRippleClickable
import app.util.textSize
import app.theme.sectionTitleStyle
import app.theme.smallLabelStyle
import modifiers.cardShadow
import group.model.GroupLeaderboardEntry

/**
 * Draws a 100dp-wide card with an 18dp rounded, shadowed and bordered background, holding a ranked
 * avatar above the username.
 */
@Composable
fun drawEntryCard(entry: GroupLeaderboardEntry, rank: Int) {
    Column(
        modifier = Modifier
            .width(100.dp)
            .cardShadow(RoundedCornerShape(18.dp))
            .background(colorResource(2131102753), RoundedCornerShape(18.dp))
            .border(0.5.dp, colorResource(2131102463), RoundedCornerShape(18.dp))
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When called from drawEntryList, rank is the tie-aware value from computeGroupIndices,
        // not the list position.
        RankedAvatar(
            rank = rank,
            imageUrl = entry.profilePhotoUrl,
            textColor = colorResource(2131102452),
            style = RankedAvatarDefaults.style(
                badge = RankedAvatarDefaults.badge(
                    textStyle = smallLabelStyle.copy(fontSize = textSize(12))
                )
            )
        )
        Spacer(Modifier.height(8.dp))
        // A long username is cut to one line with an ellipsis, so the fixed-width card does not
        // grow.
        Text(
            text = entry.profileUsername,
            color = colorResource(2131099869),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = smallLabelStyle
        )
    }
}

/**
 * Draws the header and the scrolling card row; the entries are shown in the order given.
 */
@Composable
fun drawEntryList(
    entries: List<GroupLeaderboardEntry>,
    onHeaderClick: () -> Unit,
    onInviteClick: () -> Unit,
    onEntrySelected: (GroupLeaderboardEntry) -> Unit
) {
    // This is recomputed on every recomposition; element i always corresponds to entries[i].
    val groupIndices = computeGroupIndices(entries)
    // The whole column is clickable for onHeaderClick, including the area around the cards.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onHeaderClick() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp)
                .height(40.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take the remaining width, which pushes the icon to the
            // row's end.
            Text(
                text = stringResource(2132087016),
                modifier = Modifier.weight(1f),
                color = colorResource(2131099869),
                style = sectionTitleStyle
            )
            // The icon is decorative, with no content description, and is drawn rotated by a half
            // turn.
            Icon(
                painter = painterResource(2131233627),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .rotate(180f),
                tint = colorResource(2131099869)
            )
        }
        Spacer(Modifier.height(4.dp))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // groupIndices holds exactly one value per entry, so indexing it by position stays in
            // range.
            itemsIndexed(entries) { index, entry ->
                Box(modifier = Modifier.noRippleClickable { onEntrySelected(entry) }) {
                    drawEntryCard(entry, groupIndices[index])
                }
            }
            // The invite card is always appended after the entries, so it still shows when the
            // list is empty.
            item {
                drawInviteFriendsButton(Modifier, onInviteClick)
            }
        }
    }
}

/**
 * Uses the same 100dp card frame as the entry cards, with a circular icon badge and a label; the
 * caller's modifier is applied first.
 */
@Composable
fun drawInviteFriendsButton(modifier: Modifier, onClick: () -> Unit) {
    // Because the click modifier comes after padding, taps on the 10dp padding ring do not trigger
    // onClick.
    Column(
        modifier = modifier
            .width(100.dp)
            .cardShadow(RoundedCornerShape(18.dp))
            .background(colorResource(2131102452), RoundedCornerShape(18.dp))
            .border(0.5.dp, colorResource(2131102463), RoundedCornerShape(18.dp))
            .padding(10.dp)
            .noRippleClickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(colorResource(2131102448), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The icon's tint matches the label colour beneath it.
            Image(
                painter = painterResource(2131232711),
                contentDescription = "Invite Friends",
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(colorResource(2131102488))
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(2132085103),
            color = colorResource(2131102488),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = smallLabelStyle
        )
    }
}

// Entries with the same score share the 1-based rank of the first entry with that score.
fun computeGroupIndices(entries: List<GroupLeaderboardEntry>): ArrayList<Int> {
    // The list is presized to the entry count, because exactly one rank is added per entry.
    val groupIndices = ArrayList<Int>(entries.size)
    var currentGroupIndex = 0
    // This starts as null, so the first entry always opens a group with rank 1.
    var lastPoints: Int? = null

    entries.forEachIndexed { index, entry ->
        val points = entry.leaderboardScore
        // A new group starts whenever the score differs from the previous entry's. For example,
        // scores [50, 40, 40, 30] give [1, 2, 2, 4], and non-adjacent ties such as [40, 30, 40]
        // give [1, 2, 3].
        if (lastPoints == null || points != lastPoints) {
            // A new group takes its 1-based position, so ranks skip past the size of the previous
            // tied group.
            currentGroupIndex = index + 1
            lastPoints = points
        }
        groupIndices.add(currentGroupIndex)
    }
    // An empty input gives an empty list.
    return groupIndices
}
