/*
 * Draws two pieces of a recipe screen as composable function objects: one comment row, and the
 * recipe description layout inside a BoxWithConstraints. Neither class keeps state of its own.
 * Every flag or measurement it reads or writes is a MutableState passed in by the caller, and
 * every user action goes back out through a callback or a view model argument. The comment row
 * picks its body from the comment's hidden flag: either a status caption, or reply, like and
 * dislike controls. The description layout stacks a top bar, a lazy list, a bottom bar chosen by
 * unlock state, and an optional info dialog.
 */
package app.comments.ui

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.applyImagePlaceholders
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import app.sync3.AnalyticsLogger
import app.comment.model.SocialCommentItem
import components.IconLabelButton
import app.database.coroutines.DatabaseViewModel
import app.ui3.InfoDialog
import app.notifications4.clickableWithDelay as debouncedClickable
import app.notifications4.noRippleClickable
import extensions.toTimeAgo
import app.ui.common.HapticFeedbackHandler as ReactionFeedback
import belderia.BelderiaViewModel
import app.recipe.RecipeDescriptionViewModel
import recipeui.GeassRecipeLockedBottomBar
import app.calorie.macros.LoadingFlagCallback
import recipeui.RecipeDescriptionTopBar
import app.calorie.macros.RecipeDetailLazyContent
import recipeui.RecipeLockedBottomBar
import recipeui.RecipeUnlockedBottomBar
import unnamed.bodyRegular
import unnamed.bodyText
import unnamed.captionMedium
import unnamed.captionRegular

internal class SocialCommentItemContent(
    private val onCommentPositioned: (SocialCommentItem, LayoutCoordinates) -> Unit,
    private val comment: SocialCommentItem,
    private val isProfileClickable: Boolean,
    private val menuOptions: List<*>,
    private val onProfileClick: (SocialCommentItem) -> Unit,
    private val showMenu: MutableState<Boolean>,
    private val highlightMentions: Boolean,
    private val context: Context,
    private val onReplyPreviewClick: (SocialCommentItem, String) -> Unit,
    private val onReplyClick: () -> Unit,
    private val likeProgress: LottieAnimationState,
    private val likeComposition: LottieCompositionResult,
    private val reactionFeedback: ReactionFeedback,
    private val onReaction: (Boolean) -> Unit,
    private val reactionPending: MutableState<Boolean>,
    private val likeState: MutableState<Boolean>,
    private val dislikeProgress: LottieAnimationState,
    private val dislikeComposition: LottieCompositionResult,
    private val dislikeState: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // isHidden drives three things below: the whole row fades to 25% opacity, the menu and the
        // column tap are disabled, and a status caption replaces the action row.
        val isHidden = comment.isHidden
        // onGloballyPositioned hands the caller this row's LayoutCoordinates together with its
        // comment after layout, so the caller can match each comment to where it sits on screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { onCommentPositioned(comment, it) }
                .alpha(if (isHidden) 0.25f else 1f),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The Coil request takes its Context from the composition, while toTimeAgo below uses
            // the constructor's context. The same drawable id fills all three placeholder slots.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(comment.avatarUrl)
                .applyImagePlaceholders(2131233649, 2131233649, 2131233649, true)
            // The avatar is a 32.dp circle. The tap handler is added only when isProfileClickable,
            // so a non-clickable avatar carries no click modifier.
            var avatarModifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
            if (isProfileClickable) {
                avatarModifier = avatarModifier.then(Modifier.noRippleClickable { onProfileClick(comment) })
            }
            AsyncImage(
                model = request,
                contentDescription = comment.userName,
                modifier = avatarModifier,
                contentScale = ContentScale.Crop
            )
            // Remembered so the same interaction source survives recomposition. With indication
            // set to null, tapping the column shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Tapping anywhere in the text column opens the same menu as the overflow icon. The
            // enabled condition matches the check at 169, so the menu cannot be opened by tapping
            // while no icon is shown.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = menuOptions.isNotEmpty() && !isHidden,
                        onClick = { showMenu.value = true }
                    )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The user name gets the same profile-click rule as the avatar, so both open
                    // the profile or neither does.
                    Text(
                        text = comment.userName,
                        modifier = if (isProfileClickable) {
                            Modifier.noRippleClickable { onProfileClick(comment) }
                        } else {
                            Modifier
                        },
                        color = colorResource(2131099869),
                        style = bodyRegular.copy(fontSize = 14.sp)
                    )
                    // A bullet prefix followed by the relative time built from createdAt.
                    Text(
                        text = "\u2022 " + comment.createdAt.toTimeAgo(context),
                        color = colorResource(2131102500),
                        style = captionRegular
                    )
                    // The weighted empty Box takes up the remaining width and pushes the menu icon
                    // to the row's end.
                    Box(Modifier.weight(1f))
                    if (menuOptions.isNotEmpty() && !isHidden) {
                        Box {
                            IconLabelButton(
                                painter = painterResource(2131231849),
                                contentDescription = stringResource(2132087674),
                                modifier = Modifier.padding(end = 14.dp),
                                size = 14.dp,
                                iconSize = 14.dp,
                                tint = colorResource(2131102500),
                                onClick = { showMenu.value = true }
                            )
                            // showMenu is the single open/close switch: the icon and the column
                            // tap set it to true, and the dismiss callback sets it back to false.
                            g_2.f(
                                expanded = showMenu.value,
                                dropdownItems = menuOptions as List<DropDownItem>,
                                itemContent = {},
                                onDismissRequest = { showMenu.value = false }
                            )
                        }
                    }
                }
                Spacer(Modifier.height(5.dp))
                // Keyed on text, mentions and highlightMentions, so the styled text is rebuilt
                // only when one of these changes. Changes to other comment fields, such as like
                // counts, reuse the cached value.
                val commentText = remember(comment.text, comment.mentions, highlightMentions) {
                    buildCommentText(comment, highlightMentions)
                }
                // A blank body skips the Text entirely, and the spacing before a quoted reply
                // shrinks to match.
                if (commentText.text.isNotBlank()) {
                    Text(
                        text = commentText,
                        color = colorResource(2131099869),
                        style = bodyText.copy(fontSize = 15.sp)
                    )
                }
                // Null and blank both become null, so "   " shows no preview, and the click lambda
                // below always receives non-blank text.
                val repliedText = comment.repliedText.takeUnless { it.isNullOrBlank() }
                if (repliedText != null) {
                    // 10.dp follows a visible body. With no body the preview sits 2.dp under the
                    // 5.dp spacer after the header.
                    Spacer(Modifier.height(if (commentText.text.isNotBlank()) 10.dp else 2.dp))
                    // The preview's enabled flag is !isHidden. Its click reports both the comment
                    // and the quoted text.
                    RepliedCommentPreview(comment.id, repliedText, !isHidden) {
                        onReplyPreviewClick(comment, repliedText)
                    }
                    Spacer(Modifier.height(10.dp))
                }
                // Hidden comments get a status caption instead of the reply and reaction row, so
                // no reaction can be sent from them.
                if (isHidden) {
                    // The first two statuses share one message
                    val statusText = when (comment.status.ordinal) {
                        // Maps by ordinal, so reordering the status enum changes which message
                        // shows. Ordinals above 2 throw NoWhenBranchMatchedException during
                        // composition.
                        0, 1 -> 2132086842
                        2 -> 2132087805
                        else -> throw NoWhenBranchMatchedException()
                    }
                    Text(
                        text = stringResource(statusText),
                        color = colorResource(2131102500),
                        style = captionRegular
                    )
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The colour follows the system dark-mode setting. The reply label at 234
                        // repeats the same choice.
                        val iconColor = if (isSystemInDarkTheme()) colorResource(2131100678) else colorResource(2131100692)
                        // A 20 by 32 dp decorative icon with no content description. Only the
                        // label next to it handles taps.
                        Image(
                            painter = painterResource(2131233636),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp, 32.dp),
                            colorFilter = ColorFilter.tint(iconColor)
                        )
                        Spacer(Modifier.width(8.dp))
                        // Only this label starts a reply. onReplyClick carries no comment, so the
                        // caller must already know which comment is in view.
                        Text(
                            text = stringResource(2132087230),
                            modifier = Modifier.noRippleClickable { onReplyClick() },
                            style = bodyRegular.copy(
                                color = if (isSystemInDarkTheme()) colorResource(2131100678) else colorResource(2131100692),
                                fontSize = 12.sp
                            )
                        )
                        // The weighted spacer pushes the like and dislike groups to the right
                        // edge.
                        Spacer(Modifier.weight(1f))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The branch follows comment.isLiked, not likeState. likeState and
                            // reactionPending are only written here, so the icon changes only when
                            // the caller supplies an updated comment.
                            if (comment.isLiked) {
                                Box(modifier = Modifier.size(32.dp), contentAlignment = Alignment.Center) {
                                    // Progress is passed as a lambda, so animation frames are read
                                    // during drawing instead of recomposing this row.
                                    LottieAnimation(
                                        composition = likeComposition.value,
                                        progress = { likeProgress.progress },
                                        modifier = Modifier.size(28.dp).noRippleClickable {
                                            // Tapping the liked animation gives haptic feedback,
                                            // marks a reaction as pending, sets likeState to false
                                            // and calls onReaction(true). Liking and unliking both
                                            // pass true, because the Boolean names the button, and
                                            // the direction sits in likeState.
                                            reactionFeedback.perform()
                                            reactionPending.value = true
                                            likeState.value = false
                                            onReaction(true)
                                        }
                                    )
                                }
                            } else {
                                // The 2000L argument to debouncedClickable applies only to this
                                // not-yet-liked button. The liked animation above uses
                                // noRippleClickable with no delay argument.
                                Box(
                                    modifier = Modifier
                                        .size(32.dp)
                                        .clip(RoundedCornerShape(32.dp))
                                        .debouncedClickable(2000L) {
                                            // Same order as the unlike path: feedback, then the
                                            // pending flag, then likeState set to true before the
                                            // callback reads it.
                                            reactionFeedback.perform()
                                            reactionPending.value = true
                                            likeState.value = true
                                            onReaction(true)
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // A static 28.dp icon centred in the 32.dp rounded box, so the
                                    // tap target is larger than the icon.
                                    Image(
                                        painter = painterResource(2131232535),
                                        contentDescription = "",
                                        modifier = Modifier.size(28.dp)
                                    )
                                }
                            }
                            // The 25.dp minimum width reserves room for the count, so the dislike
                            // group keeps its place when, for example, 9 becomes 10.
                            Text(
                                text = comment.likeCount.toString(),
                                modifier = Modifier.widthIn(min = 25.dp).wrapContentWidth(),
                                color = colorResource(2131099869),
                                textAlign = TextAlign.Start,
                                style = captionMedium.copy(fontSize = 13.sp)
                            )
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Mirrors the like group with its own composition, progress and
                            // dislikeState, and calls onReaction(false). It is likewise chosen by
                            // the comment's flag.
                            if (comment.isDisliked) {
                                Box(modifier = Modifier.size(32.dp), contentAlignment = Alignment.Center) {
                                    LottieAnimation(
                                        composition = dislikeComposition.value,
                                        progress = { dislikeProgress.progress },
                                        modifier = Modifier.size(28.dp).noRippleClickable {
                                            // Undoing a dislike sets dislikeState to false. Adding
                                            // one at 313 sets it to true. Both set reactionPending
                                            // first.
                                            reactionFeedback.perform()
                                            reactionPending.value = true
                                            dislikeState.value = false
                                            onReaction(false)
                                        }
                                    )
                                }
                            } else {
                                // The same 2000L delay argument as the like button.
                                Box(
                                    modifier = Modifier
                                        .size(32.dp)
                                        .clip(RoundedCornerShape(32.dp))
                                        .debouncedClickable(2000L) {
                                            reactionFeedback.perform()
                                            reactionPending.value = true
                                            dislikeState.value = true
                                            onReaction(false)
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(2131232377),
                                        contentDescription = "",
                                        modifier = Modifier.size(28.dp)
                                    )
                                }
                            }
                            // Extra end padding keeps the dislike count off the row's right edge.
                            Text(
                                text = comment.dislikeCount.toString(),
                                modifier = Modifier
                                    .widthIn(min = 25.dp)
                                    .wrapContentHeight()
                                    .wrapContentWidth()
                                    .padding(end = 10.dp),
                                color = colorResource(2131099869),
                                textAlign = TextAlign.Start,
                                style = captionMedium.copy(fontSize = 13.sp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Content lambda for a BoxWithConstraints that builds the recipe description screen. Besides
 * drawing, it publishes two measurements to shared state: the available width into expanded and
 * the bottom bar's height in dp into scrollState. The title, subtitle and dialog flags are shared
 * with RecipeDetailLazyContent and the dialog at 430.
 */
internal class RecipeDescriptionContent(
    private val host: Fragment,
    private val lazyListState: LazyListState,
    private val callback: RecipeDescriptionViewModel,
    private val userRepository: DatabaseViewModel,
    private val loadingCallback: LoadingFlagCallback,
    private val density: Density,
    private val expanded: MutableState<Dp>,
    private val recipeState: MutableState<RecipeUiState>,
    private val viewModel: BelderiaViewModel,
    private val ingredientSelection: MutableState<Boolean>,
    private val user: User,
    private val isEditable: Boolean,
    private val analytics: AnalyticsLogger,
    private val isLoading: MutableState<Boolean>,
    private val nameState: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val subtitleState: MutableState<String>,
    private val isPremium: Boolean,
    private val scrollState: MutableState<Dp>
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(p1: BoxWithConstraintsScope) {
        // with(p1) exposes maxWidth and the Box alignment modifiers used by the top bar and bottom
        // bar.
        with(p1) {
            // Written during every composition of this lambda, so expanded follows maxWidth
            // whenever the constraints change, for example after a resize.
            expanded.value = maxWidth
            // Aligned TopEnd. It receives a snapshot of recipeState.value, so it is recomposed
            // with the new value whenever recipeState changes.
            RecipeDescriptionTopBar(
                host,
                Modifier.align(Alignment.TopEnd),
                lazyListState,
                callback,
                recipeState.value,
                userRepository
            )
            // Ingredient in the middle of the list, falling back to the first one
            val uniqueID = recipeState.value.foodList.getOrNull(recipeState.value.foodList.size / 2)?.uniqueID
                ?: recipeState.value.foodList.firstOrNull()?.uniqueID
            // uniqueID comes from index size / 2. Five foods give index 2, the third item, and
            // four foods also give index 2. An empty list makes both lookups null, and null is
            // passed on. Two nested-scroll connections are chained: the interop connection lets
            // the list take part in nested scrolling with the hosting fragment's views, and
            // loadingCallback also receives scroll events as a connection.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .nestedScroll(loadingCallback),
                state = lazyListState,
                content = RecipeDetailLazyContent(
                    callback,
                    viewModel,
                    recipeState,
                    ingredientSelection,
                    user,
                    uniqueID,
                    this,
                    isEditable,
                    analytics,
                    isLoading,
                    nameState,
                    titleState,
                    subtitleState,
                    isPremium
                )
            )
            // Composed after the list, so the bottom bar is drawn over the list's lower part.
            // onSizeChanged turns the pixel height into dp through density: 168 px at density 2.0
            // gives 84.dp, stored in scrollState.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { size ->
                        scrollState.value = with(density) { size.height.toDp() }
                    }
            ) {
                // A 10.dp-tall surface with 10.dp shadow elevation placed at the top of the
                // stacking Box. The bar composed after it is drawn on top of it.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                        .background(Color.Transparent, RectangleShape),
                    shadowElevation = 10.dp
                ) {}
                // The unlock flag is checked first. The Belderia flag only chooses between the two
                // locked bars, and unlocked recipes share one bar.
                if (!recipeState.value.isRecipeUnlock) {
                    if (recipeState.value.isBelderiaRecipe()) {
                        // All three bars get the same callback, recipe snapshot and user, so only
                        // the choice of bar differs between states.
                        GeassRecipeLockedBottomBar(callback, recipeState.value, user)
                    } else {
                        RecipeLockedBottomBar(callback, recipeState.value, user)
                    }
                } else {
                    RecipeUnlockedBottomBar(callback, recipeState.value, user)
                }
            }
            // The dialog shows while nameState is true, with text from titleState and
            // subtitleState. Dismissing it clears nameState, so it stays closed until something
            // sets the flag again.
            if (nameState.value) {
                InfoDialog(
                    titleState.value,
                    subtitleState.value,
                    onDismiss = { nameState.value = false }
                )
            }
        }
    }
}
