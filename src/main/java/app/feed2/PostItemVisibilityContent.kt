/*
 * Renders one feed post card: a header row with the user avatar and an optional group badge, the
 * name and verified icon, a group-and-date caption, an optional label chip and a settings button
 * with its menu; then the post text, an optional image section and a bottom action row. The caller
 * owns showMenu. The settings button sets it true and the menu's dismiss lambda sets it false. A
 * pending item is dimmed, its settings button is disabled, and !item.isPending is also passed to
 * the menu and image calls.
 */
package app.feed2

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.facebook.appevents.g_2
import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.withPlaceholders
import components.ActionIconButton
import app.notifications4.clickableWithDelay as debouncedClickable
import utils.nonScaledSp as fixedFontSize
import extensions.formatPostDate
import images.PostImageConfig
import java.util.Date
import unnamed.bodyTextStyle
import unnamed.captionTextStyle
import unnamed.nameTextStyle
import androidx.compose.ui.unit.sp

/**
 * The date and context are used only to format the caption. commentCount goes to the bottom row
 * next to item. The image gets a selected flag from comparing selectedKey with itemKey.
 */
@Composable
fun AnimatedVisibilityScope.PostItemVisibilityContent(
    modifier: Modifier,
    item: FeedPostListItem,
    showImageSection: Boolean,
    itemKey: String,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    selectedKey: String,
    imageConfig: PostImageConfig,
    onImageClick: (String?, String?) -> Unit,
    onUserClick: (FeedPostListItem) -> Unit,
    showGroup: Boolean,
    onDateClick: (FeedPostListItem) -> Unit,
    date: Date,
    context: Context,
    onSettingsClick: () -> Unit,
    menuOptions: List<Any>,
    showMenu: MutableState<Boolean>,
    onReaction: (FeedPostListItem, String) -> Unit,
    commentCount: Int,
    onCommentsClick: (FeedPostListItem) -> Unit,
    onShareClick: (FeedPostListItem) -> Unit,
) {
    Box(modifier.fillMaxWidth()) {
        // The alpha is applied to the Column that holds every section, so a pending item dims the
        // header, text, image and action row together. The 18 dp horizontal padding insets all of
        // them.
        Column(
            Modifier
                .fillMaxWidth()
                .alpha(if (item.isPending) 0.42f else 1f)
                .padding(horizontal = 18.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The avatar and the name row both call onUserClick through clickableWithDelay
                // with 1500L, so either tap target triggers the same user action.
                Box(Modifier.debouncedClickable(1500L) { onUserClick(item) }) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(item.userPhotoUrl)
                            .withPlaceholders(2131233649, 2131233649, 2131233649, true),
                        contentDescription = "Foto del usuario",
                        modifier = Modifier.size(40.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                    // The group photo here and the group name in the caption are both gated by
                    // showGroup, so item.group is only read when it is true. The badge is offset
                    // past the avatar's bottom-end corner. It is drawn as background, then clip,
                    // then 1.5 dp padding, which leaves a thin colored ring around the 20 dp
                    // image.
                    if (showGroup) {
                        // Small group avatar overlapping the bottom end of the user avatar
                        Box(
                            Modifier
                                .align(Alignment.BottomEnd)
                                .offset(5.dp, 1.dp)
                                .background(colorResource(2131102751), CircleShape)
                                .clip(CircleShape)
                                .padding(1.5.dp)
                        ) {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(item.group.photoUrl)
                                    .withPlaceholders(2131233643, 2131233643, 2131233643, true),
                                contentDescription = "Foto del usuario",
                                modifier = Modifier.size(20.dp).clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
                // The Row's spacedBy(8.dp) also applies around this Spacer, so the gap between
                // avatar and text column is 8 + 2 + 8 = 18 dp.
                Spacer(Modifier.width(2.dp))
                // weight(1f) gives this column the leftover width, so the chip and settings button
                // keep their size and the single-line name and caption ellipsize instead.
                Column(Modifier.weight(1f)) {
                    Row(
                        modifier = Modifier.debouncedClickable(1500L) { onUserClick(item) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = item.userName,
                            color = colorResource(2131099869),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = nameTextStyle().copy(fontSize = 15.sp),
                        )
                        if (item.isVerified) {
                            Spacer(Modifier.width(4.dp))
                            Image(
                                painter = painterResource(2131233648),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                            )
                        }
                    }
                    Spacer(Modifier.height(1.dp))
                    val density = LocalDensity.current
                    // Placeholder takes text units, so 3.dp is converted to sp with the current
                    // density. The bullet content is a gray circle that fills that 3×3 dp box.
                    val inlineContent = mapOf(
                        "bulletContent" to InlineTextContent(
                            Placeholder(
                                with(density) { 3.dp.toSp() },
                                with(density) { 3.dp.toSp() },
                                PlaceholderVerticalAlign.Center,
                            )
                        ) {
                            Box(Modifier.fillMaxSize().background(Color.Gray, CircleShape))
                        }
                    )
                    // With showGroup the caption reads group name, two spaces, bullet, two spaces,
                    // then the formatted date. Without it, only the date appears. The spans set 14
                    // sp for the group name and 13 sp for the date, overriding the Text style's 14
                    // sp inside them.
                    val dateText = buildAnnotatedString {
                        if (showGroup) {
                            withStyle(SpanStyle(fontSize = 14.sp, fontFamily = FontFamily(Font(2131296269)))) {
                                append(item.group.name)
                            }
                            append("  ")
                            appendInlineContent("bulletContent")
                            append("  ")
                        }
                        withStyle(SpanStyle(fontSize = 13.sp, fontFamily = FontFamily(Font(2131296269)))) {
                            append(formatPostDate(date, context))
                        }
                    }
                    // The "bulletContent" key in dateText renders only because the matching
                    // inlineContent map is passed here. Date taps use 2000L, while user taps use
                    // 1500L.
                    Text(
                        text = dateText,
                        modifier = Modifier.debouncedClickable(2000L) { onDateClick(item) },
                        color = if (isSystemInDarkTheme()) colorResource(2131100681) else colorResource(2131100683),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        inlineContent = inlineContent,
                        style = captionTextStyle().copy(fontSize = 14.sp),
                    )
                }
                // The chip adds 8 dp before it and 5 dp after it, in addition to the Row's
                // spacing. RoundedCornerShape(100) is a 100 percent corner, which gives a pill
                // shape. Its text uses the same light/dark color pair as the caption and the
                // settings icon tint.
                if (item.showLabel) {
                    Spacer(Modifier.width(8.dp))
                    Box(
                        Modifier
                            .background(
                                colorResource(if (!isSystemInDarkTheme()) 2131100674 else 2131100700),
                                RoundedCornerShape(100),
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = stringResource(2132087852),
                            maxLines = 1,
                            style = bodyTextStyle().copy(
                                color = if (!isSystemInDarkTheme()) colorResource(2131100683) else colorResource(2131100681),
                                fontSize = fixedFontSize(11),
                            ),
                        )
                    }
                    Spacer(Modifier.width(5.dp))
                }
                // Opening the menu takes two steps: onSettingsClick runs first, then showMenu
                // becomes true. g_2.f receives showMenu.value && !item.isPending, so a pending
                // item passes false even if showMenu was left true. The last lambda resets
                // showMenu to false.
                Box(Modifier) {
                    ActionIconButton(
                        painter = painterResource(2131233659),
                        contentDescription = "Ajustes de Post",
                        size = 20.dp,
                        iconSize = 16.dp,
                        tint = if (!isSystemInDarkTheme()) colorResource(2131100683) else colorResource(2131100681),
                        enabled = !item.isPending,
                        onClick = {
                            onSettingsClick()
                            showMenu.value = true
                        },
                    )
                    g_2.f(
                        null,
                        showMenu.value && !item.isPending,
                        menuOptions,
                        false,
                        DpOffset(0.dp, 0.dp),
                        0L,
                        null,
                        {},
                        { showMenu.value = false },
                    )
                }
            }
            // When text is present there is 8 dp above it and 6 dp below it. Empty text is
            // replaced by a single 8 dp spacer.
            if (item.text.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                v_2.i(
                    item.text,
                    bodyTextStyle().copy(fontSize = 15.sp, textAlign = TextAlign.Start, lineHeight = 20.sp),
                    null,
                    0L,
                    0L,
                    0L,
                )
                Spacer(Modifier.height(6.dp))
            } else {
                Spacer(Modifier.height(8.dp))
            }
            val imageUrl = item.imageUrl
            // The section is entered when there is a URL or when showImageSection forces it. A
            // missing URL is passed to v_2.n as an empty string, while the click lambda forwards
            // the raw, possibly null, item.imageUrl.
            if (imageUrl != null || showImageSection) {
                val imageHeight = item.imageHeight
                val imageWidth = item.imageWidth
                val imageAspectRatio = item.imageAspectRatio
                // Aspect ratio is never allowed below 0.1
                val aspectRatio: Float? = if (imageAspectRatio != null) {
                    imageAspectRatio.coerceAtLeast(0.1f)
                } else if ((imageWidth ?: 0) > 0 && (imageHeight ?: 0) > 0) {
                    (imageWidth!!.toFloat() / imageHeight!!).coerceAtLeast(0.1f)
                } else {
                    null
                }
                // Orientation comes only from the stored dimensions, never from imageAspectRatio.
                // So 1080×1350 is portrait, but an item with only a ratio of 0.5 and no dimensions
                // gets false.
                val isPortrait = if ((imageWidth ?: 0) > 0 && (imageHeight ?: 0) > 0) {
                    imageHeight!! > imageWidth!!
                } else {
                    false
                }
                // RoundedCornerShape(25) rounds the corners by 25 percent of the shorter side. The
                // 4 dp bottom padding is applied before the clip.
                v_2.n(
                    item.id,
                    imageUrl ?: "",
                    aspectRatio,
                    isPortrait,
                    Modifier.padding(bottom = 4.dp).clip(RoundedCornerShape(25)),
                    sharedTransitionScope,
                    animatedContentScope,
                    selectedKey == itemKey,
                    imageConfig,
                    !item.isPending,
                    { onImageClick(item.id, item.imageUrl) },
                )
            }
            Spacer(Modifier.height(5.dp))
            // SpaceBetween places v_2.l at the start and v_2.m at the end. The 24 dp bottom
            // padding separates this card from whatever follows it.
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                v_2.l(item, onReaction)
                v_2.m(item, commentCount, onCommentsClick, onShareClick)
            }
        }
    }
}
