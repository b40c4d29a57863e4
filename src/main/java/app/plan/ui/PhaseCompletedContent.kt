/*
 * Builds the phase-completed screen in Jetpack Compose. showAnimatedProgress is the entry point:
 * it fades the content in once loading ends. showAnimatedContent then picks a dark- or light-theme
 * gradient background, and showWeightSummary lays out the large title, three overlapping cards,
 * the result texts and the action button. The cards (top foods, average calories, weight chart)
 * share one Box in showPhaseSummary and all read the same PhaseCompletedUIState. Each card adds a
 * border in dark theme, a shadow or elevation in light theme, and a shimmer while isLoading is
 * true. The title reports its measured height upward so the gap above the cards can follow it.
 */
package app.plan.ui

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.dailyrecord2.ActionButton as PrimaryButton
import calendar.isToday
import charts.WeightChart
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import enums.AppLanguage
import app.meal.WeightGoal as GoalType
import localization.localeFor as localeOf
import app.ui.models.FoodConsumedData
import app.ui.models.PhaseCompletedUIState
import modifiers.lightModeElevation
import modifiers.lightModeShadow
import unnamed.bodyTextStyle
import unnamed.captionTextStyle
import unnamed.headlineTextStyle
import app.notifications4.addDays
import app.notifications4.dpToPx
import utils.toDayString
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Full-screen background with two radial glows, used in dark theme.
 */
@Composable
fun showGradientPanel(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val screenWidthDp = with(density) { configuration.screenWidthDp.toDp() }.value
    val screenHeightDp = with(density) { configuration.screenHeightDp.toDp() }.value
    val backgroundColor = colorResource(2131099868)
    val topGlowColor = colorResource(2131102785).copy(alpha = 0.5f)
    val bottomGlowColor = colorResource(2131102789).copy(alpha = 0.7f)
    // The top glow uses the same value for its vertical centre and its radius, so it reaches from
    // the top edge down to 0.4 of the screen height; a screen height value of 800 gives a centre
    // at y 160 with radius 160.
    val topGlowRadius = 0.2f * screenHeightDp

    // Backgrounds are painted in modifier order: the solid colour first, then the top-left glow,
    // then the bottom-right glow over both; each glow fades to transparent at its radius so the
    // layers beneath show through.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(topGlowColor, Color.Transparent),
                    center = Offset(-dpToPx(20f).toFloat(), topGlowRadius),
                    radius = topGlowRadius
                )
            )
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(bottomGlowColor, Color.Transparent),
                    center = Offset(screenWidthDp, screenHeightDp * 0.7f),
                    radius = screenWidthDp * 0.7f
                )
            )
    ) {
        content()
    }
}

/**
 * Full-screen background with a linear gradient and one radial glow, used in light theme.
 */
@Composable
fun showAlternateGradientPanel(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val screenHeightDp = with(density) { configuration.screenHeightDp.toDp() }.value
    val screenWidthDp = with(density) { configuration.screenWidthDp.toDp() }.value
    val colors = listOf(
        colorResource(2131101760),
        colorResource(2131101755)
    )
    val glowColor = colorResource(2131101757)

    // Offset.Infinite as the end makes the linear gradient run diagonally from the top-left to the
    // bottom-right corner of the box; the radial glow is then drawn over it, centred horizontally
    // at 45% of the screen height.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = Offset.Zero,
                    end = Offset.Infinite
                )
            )
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(glowColor, Color.Transparent),
                    center = Offset(screenWidthDp / 2.0f, screenHeightDp * 0.45f),
                    radius = screenWidthDp * 0.8f
                )
            )
    ) {
        content()
    }
}

/**
 * Row showing the rank, the food category icon and the food name
 */
@Composable
fun showFoodCategoryRow(foodCategory: Int, data: FoodConsumedData) {
    LocalContext.current.resources
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
    ) {
        // foodCategory is the 1-based rank passed in by showPhaseContent, shown as a single
        // ellipsized line.
        BasicText(
            text = foodCategory.toString(),
            style = bodyTextStyle().copy(
                color = colorResource(2131102785),
                fontSize = 16.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Spacer(modifier = Modifier.width(5.dp))

        // Coil loads whatever Food.getFoodCategoryIconResource returns for the item's category,
        // with hardware bitmaps turned off and a crossfade; the error painter is shown if the load
        // fails, and ContentScale.None draws the image at its own size inside the 22dp box.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(Food.getFoodCategoryIconResource(context, null, data.category))
                .allowHardware(false)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(2132083867),
            modifier = Modifier
                .size(22.dp)
                .zIndex(5f),
            error = painterResource(2131232112),
            contentScale = ContentScale.None
        )

        Spacer(modifier = Modifier.width(2.5.dp))

        // The name has no line limit, so a long name wraps onto further lines instead of being
        // cut.
        BasicText(
            text = data.name,
            style = bodyTextStyle().copy(
                color = colorResource(2131101756),
                fontSize = 16.sp
            )
        )
    }
}

/**
 * Tilted card listing the top three foods of the phase
 */
@Composable
fun BoxScope.showPhaseContent(
    modifier: Modifier = Modifier,
    state: PhaseCompletedUIState?
) {
    // Returns early only when topFoods is present and empty; a null state, summary or list still
    // draws the card, which then shows just its heading.
    if (state?.phaseSummaryData?.topFoods?.isEmpty() == true) return

    val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()

    // The card is 0.2 × screen height wide and 0.22 × screen height tall, so an 800dp screen gives
    // 160 × 176 dp, tilted 28 degrees anticlockwise; zIndex 3 draws it above the calories card,
    // which sets none, and below the weight chart at 5.
    var cardModifier = modifier
        .zIndex(3f)
        .align(Alignment.Center)
        .size(width = (0.2f * screenHeightDp).dp, height = (screenHeightDp * 0.22f).dp)
        .rotate(-28f)
        .padding(top = 20.dp)
        .offset(x = (-10).dp, y = (-110).dp)
    // The two theme checks are exclusive, so each card gets exactly one of the dark outline or the
    // light shadow.
    if (isSystemInDarkTheme()) {
        cardModifier = cardModifier.then(
            Modifier.border(1.dp, colorResource(2131101746), RoundedCornerShape(20.dp))
        )
    }
    if (!isSystemInDarkTheme()) {
        cardModifier = cardModifier.then(Modifier.lightModeShadow())
    }
    // While loading, the shimmer is layered on top of the card's other decorations with the same
    // 20dp corner radius.
    if (state?.isLoading == true) {
        cardModifier = cardModifier.then(Modifier.shimmerForegroundEffect(RoundedCornerShape(20.dp)))
    }

    // showDivider is called first so its rounded background fills the card behind the text column
    // drawn after it.
    Box(modifier = cardModifier) {
        showDivider()

        Box(modifier = Modifier) {
            Column(
                modifier = Modifier
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                BasicText(
                    text = stringResource(2132086549),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    style = bodyTextStyle().copy(
                        color = colorResource(2131099869),
                        fontSize = 16.sp
                    )
                )

                Spacer(modifier = Modifier.height(15.dp))

                // Top three foods, ranked from 1
                state?.phaseSummaryData?.topFoods?.take(3)?.forEachIndexed { index, item ->
                    showFoodCategoryRow(index + 1, item)
                    // The spacer follows every row, including the third, leaving 10dp below the
                    // last food.
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }
}

/**
 * Rounded background filling the parent box
 */
@Composable
fun BoxScope.showDivider(modifier: Modifier = Modifier) {
    // matchParentSize sizes this box to the parent after the parent has measured its other
    // children, so the background takes the card's size without changing it.
    Box(
        modifier = modifier
            .matchParentSize()
            .background(colorResource(2131101745), RoundedCornerShape(20.dp))
    ) {
    }
}

/**
 * Tilted card with the average calories of the phase
 */
@Composable
fun BoxScope.showCaloriesHeader(state: PhaseCompletedUIState) {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
    // Same size as the top-foods card, but rotated 28 degrees clockwise, so the two cards tilt in
    // opposite directions.
    val cardWidth = 0.2f * screenHeightDp
    val cardHeight = screenHeightDp * 0.22f
    val user = state.user

    // Both the unit label and the value follow isKj; a null user or preference falls back to kcal.
    val energyUnit = if (user?.preferences?.metricPreferences?.isKj == true) {
        "kJ"
    } else {
        "kcal"
    }

    val summary = state.phaseSummaryData
    // Calories are rounded to a whole number, e.g. 1850.6 kcal shows as 1851; in the kJ branch the
    // value goes through UnitConverter before rounding.
    val caloriesValue: String? = if (user?.preferences?.metricPreferences?.isKj == true) {
        (if (summary != null) UnitConverter.caloriesToKilojoules(summary.calories).roundToInt() else null).toString()
    } else {
        summary?.calories?.roundToInt()?.toString()
    }

    // Unlike the other two cards this one sets no zIndex, so inside showPhaseSummary it is drawn
    // beneath both the top-foods card and the chart.
    var cardModifier = Modifier
        .align(Alignment.Center)
        .size(width = cardWidth.dp, height = cardHeight.dp)
        .rotate(28f)
        .background(Color.Transparent, RoundedCornerShape(20.dp))
        .offset(x = (-10).dp, y = (-120).dp)
    if (isSystemInDarkTheme()) {
        cardModifier = cardModifier.then(
            Modifier.border(1.dp, colorResource(2131101746), RoundedCornerShape(20.dp))
        )
    }
    if (!isSystemInDarkTheme()) {
        cardModifier = cardModifier.then(Modifier.lightModeShadow())
    }
    if (state.isLoading) {
        cardModifier = cardModifier.then(Modifier.shimmerForegroundEffect(RoundedCornerShape(20.dp)))
    }

    Box(modifier = cardModifier) {
        showDivider()

        Column(
            modifier = Modifier
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            BasicText(
                text = stringResource(2132085948),
                modifier = Modifier.padding(horizontal = 15.dp),
                style = bodyTextStyle().copy(
                    color = colorResource(2131099869)
                ),
                maxLines = 1
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Calories display
            Row(
                modifier = Modifier.padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131233366),
                    contentDescription = "",
                    modifier = Modifier
                )

                Spacer(modifier = Modifier.width(1.dp))

                // The number and the unit share one annotated string, so they sit on one text line
                // with different sizes: 24sp for the value and 14sp for the unit, which is
                // prefixed by a space.
                val caloriesLabel = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(2131099869), fontSize = 24.sp)) {
                        append(caloriesValue)
                    }
                    withStyle(SpanStyle(color = colorResource(2131099869), fontSize = 14.sp)) {
                        append(" $energyUnit")
                    }
                }

                BasicText(
                    text = caloriesLabel,
                    modifier = Modifier,
                    style = bodyTextStyle().copy(
                        color = colorResource(2131099869),
                        fontSize = 14.sp
                    )
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            BasicText(
                text = stringResource(2132082942),
                modifier = Modifier.padding(start = 10.dp),
                style = bodyTextStyle().copy(
                    color = colorResource(2131101739)
                )
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Large phase title; reports its measured height through the callback
 */
@Composable
fun showPhaseTitle(
    onOpenPlan: (Dp) -> Unit,
    phaseCompletedUIState: PhaseCompletedUIState
) {
    val density = LocalDensity.current
    // The large title depends only on whether the goal was achieved; a null phaseProgress counts
    // as not achieved.
    val phaseName = if (phaseCompletedUIState.phaseProgress?.isGoalAchieved() == true) {
        stringResource(2132086544)
    } else {
        stringResource(2132086560)
    }

    // While loading, the shimmer covers the whole padded title box.
    var titleModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 21.dp)
    if (phaseCompletedUIState.isLoading) {
        titleModifier = titleModifier.then(Modifier.shimmerForegroundEffect(RoundedCornerShape(20.dp)))
    }

    // The text is drawn at 30% opacity, and a 54sp line height under a 66sp font puts wrapped
    // lines close together. After each layout, the text height in pixels is converted to Dp with
    // the current density and passed to onOpenPlan, which showWeightSummary uses to size the gap
    // below the title.
    BasicText(
        text = phaseName,
        modifier = titleModifier,
        style = headlineTextStyle().copy(
            color = colorResource(2131101763).copy(alpha = 0.3f),
            fontSize = 66.sp,
            textAlign = TextAlign.Center,
            lineHeight = 54.sp
        ),
        onTextLayout = { layoutResult ->
            onOpenPlan(with(density) { layoutResult.size.height.toDp() })
        }
    )
}

/**
 * Picks the background for the current theme and shows the weight summary on it
 */
@Composable
fun showAnimatedContent(
    state: PhaseCompletedUIState,
    onOpenPlan: () -> Unit,
    sizeBox: Float
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Both branches pass the same content and only the background differs; sizeBox is applied
        // as alpha, so 0 hides the summary and 1 shows it fully.
        if (isSystemInDarkTheme()) {
            showGradientPanel {
                showWeightSummary(
                    state = state,
                    modifier = Modifier.alpha(sizeBox),
                    action = onOpenPlan
                )
            }
        } else {
            showAlternateGradientPanel {
                showWeightSummary(
                    state = state,
                    modifier = Modifier.alpha(sizeBox),
                    action = onOpenPlan
                )
            }
        }
    }
}

/**
 * The three stacked cards: top foods, calories and weight chart.
 */
@Composable
fun showPhaseSummary(
    state: PhaseCompletedUIState
) {
    // The three cards are siblings in one Box, each centred with align and shifted by its own
    // offset, so they overlap; drawing order follows zIndex first and then call order.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .background(Color.Transparent)
    ) {
        showPhaseContent(state = state)
        showCaloriesHeader(state = state)
        showWeightChart(state = state)
    }
}

/**
 * Animates the content in once loading has finished
 */
@Composable
fun showAnimatedProgress(
    state: PhaseCompletedUIState,
    onOpenPlan: () -> Unit,
    onNextOption: () -> Unit
) {
    // remember keeps the same Animatable across recompositions, so the fade starts from 0 only
    // when this composable first enters the composition.
    val sizeBox = remember { Animatable(0f) }

    // The effect restarts whenever isLoading flips. When isLoading becomes false, animateTo
    // suspends until alpha reaches 1, and only then is onOpenPlan called. If isLoading turns true
    // again first, the coroutine is cancelled, the alpha stays where it stopped and onOpenPlan is
    // not called.
    LaunchedEffect(state.isLoading) {
        if (!state.isLoading) {
            sizeBox.animateTo(1f)
            onOpenPlan()
        }
    }

    // Reading sizeBox.value here makes each animation frame recompose with the new alpha;
    // onNextOption, not onOpenPlan, becomes the button's action.
    showAnimatedContent(
        state = state,
        onOpenPlan = onNextOption,
        sizeBox = sizeBox.value
    )
}

/**
 * Whole phase-completed screen: title, cards, result texts and the action button
 */
@Composable
fun showWeightSummary(
    state: PhaseCompletedUIState = PhaseCompletedUIState(),
    modifier: Modifier = Modifier,
    action: () -> Unit
) {
    // Starts at 0.dp, so on the first frame there is no gap below the title; the title's
    // onTextLayout then updates it, and the state change triggers a recomposition.
    val titleHeight = remember { mutableStateOf(0.dp) }
    // Falls back to an empty unit when there is no user or preference, leaving the number followed
    // by a bare space.
    val massUnit = state.user?.preferences?.metricPreferences?.fetchMassVolumeToShow() ?: ""

    val title = if (state.phaseProgress?.isGoalAchieved() == true) {
        stringResource(2132086527)
    } else {
        stringResource(2132086535)
    }

    val phaseProgress = state.phaseProgress
    // When the goal is achieved, the sentence depends on goalType. Lose and gain format the
    // absolute weight change with the unit and the duration, so a change of -3.5 shows as 3.5 plus
    // the unit. Maintain uses a fixed string, and any other goal type throws
    // Failure.InconsistentData during composition.
    val description = if (phaseProgress?.isGoalAchieved() == true) {
        when (phaseProgress.goalType) {
            GoalType.LOSE_WEIGHT -> stringResource(
                2132086528,
                "${abs(phaseProgress.weightChange())} $massUnit",
                phaseProgress.duration()
            )
            GoalType.GAIN_WEIGHT -> stringResource(
                2132086529,
                "${abs(phaseProgress.weightChange())} $massUnit",
                phaseProgress.duration()
            )
            GoalType.MAINTAIN_WEIGHT -> stringResource(2132086530)
            else -> throw Failure.InconsistentData()
        }
    } else {
        // When the goal is not achieved, the absolute change is passed without a unit; a missing
        // phaseProgress gives 0.0 and a duration of 0.
        stringResource(
            2132086536,
            abs(phaseProgress?.weightChange() ?: 0.0).toString(),
            phaseProgress?.duration() ?: 0
        )
    }

    Column {
        // The first spacer moves the content below the status bar; the three weight(1f) spacers
        // then split the remaining height equally above the title, between the cards and the
        // texts, and above the button.
        Spacer(modifier = Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding()))
        Spacer(modifier = Modifier.weight(1f))

        // The lambda is remembered so the same instance is passed on every recomposition. The
        // reported height sets the gap below the title at 85%, e.g. a 120dp title gives a 102dp
        // gap.
        showPhaseTitle(
            onOpenPlan = remember { { height: Dp -> titleHeight.value = height } },
            phaseCompletedUIState = state
        )

        // The cards overlap the lower part of the title
        Spacer(modifier = Modifier.height((titleHeight.value.value * 0.85).dp))

        showPhaseSummary(state)

        Spacer(modifier = Modifier.weight(1f))

        // The title and the description share one modifier, so a single shimmer covers both while
        // loading.
        var textModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
        val isLoading = state.isLoading
        if (isLoading) {
            textModifier = textModifier.then(Modifier.shimmerForegroundEffect(RoundedCornerShape(20.dp)))
        }

        Column(modifier = textModifier) {
            BasicText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = bodyTextStyle().copy(
                    color = colorResource(2131099869),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(6.dp))

            BasicText(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                style = captionTextStyle().copy(
                    color = colorResource(2131101748),
                    textAlign = TextAlign.Center
                )
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // The bottom padding adds 20dp to the navigation bar inset so the button stays clear of
        // the system bar.
        var buttonModifier = Modifier.padding(
            start = 20.dp,
            end = 20.dp,
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 20.dp
        )
        if (isLoading) {
            buttonModifier = buttonModifier.then(Modifier.shimmerForegroundEffect(RoundedCornerShape(20.dp)))
        }

        // The click lambda wraps action, which showAnimatedContent fills from the caller's
        // onNextOption.
        PrimaryButton(
            modifier = buttonModifier,
            text = stringResource(2132086540),
            backgroundColor = colorResource(2131101743),
            textColorRes = 2131099869,
            cornerRadius = 100.dp,
            onClick = { action() }
        )
    }
}

/**
 * Card with the weight chart of the phase
 */
@Composable
fun BoxScope.showWeightChart(
    modifier: Modifier = Modifier,
    state: PhaseCompletedUIState
) {
    val summary = state.phaseSummaryData
    // Like the top-foods card, this returns only for a present but empty weights list; a null
    // summary still draws the card, with blank date labels.
    if (summary?.weights?.isEmpty() == true) return

    val context: Context = LocalContext.current
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
    // This card is wider and shorter than the tilted ones, e.g. 192 × 144 dp on an 800dp screen.
    // It is not rotated, and zIndex 5 draws it over both tilted cards.
    val cardWidth = 0.24f * screenHeightDp
    val cardHeight = screenHeightDp * 0.18f
    val user = state.user
    val massUnit = user?.preferences?.metricPreferences?.fetchMassVolumeToShow() ?: ""

    // Labels for the first and the last weight entry
    val dateLabels: Pair<String, String>? = if (summary != null) {
        // Dates are formatted as abbreviated month and two-digit day in the locale for
        // AppLanguage.DEFAULT, not the device locale.
        val format: DateFormat = SimpleDateFormat("MMM dd", localeOf(AppLanguage.DEFAULT))
        val weights = summary.weights
        // The start label uses the earliest registration date and the end label the latest; a null
        // or empty list falls back to the current date for both.
        val startDate = weights?.minOfOrNull { it.fetchRealRegistrationDate() } ?: Date()
        val endDate = weights?.maxOfOrNull { it.fetchRealRegistrationDate() ?: Date() } ?: Date()
        // The end label compares day strings. A date on today uses one fixed string and a date on
        // the day before today uses another; any other date is formatted, so a last entry three
        // days ago shows its month and day.
        val endLabel = if (isToday(toDayString(endDate))) {
            context.getString(2132088323)
        } else if (toDayString(endDate) == toDayString(addDays(-1, Date()))) {
            context.getString(2132088877)
        } else {
            format.format(endDate)
        }
        Pair(format.format(startDate), endLabel)
    } else {
        null
    }

    var cardModifier = modifier
        .align(Alignment.Center)
        .size(width = cardWidth.dp, height = cardHeight.dp)
        .zIndex(5f)
        .offset(y = 15.dp)
    // In light theme this card uses lightModeElevation rather than the lightModeShadow of the
    // tilted cards.
    if (isSystemInDarkTheme()) {
        cardModifier = cardModifier.then(
            Modifier.border(1.dp, colorResource(2131101746), RoundedCornerShape(20.dp))
        )
    }
    if (!isSystemInDarkTheme()) {
        cardModifier = cardModifier.then(Modifier.lightModeElevation())
    }
    if (state.isLoading) {
        cardModifier = cardModifier.then(Modifier.shimmerForegroundEffect(RoundedCornerShape(20.dp)))
    }

    Box(modifier = cardModifier) {
        // Chart points are built in this order: drop null and zero weights, sort by registration
        // date, and convert kg to lb when imperial mass is set. The phase's initial weight is then
        // prepended and, if includeFinalWeight is set, the final weight appended.
        val chartValues: MutableList<Double> = summary?.weights
            ?.filter { it.value != 0.0 && it.value != null }
            ?.sortedBy { it.fetchRealRegistrationDate() }
            ?.mapNotNull { weight ->
                if (user?.preferences?.metricPreferences?.isImperialMassVolume == true) {
                    weight.value?.let { UnitConverter.kgToLb(it, false) }
                } else {
                    weight.value
                }
            }
            ?.toMutableList()
            ?: ArrayList()

        val progress = state.phaseProgress
        // The initial weight goes through the same conversion as the entries and is inserted at
        // index 0, so the line starts from it.
        val startWeight = if (user?.preferences?.metricPreferences?.isImperialMassVolume == true) {
            progress?.let { UnitConverter.kgToLb(it.initialWeight, false) }
        } else {
            progress?.initialWeight
        }
        if (startWeight != null) {
            chartValues.add(0, startWeight.toDouble())
        }

        if (state.includeFinalWeight) {
            val finalWeight = if (user?.preferences?.metricPreferences?.isImperialMassVolume == true) {
                progress?.let { UnitConverter.kgToLb(it.finalWeight, false) }
            } else {
                progress?.finalWeight
            }
            if (finalWeight != null) {
                chartValues.add(finalWeight.toDouble())
            }
        }

        // The rounded background is added before WeightChart, so it is drawn under the chart.
        showDivider()

        // distinctBy { it } removes every repeated value and keeps its first position, not just
        // neighbouring repeats: [80.0, 80.0, 79.5, 80.0] becomes [80.0, 79.5]. The unit string is
        // passed with a leading space.
        WeightChart(
            Modifier.align(Alignment.BottomCenter),
            chartValues.distinctBy { it },
            dateLabels?.first ?: "",
            dateLabels?.second ?: "",
            progress?.goalWeight,
            " $massUnit"
        )
    }
}
