package app.progress2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calorie.CalorieMacroTrackingUiState
import app.calorie.CyclingMode
import app.chat.items.GeminiDailyInsights
import app.components.NavigationTopBar
import app.notifications4.NotificationUtils
import app.notifications4.createLocaleContextCopy
import group.model.Group2
import app.ui.lambdas.ComposeCallbackAdapter
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressTextStyles
import unnamed.AppTypography as TextStyles
import app.groups.ui.InfoCard

@JvmField
var cachedContext: Context? = null

@JvmField
var cachedFlag: Boolean? = null

@Composable
fun showInsights(insights: GeminiDailyInsights, onClose: () -> Unit, activeUser: User?) {
    val ctx = LocalContext.current

    // Keyed on isAnimated, so onClose runs once on first composition and again each time
    // isAnimated changes; other changes to insights do not restart it.
    androidx.compose.runtime.LaunchedEffect(insights.isAnimated) {
        onClose()
    }

    // Apply the user's database language, falling back to English
    createLocaleContextCopy(ctx, activeUser?.databaseLanguage ?: "EN")

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
    ) {
        Spacer(Modifier.height(32.dp))

        // Positives Section
        BasicText(
            text = insights.positivesTitle,
            style = TextStyles.titleStyle().copy(
                color = colorResource(id = 2131099993),
                fontSize = 20.sp,
                textAlign = TextAlign.Start
            )
        )
        Spacer(Modifier.height(16.dp))
        // An empty positives list still leaves the title and both spacers, so the section never
        // collapses.
        insights.positives.forEach { item ->
            DetailBulletRow(text = item)
        }

        Spacer(Modifier.height(35.dp))

        // Improvements Section
        BasicText(
            text = insights.improvementsTitle,
            style = TextStyles.titleStyle().copy(
                color = colorResource(id = 2131099993),
                fontSize = 20.sp,
                textAlign = TextAlign.Start
            )
        )
        Spacer(Modifier.height(16.dp))
        // As with positives, an empty list renders just the title and spacing.
        insights.improvements.forEach { item ->
            DetailBulletRow(text = item)
        }
    }
}

@Composable
fun CalorieCyclingContent(
    uiState: CalorieMacroTrackingUiState,
    callbacks: ComposeCallbackAdapter
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = 2131102751))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty title leaves the bar with only the back action.
        NavigationTopBar(
            onNavigationClick = callbacks::onBackClicked,
            title = ""
        )
        Spacer(Modifier.height(40.dp))
        Image(
            painter = painterResource(id = 2131231337),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .size(90.dp)
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.calorie_cycling_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp),
            color = colorResource(id = 2131099869),
            style = TextStyles.headlineStyle().copy(
                fontSize = 22.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.calorie_cycling_subtitle_arrange_days_for_effective_calorie_variance),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp),
            style = TextStyles.bodyStyle().copy(
                color = colorResource(id = 2131099869),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        )

        Spacer(Modifier.weight(1f))

        Column(Modifier.padding(horizontal = 18.dp)) {
            // "Every Day (No Cycling)" Section
            InfoCard(
                stringResource(id = R.string.calorie_cycling_every_day),
                stringResource(id = R.string.calorie_cycling_base_kcal_used_every_day),
                R.drawable.icono_liquidacion,
                uiState.selectedCyclingMode == CyclingMode.WEEKEND_KCAL,
                callbacks::onWeekendKcalModeSelected
            )

            // "Reference Week Days" Section
            Spacer(Modifier.height(16.dp))
            InfoCard(
                stringResource(id = R.string.calorie_cycling_recommended_select_3_days_high_training_days_usually_override_kcal),
                stringResource(id = R.string.calorie_cycling_select_usually_3_days_high_training_other_days_rest),
                R.drawable.icono_entrenamiento,
                uiState.selectedCyclingMode == CyclingMode.CHOSEN_DAYS_KCAL,
                callbacks::onChosenDaysKcalModeSelected
            )

            Spacer(Modifier.height(16.dp))
            InfoCard(
                stringResource(id = R.string.calorie_cycling_recommended_select_3_days_high_training_days_usually_override_carbs),
                stringResource(id = 2132083161),
                R.drawable.icono_comidas,
                uiState.selectedCyclingMode == CyclingMode.CHOSEN_DAYS_CARBS,
                callbacks::onChosenDaysCarbsModeSelected
            )

            // "Custom Added Calories" Section
            Spacer(Modifier.height(16.dp))
            InfoCard(
                stringResource(id = R.string.calorie_cycling_custom_select_days_low_training_activity_other_days_add_cals_per_day),
                stringResource(id = R.string.calorie_cycling_select_custom_days_low_activity_other_days_increased_calories),
                R.drawable.icono_day_0,
                uiState.selectedCyclingMode == CyclingMode.CUSTOM,
                callbacks::onCustomModeSelected
            )
        }

        Spacer(Modifier.height(50.dp))
        // Reserves the navigation bar height so the last card can scroll clear of the system bar
        // instead of ending under it.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

@Composable
fun progressEntryHeader(
    showHeader: Boolean,
    titleText: String
) {
    // When hidden, nothing is emitted at all, including the spacers and divider, so callers get no
    // leftover gap.
    if (!showHeader) return
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(13.dp))
        BasicText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            style = ProgressTextStyles.headerStyle.copy(
                color = colorResource(id = 2131099993),
                fontSize = 16.sp
            )
        )
        Spacer(Modifier.height(13.dp))
        // A 1dp filled Box acts as the divider, inset 20dp to line up with the title text.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .height(1.dp)
                .background(colorResource(id = 2131102387))
        )
        Spacer(Modifier.height(6.dp))
    }
}

@Composable
fun progressIndicatorRow(
    modifier: Modifier = Modifier,
    indicator: Group2,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 40dp circular backdrop shows behind the icon and while a remote image is still
        // loading.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(colorResource(id = 2131102449)),
            contentAlignment = Alignment.Center
        ) {
            // Only a non-empty URL starts an image load; an empty one shows the tinted local icon
            // instead.
            if (indicator.imageUrl.isNotEmpty()) {
                val ctx = LocalContext.current
                // Crop plus the circle clip makes images of any aspect ratio fill the 40dp circle
                // without letterboxing.
                AsyncImage(
                    model = ImageRequest.Builder(ctx)
                        .data(indicator.imageUrl)
                        .fallback(R.drawable.icon_category_supplements)
                        .crossfade(true)
                        .build(),
                    contentDescription = indicator.name,
                    modifier = Modifier.size(40.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                Icon(
                    painter = painterResource(id = R.drawable.ic_fish_fill0_wght400_grad0_opsz24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(id = 2131102500)
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // The weight gives the text column whatever width is left after the 52dp image and gap, so
        // long names ellipsize instead of pushing the row wider.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = indicator.name,
                color = colorResource(id = 2131099869),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.labelStyle().copy(fontSize = 14.sp)
            )
            // The plural form is chosen from the exact count, while the displayed number is the
            // compact-formatted one, so wording stays grammatical even when the shown number is
            // abbreviated.
            val countText = pluralStringResource(
                2131951623,
                indicator.count,
                NotificationUtils.formatCompactNumber(indicator.count)
            )
            Text(
                text = buildString {
                    append(countText)
                    // The target label takes precedence, so detail is never shown for target
                    // indicators.
                    if (indicator.isTarget) {
                        append(" · ")
                        append(stringResource(id = R.string.supplement_indicator_target_goal))
                    } else {
                        val detail = indicator.detail
                        // A null or empty detail adds no separator, so the line never ends with a
                        // dangling " · ".
                        if (!detail.isNullOrEmpty()) {
                            append(" · ")
                            append(detail)
                        }
                    }
                },
                color = colorResource(id = 2131102488),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.captionStyle(),
            )
        }
    }
}
