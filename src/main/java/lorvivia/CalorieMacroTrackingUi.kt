/*
 * Draws a day-plan card showing a calorie target in kcal or kJ, chosen from the user's
 * preferences. A change in the target animates the shown number instead of swapping it instantly.
 * The new target is remembered and then handed to a LaunchedEffect. That effect starts
 * ValueEffectCoroutine, which moves a remembered Animatable toward the target, and the number text
 * reads that Animatable. ProgressHeader and ActionIconButton are small pieces used in the card's
 * title row. The title row also holds the title, an optional badge and an optional underlined
 * link.
 */
package lorvivia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.util.UnitConverter
import app.notifications4.onClickModifier as simpleClickable
import app.notifications4.clickableWithDelay as throttledClickable
import modifiers.customShadow
import modifiers.drawCustomTopBorder
import unnamed.TextStyles
import lorvivia.DayPlanCardDimens as Dimens

@Composable
internal fun ProgressHeader() {
    // Pill-shaped badge: RoundedCornerShape(100) is a percentage, so the corners are fully
    // rounded.
    Box(
        modifier = Modifier
            .background(
                colorResource(R.color.white_100),
                RoundedCornerShape(100)
            )
            .padding(horizontal = 8.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.progress),
            color = colorResource(R.color.green_200),
            style = TextStyles.secondary12()
        )
    }
}


@Composable
internal fun ActionIconButton(
    onClickAction: (() -> Unit)? = null
) {
    // Declared as var so that the click handler is appended only when an action is given. With a
    // null action the icon just shows and does nothing on tap.
    var modifier = Modifier
        .size(28.dp)
        .padding(horizontal = 6.dp, vertical = 4.dp)
        .graphicsLayer { clip = true }
    if (onClickAction != null) {
        // The clickable is added after the size, padding and clip, so the tappable area is the
        // same 28.dp box the icon is drawn in.
        modifier = modifier.then(Modifier.simpleClickable { onClickAction() })
    }
    Image(
        painter = painterResource(R.drawable.ic_more_info),
        contentDescription = "",
        modifier = modifier,
        colorFilter = ColorFilter.tint(colorResource(R.color.green_400))
    )
}

@Composable
fun DayPlanCard(
    user: User,
    kcalLabel: Double,
    hasPr: Boolean,
    hasAlc: Boolean,
    allowEdit: Boolean,
    onAddAction: () -> Unit,
    onInfo: () -> Unit
) {
    // The value of Dimens.mediumAnimationDuration is used below as the font size of the animated
    // number text.
    val barHeight = Dimens.mediumAnimationDuration
    val alertsColor = colorResource(R.color.yellow)
    // This label is appended, as it is, after the number, whatever unit the number was converted
    // to.
    val kcalUserUnit = user.preferences?.kcalLabel
    val isKjPreferred = user.preferences?.metricPreferences?.isKj ?: false

    // Convierte a kJ cuando el usuario lo prefiere
    val displayTargetValue = remember(isKjPreferred, kcalLabel) {
        // The remember keys make the conversion rerun only when the kJ preference or kcalLabel
        // changes. For example, with isKj true, a kcalLabel of 2000 is shown as
        // UnitConverter.caloriesToKilojoules(2000).
        if (user.preferences?.metricPreferences?.isKj == true) UnitConverter.caloriesToKilojoules(kcalLabel) else kcalLabel
    }

    val animatedValueFloat: Float = displayTargetValue.toFloat()
    // The Animatable is remembered with no keys, so it is created once with the first value. Later
    // targets animate from whatever value it currently holds.
    val calorieValueState: Animatable<Float, AnimationVector1D> = remember { Animatable(animatedValueFloat) }
    // The effect restarts each time the displayed target changes. The animation is launched in the
    // effect's own scope, so a restart cancels the old animation before the new one begins.
    LaunchedEffect(displayTargetValue) {
        ValueEffectCoroutine(this, calorieValueState, displayTargetValue) // Animar hacia el targetValue
    }


    Row(modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)) {
        Spacer(modifier = Modifier.height(Dimens.cardPadding))
        // The shadow is drawn before the rounded background, then the content is clipped and a
        // yellow top border is drawn. Inner padding comes next. A tap anywhere on the card calls
        // onAddAction through throttledClickable with 800L.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .customShadow(RoundedCornerShape(topStart = Dimens.cornerRadius, topEnd = Dimens.cornerRadius))
                .background(
                    colorResource(2131101832),
                    RoundedCornerShape(topStart = Dimens.cornerRadius, topEnd = Dimens.cornerRadius)
                )
                .graphicsLayer { clip = true }
                .drawCustomTopBorder(0.5.dp, alertsColor)
                .padding(start = Dimens.cardPadding, end = Dimens.cardPadding)
                .throttledClickable(800L) { onAddAction() }
        ) {
            Spacer(modifier = Modifier.height(Dimens.cardTopPadding))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BasicText(
                    text = stringResource(R.string.dashboard_mediterranean_diet_kcals),
                    style = TextStyles.tertiary18LetterSpacing().copy(
                        color = colorResource(R.color.purple_200),
                        fontSize = Dimens.titleFontSize
                    )
                )
                // The progress badge appears when either flag is set.
                if ((hasPr || hasAlc)) {
                    Spacer(modifier = Modifier.width(8.dp))
                    ProgressHeader()
                }
                // When edits are allowed, an underlined link is shown, and tapping it calls
                // onInfo.
                if(allowEdit){
                    Spacer(modifier = Modifier.width(8.dp))
                    BasicText(
                        text = stringResource(R.string.alcohol_description),
                        modifier = Modifier
                            .throttledClickable(800L) { onInfo() },
                        style = TextStyles.primary16().copy(
                            color = colorResource(2131102786),
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }
                // The weighted spacer takes the free width and pushes the icon to the end of the
                // row.
                Spacer(modifier = Modifier.weight(1f))
                // No action is passed here, so this icon gets no click handler of its own.
                ActionIconButton()
            }
            Spacer(modifier = Modifier.height(Dimens.rowSpacing))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131232709),
                    contentDescription = "",
                    modifier = Modifier,
                    colorFilter = ColorFilter.tint(colorResource(R.color.green_400))
                )
                Spacer(modifier = Modifier.width(6.dp))
                // Reading the value during composition makes this text recompose on every
                // animation frame.
                val animatedValue = calorieValueState.value
                // NaN is shown as "0"; any other value goes through formatChartValue with true.
                // The unit label follows after a space.
                BasicText(
                    text = "${
                        if (animatedValue.isNaN()) "0" else UnitConverter.formatChartValue(animatedValue, true)
                    } $kcalUserUnit",
                    style = TextStyles.primary15().copy(
                        color = colorResource(R.color.purple_200),
                        fontSize = barHeight
                    )
                )
            }
            Spacer(modifier = Modifier.height(Dimens.cardBottomPadding))
        }
    }
}
