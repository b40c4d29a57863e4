@file:JvmName("AppComposablesKt")

package app.ui3
import com.dalrivo.technologies.Draleto.R

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.fragment.app.Fragment
import app.compose.util.SharePostButton
import app.social.chat.Reply
import app.social.chat.ReplyType
import app.ui.GroupListState
import app.ui.components.TopBar
import coil.compose.AsyncImage
import coil.request.ImageRequest
import group.model.Group as NTGroup

@Composable
fun ReplyBody(
    reply: Reply,
    arrangement: Arrangement.Horizontal?,
    onReplyPress: () -> Unit,
) {
    // The share types fall back to a placeholder message when there is no shared resource JSON.
    // They never show text or image content.
    when (reply.type) {
        ReplyType.STAR_SHARE, ReplyType.RESOURCE_SHARE, ReplyType.PROFILE_SHARE -> {
            val sharedResource = reply.sharedResourceJson
            // SharePostButton is only reached with a non-null resource. Otherwise the fixed
            // left-this message is shown.
            if (sharedResource != null) {
                SharePostButton(100.dp, sharedResource, onPress = onReplyPress)
            } else {
                Text(stringResource(R.string.left_this_rocket))
            }
        }
        ReplyType.IMAGE -> {
            // For image replies the image wins over text. Other types check text first and fall
            // back to the image.
            if (reply.imageUrl != null) {
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(reply.imageUrl)
                    .placeholder(2131233649)
                    .crossfade(true)
                    .build()
                // This is kept for the same onReplyPress, so clickable gets a stable lambda across
                // recompositions.
                val onPress = remember(onReplyPress) { { onReplyPress() } }
                AsyncImage(
                    model = request,
                    contentDescription = "Imagen del reply",
                    modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).clickable(onClick = onPress),
                    contentScale = ContentScale.Crop
                )
            } else if (reply.text != null) {
                LinkifiedChatText(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    text = reply.text,
                    isReply = true,
                    textColor = colorResource(2131100689),
                    arrangement = arrangement,
                    linkColor = colorResource(2131100679),
                    onClick = onReplyPress,
                    maxLines = 3
                )
            } else {
                // A reply with neither image nor text still renders a line instead of an empty
                // slot.
                Text(stringResource(R.string.left_this_rocket))
            }
        }
        else -> {
            if (reply.text != null) {
                LinkifiedChatText(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    text = reply.text,
                    isReply = true,
                    textColor = colorResource(2131100689),
                    arrangement = arrangement,
                    linkColor = colorResource(2131100679),
                    onClick = onReplyPress,
                    maxLines = 3
                )
            } else if (reply.imageUrl != null) {
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(reply.imageUrl)
                    .placeholder(2131233649)
                    .crossfade(true)
                    .build()
                val onPress = remember(onReplyPress) { { onReplyPress() } }
                AsyncImage(
                    model = request,
                    contentDescription = "Imagen del reply",
                    modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).clickable(onClick = onPress),
                    contentScale = ContentScale.Crop
                )
            } else {
                Text(stringResource(R.string.left_this_rocket))
            }
        }
    }
}

@Composable
fun GroupSection(
    title: String,
    groups: List<NTGroup>,
    isGroupsLoading: Boolean,
    groupListState: GroupListState?,
    onGroupClick: (NTGroup) -> Unit,
    onDismiss: (() -> Unit)?,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    onError: (() -> Unit)?,
    showSkeletonLoader: Boolean,
    suggestedGroups: List<NTGroup>?,
    isExpQuestionConfirmed: Boolean,
    joiningGroupIds: Set<String>?,
    onQuickLink: ((NTGroup) -> Unit)?,
    onJoinClick: ((NTGroup) -> Unit)?,
    onRequestClick: (() -> Unit)?,
    onSeeAllClick: (() -> Unit)?
) {
    Column(
        modifier = modifier.fillMaxSize().background(colorResource(2131102751), RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopBar(
            onBack = onDismiss,
            title = title,
            actions = { GroupSectionActions(isLoading, onError) },
            contentPadding = PaddingValues(18.dp, 10.dp, 18.dp, 10.dp)
        )

        // Keeps the last rows clear of the navigation bar
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                top = 8.dp,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 24.dp
            )
        ) {
            // The argument order differs from this function's parameter order, so keep it aligned
            // with groupSectionItems' signature when editing.
            groupSectionItems(
                isGroupsLoading,
                groups,
                showSkeletonLoader,
                suggestedGroups,
                isExpQuestionConfirmed,
                onGroupClick,
                groupListState,
                onSeeAllClick,
                joiningGroupIds,
                onQuickLink,
                onJoinClick,
                onRequestClick
            )
        }
    }
}

@Composable
fun ContentCard(
    modifier: Modifier,
    fragment: Fragment?,
    isExpanded: Boolean,
    isConfirmed: Boolean,
    onSubmit: Boolean,
    selectedGroupId: String?,
    expQuestionConfirmed: (String) -> Unit,
    isEnabled: () -> Unit,
    vibrateOnSwitch: () -> Unit,
    onConfirmedChange: (Boolean) -> Unit
) {
    val backgroundColor = colorResource(2131101562)
    // This state is created here and handed to SwitchCardContent, so the count survives the
    // fade-out and fade-in of that card.
    val counterState = remember { mutableIntStateOf(2) }
    // This is read once from the fragment arguments and defaults to false when there is no
    // fragment, no arguments or no such key. Later changes to the arguments are not picked up.
    val isFragment = remember {
        mutableStateOf(fragment?.arguments?.getBoolean("IS_FRAGMENT") ?: false)
    }
    val borderWidth = 1.5.dp
    // This is recomputed on every composition from isExpanded: 210dp when expanded and 285dp
    // otherwise. It matches the starting width in cardWidth.
    var borderSize: Dp = if (isExpanded) {
        210.dp
    } else {
        285.dp
    }
    val cardHeight = 250.dp
    val paddingSide = 30.dp + (if (isFragment.value) 55.dp else 0.dp)
    // This is seeded from isExpanded only once and is not recomputed when isExpanded changes.
    // SwitchCardContent receives the state holder, so it can resize the card and move the label.
    val cardWidth = remember { mutableStateOf(if (isExpanded) 210.dp else 285.dp) }
    val labelOffset = remember { Animatable(0.dp, Dp.VectorConverter) }
    val cornerRadius = 20.dp

    // Restarts whenever cardWidth changes, so the label follows a resized card. Once confirmed,
    // the target is cardHeight + borderWidth (250 + 1.5 = 251.5dp), which puts the label just
    // below the confirmed card's border.
    LaunchedEffect(isConfirmed, cardWidth.value) {
        labelOffset.animateTo(if (isConfirmed) cardHeight + borderWidth else cardWidth.value)
    }
    // Reports every change of isConfirmed, including its first value on entry, because
    // LaunchedEffect also runs on first composition.
    LaunchedEffect(isConfirmed) {
        onConfirmedChange(isConfirmed)
    }

    Box(modifier = modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .offset { IntOffset(0, (labelOffset.value + paddingSide).roundToPx()) }
                .zIndex(2f)
                .wrapContentSize()
                .background(colorResource(2131099874), RoundedCornerShape(cornerRadius))
                .padding(horizontal = 18.dp, vertical = 8.dp)
        ) {
            // isExpanded is checked before isConfirmed, so an expanded card always shows the
            // gender question text whether or not it is confirmed.
            val totalEngagementCount = if (isExpanded) {
                stringResource(R.string.gender_question)
            } else if (isConfirmed) {
                stringResource(R.string.empty_feed_message)
            } else {
                stringResource(R.string.no_posts_yet)
            }
            Text(
                totalEngagementCount,
                color = colorResource(2131102750),
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(2131296270))
            )
        }

        // The two cards cross-fade with the same spring stiffness, so their exit and enter run
        // together while isConfirmed flips. Both can be visible during the crossfade.
        AnimatedVisibility(
            visible = isConfirmed,
            enter = fadeIn(spring(stiffness = 400f)),
            exit = fadeOut(spring(stiffness = 400f))
        ) {
            ConfirmedCardContent(backgroundColor, onSubmit, cardHeight, paddingSide, selectedGroupId, cornerRadius)
        }

        val density = LocalDensity.current
        AnimatedVisibility(
            visible = !isConfirmed,
            enter = fadeIn(spring(stiffness = 400f)),
            exit = fadeOut(spring(stiffness = 400f))
        ) {
            SwitchCardContent(
                backgroundColor,
                onSubmit,
                cardWidth,
                paddingSide,
                selectedGroupId,
                cornerRadius,
                borderSize,
                density,
                isConfirmed,
                isExpanded,
                expQuestionConfirmed,
                isEnabled,
                vibrateOnSwitch,
                isFragment,
                onConfirmedChange,
                counterState
            )
        }
    }
}

@Composable
fun GroupList(
    groups: List<NTGroup>?,
    selectedGroups: Set<String>?,
    isLoading: Boolean,
    onGroupClick: ((NTGroup) -> Unit)?,
    onJoinClick: ((NTGroup) -> Unit)?,
    onRetrySync: (() -> Unit)?,
) {
    // The card size is held in remembered state and passed to groupCardItems, so every card in the
    // row shares one width and height, starting at 194 by 146dp.
    val cardWidth = remember { mutableStateOf(194.dp) }
    val cardHeight = remember { mutableStateOf(146.dp) }
    LazyRow(
        contentPadding = PaddingValues(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Item content depends on isLoading and on a possibly null groups list; both cases are
        // handled inside groupCardItems.
        groupCardItems(isLoading, groups, cardWidth, onRetrySync, selectedGroups, onJoinClick, onGroupClick, cardHeight)
    }
}
