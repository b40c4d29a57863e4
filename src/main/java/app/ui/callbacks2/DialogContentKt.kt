/*
 * Draws a rounded referral card with a two-colour horizontal gradient, in two forms built the same
 * way. ReferralCodeCard shows a title, a pill whose label depends on enabled, a caption and an
 * image. ReferralCodeBody shows the code itself in a pill that copies it to the clipboard when
 * tapped. ReferralCodeContent reads the code from the paywall view model's state and hands it to
 * ReferralCodeBody. In both layouts a weighted text column sits beside a fixed-width image slot,
 * and a tap on the card runs the caller's onClick.
 */
package app.ui.callbacks2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import app.paywall3.PayWallViewModel
import app.notifications4.onClickModifier as clickableArea
import app.notifications4.NotificationUtils.toScaledSize
import unnamed.captionTextStyle
import app.ui.theme.highlightTextStyle
import unnamed.titleTextStyle

/**
 * The card's height is either fixed by the caller or at least 147dp. enabled only changes which
 * label the pill shows; onClick is attached whatever its value.
 */
@Composable
fun ReferralCodeCard(
    onClick: () -> Unit,
    enabled: Boolean,
    height: Dp?
) {
    val borderColors = listOf(colorResource(R.color.color_referral_gradient_1), colorResource(R.color.color_referral_gradient_2))
    // The 15dp start padding comes before the clip and background, so it leaves a gap outside the
    // gradient rather than inside it.
    var modifier = Modifier.fillMaxWidth().padding(start = 15.dp)
        .clip(RoundedCornerShape(28.dp))
        .background(Brush.horizontalGradient(borderColors), RoundedCornerShape(28.dp))
    // Fixed height when one is given, otherwise only a minimum height
    if (height != null) {
        modifier = modifier.then(Modifier.height(height))
    }
    // For example, height = 120.dp gives exactly 120dp. With null, a card whose content needs
    // 100dp still becomes 147dp, while one needing 180dp grows to 180dp.
    if (height == null) {
        modifier = modifier.then(Modifier.heightIn(min = 147.dp))
    }

    // The click area is applied after the gradient and height but before the 20dp inner start
    // padding, so the whole card surface, including that padding, responds to taps.
    Row(
        modifier = modifier.clickableArea { onClick() }.padding(start = 20.dp, end = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) lets the text column take whatever width remains after the 110dp image slot.
        Column(
            modifier = Modifier.weight(1f).padding(vertical = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                stringResource(2132086937),
                modifier = Modifier.padding(start = 6.dp),
                style = titleTextStyle().copy(color = colorResource(2131101906), fontSize = 15.toScaledSize())
            )

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier
                    .background(
                        if (isSystemInDarkTheme()) colorResource(2131102789) else colorResource(2131102775),
                        RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 18.dp, vertical = 9.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is chosen by enabled, and the pill has no click handler of its own. In
                // dark theme the text uses the same colour resource that the pill background uses
                // in light theme, so the pair swaps between themes.
                Text(
                    if (enabled) stringResource(2132082981) else stringResource(2132082982),
                    modifier = Modifier,
                    style = highlightTextStyle().copy(
                        color = if (isSystemInDarkTheme()) colorResource(2131102775) else colorResource(2131099868),
                        fontSize = 14.toScaledSize(),
                        textAlign = TextAlign.Center
                    )
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                stringResource(2132086902),
                modifier = Modifier.padding(start = 6.dp),
                style = captionTextStyle().copy(
                    color = if (isSystemInDarkTheme()) colorResource(2131102785) else colorResource(2131101693),
                    fontSize = 11.toScaledSize()
                )
            )
        }

        // The zero height means this slot adds 110dp of width but nothing to the row's measured
        // height. The card height therefore comes from the column, the 147dp minimum or the fixed
        // height.
        Box(modifier = Modifier.width(110.dp).height(0.dp)) {
            Image(
                painter = painterResource(id = 2131231270),
                contentDescription = "",
                modifier = Modifier.size(145.dp).offset(20.dp, 10.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}


/**
 * collectAsStateWithLifecycle follows referralCodeState only while the lifecycle is at least
 * STARTED, its default, and recomposes when a new value arrives.
 */
@Composable
fun ReferralCodeContent(modifier: Modifier = Modifier, viewModel: PayWallViewModel, onClick: () -> Unit, enabled: Boolean) {
    val referralEntitlement: ReferralCode? = viewModel.referralCodeState.collectAsStateWithLifecycle().value
    // A null state yields an empty code instead of skipping the body, so the card is still drawn.
    val code = referralEntitlement?.code ?: ""

    // Only code, onClick and enabled are passed on, so ReferralCodeBody's height default of null
    // applies and the card gets the 147dp minimum.
    return ReferralCodeBody(
        code = code,
        onClick = onClick,
        enabled = enabled
    )

}

/**
 * This is the same card layout as ReferralCodeCard, but it shows the code itself. Here enabled
 * changes the outer horizontal padding rather than any text.
 */
@Composable
fun ReferralCodeBody(modifier: Modifier = Modifier, code: String, enabled: Boolean, height: Dp? = null, onClick: () -> Unit) {
    // The clipboard is read from the composition so the copy lambda on the code row can use it.
    val clipboardManager = LocalClipboardManager.current

    var cardModifier = modifier.fillMaxWidth()
    // For example, when enabled is true the card is inset 15dp on the left and flush on the right;
    // when false it is inset 20dp on both sides. Either way the padding sits outside the gradient
    // because it precedes the clip.
    if (enabled) {
        cardModifier = cardModifier.then(Modifier.padding(start = 15.dp, end = 0.dp))
    }
    if (!enabled) {
        cardModifier = cardModifier.then(Modifier.padding(start = 20.dp, end = 20.dp))
    }

    val borderColors = listOf(colorResource(R.color.color_referral_gradient_1), colorResource(R.color.color_referral_gradient_2))
    cardModifier = cardModifier
        .clip(RoundedCornerShape(28.dp))
        .background(Brush.horizontalGradient(borderColors), RoundedCornerShape(28.dp))
    // Fixed height when one is given, otherwise only a minimum height
    if (height != null) {
        cardModifier = cardModifier.then(Modifier.height(height))
    }
    // For example, height = 120.dp gives exactly 120dp, while null makes the card at least 147dp
    // tall and lets taller content grow it.
    if (height == null) {
        cardModifier = cardModifier.then(Modifier.heightIn(min = 147.dp))
    }

    Row(
        modifier = cardModifier.clickableArea { onClick() }.padding(start = 20.dp, end = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Column(
            modifier = Modifier.weight(1f).padding(vertical = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                stringResource(R.string.referral_code),
                modifier = Modifier.padding(start = 20.dp).onGloballyPositioned { },
                style = titleTextStyle().copy(color = colorResource(2131101906), fontSize = 15.toScaledSize())
            )

            Spacer(modifier = Modifier.height(12.dp))

            // This row has no horizontal padding. The 18dp spacers at both ends give the inset, so
            // the pill is the code's width plus 60dp (18 + 8 + 16 + 18).
            Row(
                modifier = Modifier
                    .background(
                        if (isSystemInDarkTheme()) colorResource(2131102789) else colorResource(2131102775),
                        RoundedCornerShape(16.dp)
                    )
                    // Tapping the code row copies the referral code
                    .clickableArea { clipboardManager.setText(AnnotatedString(code)) }
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(18.dp))

                Text(
                    code,
                    modifier = Modifier,
                    style = highlightTextStyle().copy(
                        color = if (isSystemInDarkTheme()) colorResource(2131102775) else colorResource(2131099868),
                        fontSize = 16.toScaledSize()
                    )
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The icon is tinted with the same theme-dependent colour as the code text, so
                // both read as one element.
                Image(
                    painter = painterResource(id = 2131233537),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(
                        if (isSystemInDarkTheme()) colorResource(2131102775) else colorResource(2131099868)
                    )
                )

                Spacer(modifier = Modifier.width(18.dp))
            }

            // The gap here is 5dp rather than the 12dp used in ReferralCodeCard, so the caption
            // sits closer to the code pill.
            Spacer(modifier = Modifier.height(5.dp))

            Text(
                stringResource(2132087163),
                modifier = Modifier.padding(start = 6.dp),
                style = captionTextStyle().copy(
                    color = if (isSystemInDarkTheme()) colorResource(2131102785) else colorResource(2131101693),
                    fontSize = 11.toScaledSize()
                )
            )
        }

        // This is the same zero-height slot as in ReferralCodeCard. The image uses Fit instead of
        // Crop, so the whole picture is scaled to sit within its bounds rather than filling them
        // and trimming the edges.
        Box(modifier = Modifier.width(110.dp).height(0.dp)) {
            Image(
                painter = painterResource(id = 2131233470),
                contentDescription = "",
                modifier = Modifier.size(145.dp).offset(20.dp, 10.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
