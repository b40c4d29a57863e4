package podium

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.challenges.RankingUIState
import coil.compose.AsyncImage
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import groupdetail.GroupDetail
import rank.RankListItem
import theme.groupNameTextStyle
import theme.pointsTextStyle

/**
 * Guess: the ranking sheet's top part: the first three rows side by side (second, first, third), each a photo,
 * name and points that opens the member ([onMemberClick]), moved by [stepOffset]; below, the group and invite
 * buttons ([onOpenGroup], [onInvite]).
 */
@Composable
fun RankingPodium(
    state: RankingUIState,
    rows: List<RankListItem>,
    onOpenGroup: () -> Unit,
    stepOffset: Dp,
    onInvite: () -> Unit,
    groupDetail: GroupDetail?,
    onMemberClick: (String) -> Unit
) {
    val top = rows.take(3)
    val order = listOfNotNull(top.getOrNull(1), top.getOrNull(0), top.getOrNull(2))
    Column(
        modifier = Modifier.fillMaxWidth().offset(y = stepOffset).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom
        ) {
            order.forEach { row ->
                Column(
                    modifier = Modifier.weight(1f).clickable { onMemberClick(row.id) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(row.rank.toString(), style = pointsTextStyle())
                    AsyncImage(row.photo, row.username, Modifier.size(56.dp).clip(CircleShape))
                    Text(
                        row.username, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center, style = groupNameTextStyle()
                    )
                    Text(row.points.toString(), style = pointsTextStyle())
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onOpenGroup) { Text(state.group?.name ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis) }
            IconButton(onClick = onInvite) { Icon(Icons.Filled.Add, null) }
        }
    }
}
