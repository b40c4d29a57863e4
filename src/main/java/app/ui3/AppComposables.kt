/*
 * Reusable Compose pieces for several screens: a post-writing prompt gated by premium status,
 * loading placeholders, a blocking dialog, a food category row, status messages for a group list,
 * and a chat image row that animates between screens. The functions do not call one another and
 * keep no state of their own; every visible choice comes from parameters such as isPremiumUser,
 * isVisible, state or isLoading. SharedImageItem takes its SharedTransitionScope and
 * AnimatedContentScope from the caller, and the image on the other screen must use the same
 * "image/<id>" key to animate.
 */
package app.ui3

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import buttons.RoundedButton as ClickableButton
import foodcategory.FoodCategory
import app.ui.GroupListState
import app.social.chat.ImageDetail
import app.ui.compose2.getCategoryIconRes
import app.ui.compose2.getCategoryLabelRes
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect as loadingEffect
import app.notifications4.onClickModifier as simpleClickable
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import unnamed.TextStyles

@Composable
fun WritePostSection(
    isPremiumUser: Boolean,
    hasContent: Boolean = true,
    onWriteNewPost: () -> Unit,
) {
    // The style choice is the reverse of the color choice: non-premium users get the larger title
    // style in the disabled color, and premium users get the regular title style in
    // week_title_text.
    val titleStyle = if (!isPremiumUser) TextStyles.largeTitleStyle() else TextStyles.titleStyle()
    val textColor = if (isPremiumUser) {
        colorResource(id = R.color.week_title_text)
    } else {
        colorResource(id = R.color.disabled_text)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(88.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painterResource(R.drawable.ic_write_new_post),
                contentDescription = "Write new post",
                modifier = Modifier.size(72.dp),
            )
        }

        // Only non-premium users get this 24dp gap between the icon and the title; premium users
        // get their 24dp gap later, above the button.
        if (!isPremiumUser) {
            Spacer(modifier = Modifier.height(24.dp)
            )
        }

        Text(
            text = stringResource(R.string.write_new_post),
            color = textColor,
            style = titleStyle,
        )

        // When hasContent is false, only the icon and title are drawn, with no upgrade text and no
        // button. With hasContent true and isPremiumUser false, the upgrade text shows and
        // onWriteNewPost is never reachable from this section; with both true, the Create post
        // button calls onWriteNewPost.
        if (hasContent) {
            if (!isPremiumUser) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.upgrade_to_premium_to_share),
                    color = colorResource(id = R.color.week_title_text),
                    style = TextStyles.titleStyle(),
                )
            } else {
                Spacer(modifier = Modifier.height(24.dp))
                ClickableButton(
                    text = stringResource(R.string.create_post),
                    onClick = onWriteNewPost,
                    contentPadding = PaddingValues(horizontal = 28.dp, vertical = 12.dp),
                )
            }
        }
    }
}

/**
 * Draws a full-width card with rounded corners in the icon_active color and no content; it takes
 * no parameters, so callers cannot resize or restyle it.
 */
@Composable
fun LoadingIndicator() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.icon_active)),
    ) {}
}

/**
 * The caller's modifier comes first and loadingEffect is appended, so the caller sets the size and
 * the shimmer covers that whole area.
 */
@Composable
fun ProgressBar(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.loadingEffect(),
        shape = RoundedCornerShape(16.dp),
        color = colorResource(id = R.color.icon_active),
    ) {}
}

/**
 * While isVisible is true, a dialog with empty content is shown. Back presses and taps outside are
 * disabled, and onDismissRequest does nothing, so it only goes away when the caller passes
 * isVisible = false.
 */
@Composable
fun ToastEffect(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
) {
    if (isVisible) {
        Dialog(
            onDismissRequest = {},
            properties =
                DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                ),
            content = {
            },
        )
    }
}

/**
 * The context is only passed to getCategoryIconRes; the label resource is looked up without it.
 * Tapping anywhere on the row passes this same foodCategory back through onClick.
 */
@Composable
fun FoodCategoryItem(
    foodCategory: FoodCategory,
    context: Context,
    onClick: (FoodCategory) -> Unit,
) {
    val rowModifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .simpleClickable {
                onClick(foodCategory)
            }

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(foodCategory.getCategoryIconRes(context)),
            contentDescription = "food category icon",
            modifier = Modifier.size(30.dp),
        )
        BasicText(
            text = stringResource(foodCategory.getCategoryLabelRes()),
            modifier = Modifier.padding(start = 5.dp),
            style =
                TextStyles.bodyStyle().copy(
                    color = colorResource(R.color.primary_text),
                ),
        )
    }
}

/**
 * Mimics one list row while data loads: a 40dp shimmering circle, then two rounded bars of
 * 140x16dp and 180x14dp stacked 6dp apart.
 */
@Composable
fun ShimmerPlaceholder() {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .size(40.dp)
                    .shimmerForegroundEffect(CircleShape),
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the text bars all width left after the 40dp circle and the 12dp spacer,
        // so the fixed-width bars stay left-aligned within it.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Box(
                modifier =
                    Modifier
                        .width(140.dp)
                        .height(16.dp)
                        .shimmerForegroundEffect(RoundedCornerShape(8.dp)),
            )
            Box(
                modifier =
                    Modifier
                        .width(180.dp)
                        .height(14.dp)
                        .shimmerForegroundEffect(RoundedCornerShape(8.dp)),
            )
        }
    }
}

/**
 * Draws a message for the non-list states of the group list. MY_GROUPS draws nothing, leaving the
 * space for the caller to show the actual groups.
 */
@Composable
fun ResultStateContent(state: GroupListState) {
    when (state) {
        // Shows a single caption line at 14sp telling the user the network is unavailable.
        GroupListState.NO_CONNECTION ->
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp, vertical = 12.dp),
            ) {
                Text(
                    text = stringResource(R.string.network_unavailable),
                    color = colorResource(id = R.color.icon_color),
                    style = TextStyles.captionStyle().copy(fontSize = 14.sp),
                )
            }
        // Shows a centered chat icon inside a 72dp circle, then a title and an explanation. The
        // 64dp vertical padding keeps the block away from surrounding content.
        GroupListState.EMPTY ->
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp, vertical = 64.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier =
                        Modifier
                            .size(72.dp)
                            .background(
                                color = colorResource(id = R.color.chat_input_border),
                                shape = CircleShape,
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_chat_24),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp),
                        tint = colorResource(id = R.color.icon_color),
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.no_groups_yet),
                    color = colorResource(id = R.color.disabled_text),
                    textAlign = TextAlign.Center,
                    style = TextStyles.titleStyle(),
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(R.string.create_communities_to_connect),
                    color = colorResource(id = R.color.second_text),
                    textAlign = TextAlign.Center,
                    style = TextStyles.bodyStyle(),
                )
            }
        GroupListState.MY_GROUPS -> {}
    }
}

/**
 * Renders one chat image row: a small avatar slot on the left, then the image itself, wrapped in a
 * shared element so it can grow into a detail view. horizontalArrangement comes from the caller,
 * which lets the same row line up at either side. isLoading dims the image and blocks taps until
 * loading ends.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedImageItem(
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    imageDetail: ImageDetail,
    isLoading: Boolean,
    profileImageUrl: String? = null,
    horizontalArrangement: Arrangement.Horizontal,
    onImageClick: () -> Unit,
) {
    val imageShape = RoundedCornerShape(12.dp)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Bottom,
    ) {
        // A null URL and an empty URL both take the Spacer branch. The Spacer has the same 24dp
        // size and 12dp end padding as the avatar, so the image sits at the same offset whether or
        // not an avatar is shown.
        if (!profileImageUrl.isNullOrEmpty()) {
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(profileImageUrl)
                        .placeholder(R.drawable.ic_image)
                        .crossfade(true)
                        .build(),
                contentDescription = "Icono de usuario",
                modifier =
                    Modifier
                        .padding(end = 12.dp)
                        .size(24.dp)
                        .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else {
            Spacer(
                modifier =
                    Modifier
                        .padding(end = 12.dp)
                        .size(24.dp),
            )
        }

        with(sharedTransitionScope) {
            // The memory cache key, the placeholder cache key and the shared element key are all
            // built from the same string. For id 7, each is "image/7". The placeholder key lets
            // Coil show a copy of that image already in its memory cache while a new load runs, so
            // another screen using the same key can show this picture at once during the
            // transition.
            val imageRequest =
                ImageRequest.Builder(LocalContext.current)
                    .data(imageDetail.imageUrl)
                    .crossfade(true)
                    .placeholder(R.drawable.ic_image)
                    .memoryCacheKey("image/${imageDetail.id}")
                    .placeholderMemoryCacheKey("image/${imageDetail.id}")
                    .build()

            // sharedElement comes first in the chain, so the animated bounds wrap the size-capped,
            // clipped image. sizeIn caps it at 150dp in each direction while still letting smaller
            // images shrink, and alpha drops to 0.5 while isLoading is true.
            var imageModifier =
                Modifier
                    .sharedElement(
                        rememberSharedContentState(key = "image/${imageDetail.id}"),
                        animatedVisibilityScope = animatedContentScope,
                        boundsTransform = BoundsTransform { _, _ -> spring() },
                    )
                    .sizeIn(maxWidth = 150.dp, maxHeight = 150.dp)
                    .clip(imageShape)
                    .alpha(if (isLoading) 0.5f else 1f)
            // The image is only clickable once it has finished loading.
            if (!isLoading) {
                // clickable is appended last, so the tap area matches the clipped image bounds.
                // While isLoading is true, the image has no click handler and onImageClick cannot
                // fire.
                imageModifier = imageModifier.then(Modifier.clickable { onImageClick() })
            }

            AsyncImage(
                model = imageRequest,
                contentDescription = "Imagen enviada",
                modifier = imageModifier,
                contentScale = ContentScale.Crop,
            )
        }
    }
}
