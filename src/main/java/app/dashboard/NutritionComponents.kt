/*
 * Builds the dashboard's calorie card in Compose. CaloriesSummary derives a remembered
 * CaloriesState from the user, the daily record, the future-day flag and the system theme. It
 * hands that state and a preferences wrapper to RecordCard, which draws a rounded, bordered card
 * holding CaloriesProgress (the calorie bar plus macro row) and EndDayButton. ConfirmDialog shows
 * DailyRecordMenu in a popup anchored to given bounds and keeps it composed while its exit
 * transition runs. LockedMealSlot is a separate clickable row showing either a caller icon or a
 * lock icon before a message.
 */
package app.dashboard

import android.os.Build
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.ui.compose2.resolveColor
import modifiers.cardShadow
import app.ui.common.BottomSpacer
import app.ui.common.FrostedContainer
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import unnamed.defaultTextStyle
import app.meal.ui.MacrosProgress
import app.dashboard.components.MacroNutrientsRow
import app.dashboard.components.DailyRecordMenu
import app.dashboard.endday.EndDayButtonContent
import app.migrations.AppPreferences as SharedPreferencesWrapper
import app.notifications4.DateUtils
import uiutils.adaptiveSp as adaptiveFontSize
import app.notifications4.noRippleClickable as clickableWithoutRipple
import time.Clock as TimeSource
import java.util.Calendar
import java.util.Date
import androidx.compose.ui.unit.IntRect
import app.dashboard.CenteredAnchorPositionProvider as AnchorPositionProvider

/**
 * Outer padding in dp, applied before shadow and background, so the drawn card sits inset by 20
 * horizontally and 5 vertically.
 */
private val verticalPadding = 5F
private val horizontalPadding = 20F
/**
 * Fixed height in dp that includes the outer padding, so the visible card is 315 - 5 - 5 = 305 dp
 * tall.
 */
private val cardHeight = 315F

@Composable
fun RecordCard(
    state: CaloriesState,
    record: DailyRecord,
    user: User?,
    prefs: SharedPreferencesWrapper,
    isAppInFuture: Boolean,
    onEndDayClick: (Boolean) -> Unit,
    isCompact: Boolean
) {
    // Width handed down to the progress bar is 1.45 times the screen width in dp, e.g. 360 gives
    // 522.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val width = screenWidthDp * 1.45f
    // Read from shared preferences on every recomposition and false when the key is absent;
    // CaloriesProgress later inverts it for the macro row.
    val deviceConfigured = prefs.sharedPreferences.getBoolean("USER_DEVICE", false)

    val baseModifier = Modifier
        .height(cardHeight.dp)
        .padding(
            start = horizontalPadding.dp,
            top = verticalPadding.dp,
            end = horizontalPadding.dp,
            bottom = verticalPadding.dp
        )
    // The shadow is added only when the flag is false, after the outer padding and before the
    // background, so it follows the same 24 dp rounded shape as the background and border.
    val shadowedModifier = if (!isAppInFuture) {
        baseModifier.then(cardShadow(RoundedCornerShape(24.dp)))
    } else {
        baseModifier
    }
    val backgroundColor = resolveColor(2131101832)

    // Background and border are drawn inside the outer padding, then the inner padding of
    // 20/15/20/10 insets the content.
    Column(
        modifier = shadowedModifier
            .background(backgroundColor, RoundedCornerShape(24.dp))
            .border(0.5.dp, resolveColor(2131101833), RoundedCornerShape(24.dp))
            .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CaloriesProgress(
            state,
            record,
            user,
            deviceConfigured,
            width
        )

        EndDayButton(
            isEnabled = state.isEndDayEnabled,
            alpha = state.buttonAlpha,
            onEndDayClick = onEndDayClick
        )

        // Adds space below the button on top of the 10 dp inner bottom padding.
        Spacer(modifier = Modifier.height(22.dp))
    }
}

/**
 * Visibility and transparency of the frosted container come straight from the state's end-day flag
 * and alpha.
 */
@Composable
fun EndDayButton(
    isEnabled: Boolean,
    alpha: Float,
    onEndDayClick: (Boolean) -> Unit
) {
    // API level 31 is Android 12; the result goes only to the button content.
    val isAndroidS = Build.VERSION.SDK_INT >= 31
    FrostedContainer(
        isVisible = isEnabled,
        alpha = alpha,
        borderWidth = 1.dp,
        shape = RoundedCornerShape(50.dp),
        elevation = 1
    ) {
        EndDayButtonContent(isAndroidS, isEnabled, onEndDayClick)
    }
}

@Composable
fun CaloriesProgress(
    state: CaloriesState,
    record: DailyRecord,
    user: User?,
    device: Boolean,
    width: Float
) {
    Column {
        val progressColor = resolveColor(2131099695)
        // Progress and indicator use the same colour resource.
        val indicatorColor = resolveColor(2131099695)
        val rangeColor = resolveColor(2131099694)
        // Range bounds are truncated to whole calories
        val minRange = state.caloriesMinRange.toDouble().toInt().toFloat()
        val maxRange = state.caloriesMaxRange.toDouble().toInt().toFloat()
        // Target and progress keep their fraction, unlike the bounds: a min of 1850.6 is drawn at
        // 1850 while a progress of 1850.6 stays 1850.6.
        val target = state.targetCalories.toDouble().toFloat()
        val value = state.progressCalories.toDouble().toFloat()

        MacrosProgress(
            color = progressColor,
            width = width,
            target = target,
            value = value,
            unit = state.unitLabel,
            modifier = Modifier.padding(horizontal = 15.dp),
            minRange = minRange,
            maxRange = maxRange,
            isCompact = state.isCompact,
            isKj = state.isKj,
            showRange = true,
            rangeColor = rangeColor,
            indicatorColor = indicatorColor,
            labelFontSize = 13,
            strokeWidth = 10
        )

        // The macro row receives the inverted device flag and a fixed trailing 0.
        MacroNutrientsRow(record, state.isCompact, user, !device, 0)

        BottomSpacer(Modifier, 30, true)
    }
}

/**
 * With null bounds nothing is composed, so no popup appears even when isVisible is true.
 */
@Composable
fun ConfirmDialog(
    isVisible: Boolean,
    anchorBounds: IntRect?,
    isRestDay: Boolean,
    user: User,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit
) {
    if (anchorBounds == null) return

    // Remembered so the transition persists across recompositions; starting hidden and then
    // setting targetState lets DailyRecordMenu animate in and out.
    val visibleState = remember { MutableTransitionState(false) }
    visibleState.targetState = isVisible

    // Stays shown until the exit transition has finished
    if (visibleState.currentState || visibleState.targetState) {
        // The position provider is rebuilt only when the anchor bounds change.
        val positionProvider = remember(anchorBounds) { AnchorPositionProvider(anchorBounds) }
        Popup(
            popupPositionProvider = positionProvider,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties()
        ) {
            DailyRecordMenu(
                visibleState,
                isRestDay,
                onConfirm,
                onDismissRequest,
                user,
                onDismiss,
                onCancel
            )
        }
    }
}

@Composable
fun CaloriesSummary(
    user: User?,
    modifier: Modifier,
    record: DailyRecord,
    isDayInFuture: Boolean = false,
    onClick: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val isDarkTheme = isSystemInDarkTheme()

    // Recomputed only when these keys change, so the time-based alpha does not refresh on its own
    // as the clock passes 21:00.
    val state = remember(isDayInFuture, user, record, isDarkTheme) {
        // Enabled once the day is registered after the last nutrition score update and a meal was eaten
        val isEndDayEnabled = if (user != null) {
            // Needs a non-null update date; both sides are cut to start of day, so a record
            // registered on the same calendar day as the score update counts as up to date.
            val isScoreUpToDate = user.nutritionScoreUpdateDateUTC != null &&
                DateUtils.startOfDay(record.realRegistrationDate) >=
                DateUtils.startOfDay(DateUtils.fromUtc(user.nutritionScoreUpdateDateUTC))
            val mealItems = g_2.h0(record.mealProgress.meals)
            // An empty meal list yields false, leaving the button disabled.
            val hasEatenMeal = mealItems.any { it.isEaten }
            isScoreUpToDate && hasEatenMeal
        } else {
            false
        }

        // Disabled gives 0.5 and below API 31 an enabled button gives 1.0; otherwise, progress
        // 1200 against a minimum of 1500 at 18:00 gives 0.35, while exceeding the minimum or being
        // past 21:00 gives 0.8 in light theme and 1.0 in dark.
        val alpha = if (!isEndDayEnabled) {
            0.5f
        } else if (Build.VERSION.SDK_INT >= 31) {
            val isOverMinimum = record.mealProgress.progressCalories > record.mealProgress.getCaloriesMinRange()
            // Only hour and minute are set, so seconds and milliseconds keep the current values.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 21)
            calendar.set(Calendar.MINUTE, 0)
            val isLateEvening = calendar.timeInMillis <= TimeSource.nowMillis() &&
                DateUtils.toLocal(Date()).time < DateUtils.startOfDay(DateUtils.addDays(1, Date())).time
            if (!isOverMinimum && !isLateEvening) {
                0.35f
            } else if (!isDarkTheme) {
                0.8f
            } else {
                1.0f
            }
        } else {
            1.0f
        }

        // A null user or missing preferences fall back to kcal.
        val isKj = user?.preferences?.metricPreferences?.isKj ?: false

        // Future days show just the unit; other days append a localized string after a space.
        val unitLabel = if (isDayInFuture) {
            if (isKj) "kJ" else "kcal"
        } else {
            if (isKj) {
                "kJ " + context.getString(2132085216)
            } else {
                "kcal " + context.getString(2132085216)
            }
        }

        CaloriesState(
            record.mealProgress.targetCalories,
            record.mealProgress.progressCalories,
            record.mealProgress.getCaloriesMinRange(),
            record.mealProgress.getCaloriesMaxRange(),
            isEndDayEnabled,
            alpha,
            unitLabel,
            isDayInFuture,
            isKj
        )
    }

    // One wrapper per context, reused across recompositions.
    val prefs = remember(context) { SharedPreferencesWrapper(context) }

    // The theme always receives false, whatever the system setting; isDarkTheme only affects alpha
    // and the flag passed to RecordCard.
    DraletoTheme(false) {
        Box(modifier = modifier) {
            RecordCard(state, record, user, prefs, isDarkTheme, onClick, isDayInFuture)
        }
    }
}

/**
 * The padding comes after the click modifier, so the padded area is part of the click target.
 */
@Composable
fun LockedMealSlot(
    isUserPremium: Boolean,
    iconRes: Int,
    message: String,
    startPadding: Float = 16F,
    endPadding: Float = 16F,
    topPadding: Float = 12F,
    bottomPadding: Float = 12F,
    onAddMealClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutRipple(onAddMealClick)
            .padding(
                start = startPadding.dp,
                top = topPadding.dp,
                end = endPadding.dp,
                bottom = bottomPadding.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconColor = resolveColor(2131099993)
        // Premium users see the caller's icon at 20 dp with no description; others see a fixed 24
        // dp lock icon labelled "Locked". Both use the same tint as the text.
        if (isUserPremium) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(iconColor)
            )
        } else {
            Image(
                painter = painterResource(2131232635),
                contentDescription = "Locked",
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(iconColor)
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        BasicText(
            text = message,
            style = defaultTextStyle().copy(
                fontSize = adaptiveFontSize(17),
                color = resolveColor(2131099993)
            )
        )
    }
}
