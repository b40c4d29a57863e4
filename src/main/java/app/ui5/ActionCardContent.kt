/*
 * Renders a centered card body: an optional title and description, then up to three stacked action
 * rows whose order is fixed as primary, secondary, tertiary. Each row appears only when its label
 * is non-null. Its click handler is a ChainedCallbacks that runs the optional action and then
 * onDismiss. Primary and tertiary rows use ActionButton, while the secondary row is a rounded Box
 * with its own one-line auto-sized text.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dailyrecord2.ActionButton
import app.common.FontSizeRange
import app.notifications4.onClickModifier as simpleClickable

/**
 * Card content: optional title and description, followed by up to three
 * actions. Each action also runs [onDismiss].
 */
@Composable
fun ColumnScope.ActionCardContent(
    title: String?,
    description: String?,
    primaryActionLabel: String?,
    secondaryActionLabel: String?,
    tertiaryActionLabel: String?,
    primaryButtonColor: Color,
    primaryTextColor: Color,
    onPrimaryAction: (() -> Unit)?,
    onDismiss: () -> Unit,
    secondaryBackgroundColor: Color,
    onSecondaryAction: (() -> Unit)?,
    secondaryTextColor: Color,
    tertiaryButtonColor: Color,
    tertiaryTextColor: Color,
    onTertiaryAction: (() -> Unit)?
) {
    // Top section: title and description
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each section owns the gap below it, so a null title also drops its 16 dp gap.
        if (title != null) {
            Text(
                text = title,
                style = Ui5TextStyle.HeadingMediumSecondary.copy(
                    color = colorResource(2131099869),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
            )
            // This gap separates the title from whatever follows, either the description or the
            // buttons.
            Spacer(modifier = Modifier.height(16.dp))
        }

        // A null description drops its 24 dp gap, so a title alone is followed only by its own 16
        // dp.
        if (description != null) {
            Text(
                text = description,
                style = Ui5TextStyle.BodyMedium.copy(
                    color = colorResource(2131099869),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
        }

        // Bottom section: action button(s)
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The label alone decides whether the button is shown. With a label but a null
            // onPrimaryAction, a click only runs onDismiss.
            if (primaryActionLabel != null) {
                ActionButton(
                    modifier = Modifier.height(50.dp),
                    text = primaryActionLabel,
                    backgroundColor = primaryButtonColor,
                    textSize = FontSizeRange(12.sp, 16.sp),
                    textColor = primaryTextColor,
                    cornerRadius = 50.dp,
                    onClick = remember(onPrimaryAction, onDismiss) {
                        // Because this is remembered on both callbacks, recompositions reuse the
                        // same handler object until either lambda instance changes.
                        ChainedCallbacks(onPrimaryAction, onDismiss)
                    }
                )
                // The gap trails the primary button, so it appears only when this button exists.
                Spacer(modifier = Modifier.height(12.dp))
            }

            if (secondaryActionLabel != null) {
                // The modifier order matters: the background and click area cover the full 50 dp
                // pill, and the later 8 dp padding only insets the text.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(secondaryBackgroundColor, RoundedCornerShape(50.dp))
                        .simpleClickable(
                            remember(onSecondaryAction, onDismiss) {
                                // Keyed like the primary handler, so it is rebuilt only when
                                // onSecondaryAction or onDismiss changes.
                                ChainedCallbacks(onSecondaryAction, onDismiss)
                            }
                        )
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The text tries sizes from 16 sp down to 12 sp in 0.25 sp steps, which gives
                    // 17 candidates. It uses the largest that fits on one line.
                    Text(
                        text = secondaryActionLabel,
                        color = secondaryTextColor,
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = 12.sp,
                            maxFontSize = 16.sp,
                            stepSize = 0.25.sp
                        ),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = Ui5TextStyle.LinkText
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }

            // The tertiary button has no trailing spacer and passes no cornerRadius, so its shape
            // comes from ActionButton's own default.
            if (tertiaryActionLabel != null) {
                ActionButton(
                    modifier = Modifier.height(50.dp),
                    text = tertiaryActionLabel,
                    backgroundColor = tertiaryButtonColor,
                    textSize = FontSizeRange(12.sp, 16.sp),
                    textColor = tertiaryTextColor,
                    onClick = remember(onTertiaryAction, onDismiss) {
                        // This is the same chaining as the other rows: the optional tertiary
                        // action runs first, then onDismiss.
                        ChainedCallbacks(onTertiaryAction, onDismiss)
                    }
                )
            }
        }
    }
}
