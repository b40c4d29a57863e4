/*
 * Draws two Compose UI pieces and offers one serialization helper. The first piece is a rounded
 * promo card with a title, a pill button, a circled image and a close button. The second is a
 * tappable profile row showing an avatar, or a fallback icon, next to a nickname and an optional
 * username. The helper builds a primitive serial descriptor only after rejecting a blank name or
 * one already used by a built-in serializer. The suppressions let the file reach internal
 * kotlinx.serialization members such as BUILTIN_SERIALIZERS.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
package app.progress2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import components.CloseButton
import app.ui.dimens.Dimens
import app.notifications4.onClickModifier as customClickable
import extensions.scaledFontSize
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.internal.BUILTIN_SERIALIZERS
import kotlinx.serialization.internal.PrimitiveSerialDescriptor
import profilemodel.Profile
import theme.buttonTextStyle
import unnamed.itemSubtitleTextStyle
import unnamed.itemTitleTextStyle
import unnamed.titleTextStyle

/**
 * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
 */
lateinit var appContext: Context

@Composable fun MealPlanBanner(modifier: Modifier, isItemCompacted: Boolean, onClick: () -> Unit, onClose: () -> Unit) {
    // The close icon is drawn more transparent in dark theme (0.6) than in light theme (0.8).
    val closeIconAlpha = if (isSystemInDarkTheme()) 0.6f else 0.8f
    // Only the end padding shrinks in compact mode, which leaves more room on the trailing side.
    val spacing = if (isItemCompacted) Dimens.compactPadding else Dimens.screenPadding

    // Width is clamped to 300–500dp before filling. Padding comes before the background, so the
    // colored card sits inside the outer margins.
    Box(
        modifier = modifier
            .widthIn(300.dp, 500.dp)
            .fillMaxWidth()
            .padding(start = Dimens.screenPadding, top = Dimens.topPadding, end = spacing)
            .background(colorResource(2131101821), shape = RoundedCornerShape(24.dp))
            .graphicsLayer {
                // Clipping the layer to the card's rounded shape trims the 156dp circle and image
                // wherever they overhang the card's corners or edges.
                shape = RoundedCornerShape(24.dp)
                clip = true
            }
    ) {

        // The inner padding keeps the text and button off the card's rounded edge.
        Column(
            modifier = Modifier.padding(start = 18.dp, top = 16.dp, end = 20.dp, bottom = 16.dp)
        ) {

            Text(
                text = stringResource(2132086786),
                color = colorResource(2131101829),
                fontSize = scaledFontSize(16),
                style = titleTextStyle()
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The whole pill, padding included, is the tap target that forwards to onClick.
            Box(
                modifier = Modifier
                    .customClickable { onClick() }
                    .background(colorResource(2131101823), shape = RoundedCornerShape(100.dp))
                    .padding(horizontal = 16.dp, vertical = 7.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(2132086739),
                    color = colorResource(2131101825),
                    fontSize = scaledFontSize(14),
                    style = buttonTextStyle()
                )
            }
        }

// Banner image over a circular backdrop, placed at the end of the card
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(end = 20.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Box stacks its children in order, so this circle is drawn first and the image is
            // drawn over it at the same 156dp size.
            Box(
                modifier = Modifier
                    .size(156.dp)
                    .aspectRatio(1f)
                    .background(colorResource(2131101827), shape = CircleShape)
            )

            Image(
                painter = painterResource(2131231269),
                contentDescription = "Meal Plan Banner Image",
                modifier = Modifier.size(156.dp)
            )
        }

        // Declared last, so the close button sits above the image in the top-end corner.
        CloseButton(
            Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp),
            closeIconAlpha
        ) { onClose() }
    }
}

/**
 * Validates the name, then creates the descriptor. Any violation throws IllegalArgumentException
 * instead of returning.
 */
fun checkedPrimitiveDescriptor(serialName: String, kind: PrimitiveKind): PrimitiveSerialDescriptor {
    // isBlank rejects both "" and whitespace-only names such as "   ".
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    // A serial name may not be taken by any built-in serializer
    for (serializer in BUILTIN_SERIALIZERS.values) {
        // The match is exact and case-sensitive. For example, "kotlin.String" clashes with the
        // built-in String serializer, while "Kotlin.String" passes.
        if (serialName == serializer.descriptor.serialName) {
            throw IllegalArgumentException(
                """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exists ${serializer::class.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
            )
        }
    }
    // Reached only when the name is non-blank and unused by every built-in.
    return PrimitiveSerialDescriptor(serialName, kind)
}

/**
 * The whole row triggers onTap. The photo and username are shown only when their strings are
 * non-empty.
 */
@Composable
fun ClickableCard(modifier: Modifier = Modifier, profilePreview: Profile, onTap: () -> Unit) {

    // clickable is applied before padding, so the padded margin also responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onTap)
            .padding(horizontal = 18.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The 40dp circle clips its content and shows a background color behind the icon.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(colorResource(2131102449)),
            contentAlignment = Alignment.Center
        ) {
            // An empty URL skips the network load and shows the placeholder icon instead.
            if (profilePreview.photoURL.isNotEmpty()) {
                // Crop scaling fills the circle without letterboxing, and crossfade blends the
                // image in once it has loaded.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(profilePreview.photoURL)
                        .crossfade(true)
                        .build(),
                    contentDescription = profilePreview.nickname,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape),
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop
                )
            } else {
                // The 24dp icon is centered inside the 40dp circle, leaving an 8dp ring of
                // background on each side.
                Icon(
                    painter = painterResource(2131232679),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(2131102500)
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        // Weight gives the column the remaining width, so long names are ellipsized rather than
        // pushing the row wider.
        Column(
            modifier = Modifier.weight(1f)
        ) {

            Text(
                profilePreview.nickname,
                color = colorResource(2131099869),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = itemTitleTextStyle()
            )

            // With no username, only the nickname line is shown, and the row becomes shorter.
            if (profilePreview.username.isNotEmpty()) {
                Text(
                    profilePreview.username,
                    color = colorResource(2131102500),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = itemSubtitleTextStyle()
                )
            }
        }
    }
}
