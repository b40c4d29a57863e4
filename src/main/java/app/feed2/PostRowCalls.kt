package app.feed2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.MailOutline
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.social.reactions.ReactionType
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.R
import com.google.common.reflect.v_2

/*
 * The post row's image and action rows (PostItemVisibilityContent) under the names the row calls them.
 */

/** The row's icon and count colour, as its settings button: 2131100683 in the light theme, 2131100681 in the dark. */
@Composable
private fun postActionColor(): Color =
    if (!isSystemInDarkTheme()) colorResource(2131100683) else colorResource(2131100681)

/**
 * The post's photo [imageUrl], the whole width of the row at [aspectRatio] (width over height; square when
 * unknown), cropped to fill; a tap runs [onClick] while [enabled]. While the post is the [isSelected] one, the
 * photo is the shared element that the feed's image viewer opens from (SharedImageContent's key
 * "shared-image/" and the post id, the viewer item's transition key).
 * Guess: a portrait photo is shown at most 4:5 tall; [imageConfig] is not read (nothing tells what it holds).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun v_2.n(
    postId: Long,
    imageUrl: String,
    aspectRatio: Float?,
    isPortrait: Boolean,
    modifier: Modifier,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    isSelected: Boolean,
    imageConfig: Any?,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val ratio = (aspectRatio ?: 1f).let { if (isPortrait) it.coerceAtLeast(4f / 5f) else it }
    val sharedModifier = if (isSelected) {
        with(sharedTransitionScope) {
            Modifier.sharedElement(rememberSharedContentState("shared-image/$postId"), animatedContentScope)
        }
    } else {
        Modifier
    }
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier
            .then(sharedModifier)
            .fillMaxWidth()
            .aspectRatio(ratio)
            .clickable(enabled = enabled, onClick = onClick),
        contentScale = ContentScale.Crop,
    )
}

/**
 * The post's reactions: the like and dislike buttons with their counts. A tap hands [onReaction] the post and the
 * reaction's [ReactionType] name (the feed's reactToPost reads it so; the feed removes a reaction given again).
 * The set reaction is drawn in the primary colour; the buttons wait while the post is posting or its reaction
 * request runs.
 */
@Composable
fun v_2.l(item: FeedPostListItem, onReaction: (FeedPostListItem, String) -> Unit) {
    val enabled = !item.isPending && !item.isReactionLoading
    val color = postActionColor()
    val selectedColor = colorResource(R.color.primary)
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onReaction(item, ReactionType.Like.name) }, enabled = enabled) {
            Icon(
                Icons.Filled.ThumbUp,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (item.isLiked) selectedColor else color,
            )
        }
        Text(item.numLikes.toString(), color = color, fontSize = 13.sp)
        IconButton(onClick = { onReaction(item, ReactionType.Dislike.name) }, enabled = enabled) {
            Icon(
                painterResource(R.drawable.ic_thumbs_down),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (item.isDisliked) selectedColor else color,
            )
        }
        Text(item.numDislikes.toString(), color = color, fontSize = 13.sp)
    }
}

/**
 * The post's comments button with [commentCount] (the count the feed shows for it) and its share button; each
 * hands the post to [onCommentsClick] or [onShareClick]. Both wait while the post is posting.
 */
@Composable
fun v_2.m(
    item: FeedPostListItem,
    commentCount: Int,
    onCommentsClick: (FeedPostListItem) -> Unit,
    onShareClick: (FeedPostListItem) -> Unit,
) {
    val color = postActionColor()
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
        IconButton(onClick = { onCommentsClick(item) }, enabled = !item.isPending) {
            Icon(Icons.Outlined.MailOutline, contentDescription = null, modifier = Modifier.size(20.dp), tint = color)
        }
        Text(commentCount.toString(), color = color, fontSize = 13.sp)
        IconButton(onClick = { onShareClick(item) }, enabled = !item.isPending) {
            Icon(Icons.Outlined.Share, contentDescription = null, modifier = Modifier.size(20.dp), tint = color)
        }
    }
}
