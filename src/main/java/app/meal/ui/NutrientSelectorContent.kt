/*
 * Draws a rounded card holding an icon row and an optional tappable button, with every size,
 * offset and scale read from Animatable values owned by the caller. The card is recomposed as the
 * caller animates those values. The row shows either a static icon or a Lottie animation, followed
 * by an optional saved message. On each layout pass, the icon's position in the root and its pixel
 * size are written into launchAnimation and swipeMethod, so the caller can locate the icon.
 * Because it is an AnimatedVisibilityScope extension, it can only be called from inside
 * AnimatedVisibility content.
 */
package app.meal.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.notifications4.onClickModifier as appClickable
import app.notifications4.NotificationUtils.toScaledSize
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult

/**
 * Each Animatable parameter is read through .value during composition, so changing it while an
 * animation runs recomposes this content; showError, showSavedMessage and iconSize together decide
 * whether the button row appears and how large it is.
 */
@Composable
private fun AnimatedVisibilityScope.NutrientSelectorContent(
    startMargin: Animatable<Dp, *>,
    endMargin: Animatable<Dp, *>,
    style: StreakBannerStyle,
    spacing: Float,
    showError: MutableState<Boolean>,
    iconSize: Animatable<Float, *>,
    showSavedMessage: MutableState<Boolean>,
    alphaState: Animatable<Float, *>,
    savedText: AnnotatedString,
    activeColor: Animatable<Dp, *>,
    showProgressIndicator: Boolean,
    backgroundColor: Animatable<Dp, *>,
    onDismiss: LottieAnimationState,
    launchAnimation: MutableState<Offset>,
    swipeMethod: MutableState<IntSize>,
    valueState: LottieCompositionResult,
    onClick: () -> Unit
) {
    // The wrapping box sizes itself to the card, so the card is centered within exactly its own
    // bounds.
    Box(Modifier.wrapContentSize()) {
        // The card measures startMargin by endMargin; the background and the 1dp border use the
        // same corner radius of spacing dp, so the border traces the filled shape.
        Box(
            Modifier
                .width(startMargin.value)
                .height(endMargin.value)
                .background(colorResource(style.cardColorRes), RoundedCornerShape(spacing.dp))
                .border(1.dp, colorResource(style.borderColorRes), RoundedCornerShape(spacing.dp))
                .align(Alignment.Center)
        ) {
            // Children are stacked in the vertical middle of the card and aligned to its left
            // edge.
            Column(
                Modifier.fillMaxSize(),
                Arrangement.Center,
                Alignment.Start
            ) {
                Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
                    Box(Modifier) {
                        // The static icon is 40dp square after a 15dp start inset and is shifted
                        // down by activeColor's current Dp.
                        val iconModifier = Modifier
                            .padding(start = 15.dp)
                            .size(40.dp)
                            .offset(x = 0.dp, y = activeColor.value)
                            .onGloballyPositioned { coordinates ->
                                launchAnimation.value = coordinates.positionInRoot()
                                // positionInRoot is measured from the composition root, and size
                                // is in pixels rather than Dp.
                                swipeMethod.value = coordinates.size
                            }
                        // Static icon while the animation composition is not available
                        if (showProgressIndicator && valueState.value == null) {
                            // The static icon appears only while showProgressIndicator is true and
                            // no composition is loaded; whenever showProgressIndicator is false,
                            // the Lottie branch runs even with a null composition.
                            val iconRes = style.iconRes
                            // Without an icon resource, a filled circle in style.iconColor takes
                            // the same modifier, so the reported position and size match the image
                            // case.
                            if (iconRes != null) {
                                Image(painterResource(iconRes), null, iconModifier)
                            } else {
                                Box(iconModifier.background(style.iconColor, CircleShape))
                            }
                        } else {
                            // The frame shown follows onDismiss.progress on every read. The size
                            // comes from backgroundColor rather than 40dp and there is no 15dp
                            // inset, so the reported position and size differ from the static
                            // icon.
                            LottieAnimation(
                                composition = valueState.value,
                                progress = { onDismiss.progress },
                                modifier = Modifier
                                    .wrapContentSize()
                                    .size(backgroundColor.value)
                                    .offset(y = activeColor.value)
                                    .onGloballyPositioned { coordinates ->
                                        launchAnimation.value = coordinates.positionInRoot()
                                        swipeMethod.value = coordinates.size
                                    }
                            )
                        }
                    }
                    // scale(1f, alphaState) squashes only the height; at 0 the text is invisible
                    // but still takes its full layout space, because scaling does not change
                    // measurement.
                    if (showSavedMessage.value) {
                        Spacer(Modifier.width(5.dp))
                        // Long messages wrap to at most two lines and then end with an ellipsis.
                        Text(
                            savedText,
                            Modifier
                                .scale(1f, alphaState.value)
                                .padding(end = 10.dp),
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 2,
                            style = TextStyle(
                                fontSize = 16.toScaledSize(),
                                fontFamily = FontFamily(Font(2131296270)),
                                color = colorResource(2131099993)
                            )
                        )
                    }
                }
                // The button row is added only while showError is true; iconSize scales the whole
                // group about its center without changing its layout size.
                if (showError.value) {
                    Column(Modifier.scale(iconSize.value, iconSize.value)) {
                        Spacer(Modifier.height(5.dp))
                        // The button spans the width less 18dp on each side and is 38dp tall; a
                        // 100dp corner radius is more than half that height, so both ends are
                        // fully round.
                        Box(
                            Modifier
                                .fillMaxWidth(1f)
                                .padding(start = 18.dp, end = 18.dp, bottom = 5.dp)
                                .height(38.dp)
                                .background(colorResource(style.buttonColorRes), RoundedCornerShape(100.dp))
                                .appClickable { onClick() }
                        ) {
                            Text(
                                stringResource(2132084801),
                                Modifier.align(Alignment.Center),
                                style = TextStyle(
                                    fontSize = 14.toScaledSize(),
                                    fontFamily = FontFamily(Font(2131296269)),
                                    color = colorResource(2131099993)
                                )
                            )
                        }
                        // The closing spacer mirrors the opening one, keeping 5dp above and below
                        // the button.
                        Spacer(Modifier.height(5.dp))
                    }
                }
            }
        }
    }
}
