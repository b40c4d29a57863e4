/*
 * Builds the Compose screen that summarizes a diet phase, along with the cards it stacks.
 * showProgressContent reads a PhaseCompletedUIState and a User. It filters the phase summary's
 * weights, body measures, consumed foods and photos, then shows each card only when its data is
 * non-empty. Most cards share one style: a rounded 24dp card with a shadow in light theme, and for
 * some cards a thin border instead in dark theme. The weight and body-fat cards reduce their lists
 * to a sorted series of values plus first and last date labels, which they hand to
 * ProgressComposablesGraph.
 */
package app.plan.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import app.ui.models.PhaseCompletedUIState
import app.ui.models.FoodConsumedData
import app.notifications4.DateUtils
import app.time.titleOf
import app.helpers.AppHelper
import app.meal.AppConfig
import app.util.UnitConverter.roundTo
import formatting.formatDecimals as toDecimalString
import formatting.formatDecimals as toRoundedString
import app.util.UnitConverter.caloriesToKilojoules as toKilojoules
import app.util.UnitConverter.kgToLb as toPounds
import unnamed.regularTextStyle
import unnamed.boldTextStyle
import unnamed.mediumTextStyle
import modifiers.cardShadow
import dialogs.CustomAlertDialog as AppDialog
import app.charts.ProgressComposablesGraph
import app.charts.CelebrationAnimation
import app.dailyrecord2.ActionButton as PrimaryButton
import app.contracts.ResultContract
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

/**
 * Body-fat card with a header line and a chart. The header shows the spread between the highest
 * and lowest non-zero fat percentage in state.phaseSummaryData.bodyMeasures. The chart and its
 * date labels come from the bodymeasures argument. If state or its summary is null, or no measure
 * has a positive fat value, the spread falls back to 0.0.
 */
@Composable
fun showBodyFatCard(
    user: User?,
    state: PhaseCompletedUIState?,
    bodymeasures: ArrayList<ZalreTecImmutable>,
    startDate: Date?,
    endDate: Date?,
    onAnimationFinish: () -> Unit,
    isEditable: Boolean,
) {
    // Diferencia entre el % de grasa mas alto y el mas bajo de la fase
    val fatDiffValue = state?.phaseSummaryData?.bodyMeasures
        ?.filter { (it.fatPercentage ?: 0.0) > 0.0 }
        ?.let { filteredMeasures ->
            val maxFat = filteredMeasures.maxOfOrNull { it.fatPercentage ?: 0.0 } ?: 0.0
            val minFat = filteredMeasures.minOfOrNull { it.fatPercentage ?: 0.0 } ?: 0.0
            // Both extremes are rounded to one decimal before subtracting. If the formatter
            // returns null, the safe call makes the whole expression null, so the spread falls
            // back to 0.0. With a single measure, max and min are the same value, so the spread is
            // 0.0.
            toDecimalString(roundTo(maxFat, 1) - roundTo(minFat, 1), 1)?.toDouble()
        } ?: 0.0

    // Only a strictly positive spread reads as increased with an up arrow. A spread of 0.0, for
    // example from one measure or from no data, is labelled decreased and gets the down arrow.
    val trendText = if (fatDiffValue > 0.0) {
        stringResource(R.string.increased)
    } else {
        stringResource(R.string.decreased)
    }

    val fatDiff = "$fatDiffValue %"
    // The pattern gives short month-day labels in the locale picked for AppConfig.country. The
    // same formatter is reused for the header's start date and the chart's start label.
    val format = SimpleDateFormat("MMM dd", AppHelper.getLocale(AppConfig.country))
    // These hold Dates despite the String names. A measure without a real registration date counts
    // as the current moment, so it usually becomes the latest date. An empty list makes both the
    // start and the end date now.
    val startString = bodymeasures.map { it.fetchRealRegistrationDate() ?: Date() }.minOrNull() ?: Date()
    val endString = bodymeasures.map { it.fetchRealRegistrationDate() ?: Date() }.maxOrNull() ?: Date()

    // The end label says today or yesterday when the latest date falls on one of those days,
    // compared at day start. Otherwise it is formatted. For example, a last measure from two days
    // ago shows as its month and day.
    val endRegistrationDate = when {
        DateUtils.isToday(DateUtils.toDayStart(endString)) -> stringResource(R.string.today)
        DateUtils.toDayStart(endString) == DateUtils.toDayStart(DateUtils.addDays(-1, Date())) -> stringResource(R.string.yesterday)
        else -> format.format(endString)
    }

    val fatArrowIcon = if (fatDiffValue > 0.0) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down

    // The outer 20dp padding insets the card from the screen edges. The shadow and the rounded
    // background are applied before the inner padding, so they cover the whole card and not just
    // the content area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .cardShadow(RoundedCornerShape(24.dp))
            .background(colorResource(2131101747), RoundedCornerShape(24.dp))
            .padding(start = 20.dp, top = 22.dp, end = 20.dp, bottom = 10.dp)
    ) {

        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(2131232954), "", Modifier.size(28.dp))
            Spacer(modifier = Modifier.width(10.dp))
            Column {
                BasicText(
                    text = stringResource(2132086534),
                    style = regularTextStyle().copy(color = colorResource(2131099869), fontSize = 16.sp)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row {
                    Image(painterResource(fatArrowIcon), "", Modifier.size(16.dp))
                    Spacer(modifier = Modifier.width(4.dp))
                    // The header reads as the spread with a percent sign, the trend word, a
                    // connecting string and the formatted start date. For example, a spread of 2.5
                    // produces "2.5 % " followed by the increased text.
                    BasicText(
                        text = "$fatDiff $trendText ${stringResource(2132087606)} ${format.format(startString)}",
                        style = regularTextStyle().copy(color = colorResource(2131101766), fontSize = 14.sp)
                    )
                }
            }
        }

        // The chart gets the fat values sorted by size, not by registration date. Measures with a
        // null fat percentage are dropped.
        val fatData = bodymeasures.mapNotNull { it.fatPercentage }.sortedBy { it }

        // The graph receives the start and end labels, "%" as its unit, and the caller's flag and
        // callback unchanged.
        ProgressComposablesGraph(
            fatData,
            format.format(startString),
            endRegistrationDate,
            "%",
            isEditable,
            onAnimationFinish
        )
    }
}


/**
 * Weight card with the phase's weight change in the header and a chart of the recorded weights.
 * The card draws nothing unless state, its phase and the formatted weight difference are all
 * present.
 */
@Composable
fun showWeightCard(
    user: User?,
    state: PhaseCompletedUIState?,
    weights: ArrayList<WeightImmutable>?,
    startDate: Date?,
    endDate: Date?,
    onAnimationFinish: () -> Unit,
    isEditable: Boolean
) {
    // This is the unit text from the user's preferences that appears in the header. It may be null
    // when the user or the preferences are missing.
    val massUnit = user?.preferences?.metricPreferences?.fetchMassVolumeToShow()
    val phase = state?.phase
    // The phase's weight difference is formatted to one decimal. The formatted text then drives
    // both the header number and the trend, so both match what is displayed.
    val weightDiffText = phase?.let { toRoundedString(it.weightDifference, 1) }
    // Sin fase o sin diferencia de peso no se muestra la tarjeta
    if (state == null || phase == null || weightDiffText == null) return

    // As in the body-fat card, only a positive value counts as increased. A zero change shows
    // decreased with a down arrow.
    val weightDiffValue = weightDiffText.toDouble()
    val trendText = if (weightDiffValue > 0.0) {
        stringResource(R.string.increased)
    } else {
        stringResource(R.string.decreased)
    }
    val weightArrowIcon = if (weightDiffValue > 0.0) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down

    val format = SimpleDateFormat("MMM dd", AppHelper.getLocale(AppConfig.country))
    // The first and last recorded weight dates bound the chart. A null or empty list falls back to
    // now for both.
    val firstDate = weights?.minOfOrNull { it.fetchRealRegistrationDate() } ?: Date()
    val lastDate = weights?.maxOfOrNull { it.fetchRealRegistrationDate() ?: Date() } ?: Date()

    // Same labelling as the body-fat card: today, yesterday, or the month and day of the last
    // weight.
    val endRegistrationDate = when {
        DateUtils.isToday(DateUtils.toDayStart(lastDate)) -> stringResource(R.string.today)
        DateUtils.toDayStart(lastDate) == DateUtils.toDayStart(DateUtils.addDays(-1, Date())) -> stringResource(R.string.yesterday)
        else -> format.format(lastDate)
    }

    // The flag is true when the user prefers imperial mass units. In that case the chart values
    // are converted with toPounds and labelled " lbs"; otherwise they stay as stored and are
    // labelled " kg".
    val isMetric = user?.preferences?.metricPreferences?.isImperialMassVolume == true
    val unit = if (isMetric) " lbs" else " kg"

    // Pesos registrados ordenados, con el peso inicial al principio y el final si la fase termino
    val weightData = weights
        ?.filter { it.value != null && it.value != 0.0 }
        ?.sortedBy { it.fetchRealRegistrationDate() }
        ?.mapNotNull { it.value }
        ?.toMutableList() ?: mutableListOf()
    // The phase's initial weight always leads the series, and the final weight closes it only once
    // the phase is finished. For example, readings 80.2 and 79.5 with initial weight 81.0 and
    // final weight 79.0 in a finished phase give 81.0, 80.2, 79.5, 79.0.
    weightData.add(0, phase.initialWeight)
    if (state.isFinished) {
        weightData.add(phase.finalWeight)
    }
    // The conversion runs on the whole series after the initial and final weights are added, so
    // every point uses the same unit.
    val chartValues = if (isMetric) weightData.map { toPounds(it, false) } else weightData

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .cardShadow(RoundedCornerShape(24.dp))
            .background(colorResource(2131101747), RoundedCornerShape(24.dp))
            .padding(start = 20.dp, top = 22.dp, end = 20.dp, bottom = 10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(2131231407), "", Modifier.size(28.dp))
            Spacer(modifier = Modifier.width(10.dp))
            Column {
                BasicText(
                    text = titleOf(stringResource(2132088705)),
                    style = regularTextStyle().copy(color = colorResource(2131099869), fontSize = 16.sp)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row {
                    Image(painterResource(weightArrowIcon), "", Modifier.size(16.dp))
                    Spacer(modifier = Modifier.width(4.dp))
                    BasicText(
                        text = "$weightDiffValue $massUnit $trendText",
                        style = regularTextStyle().copy(color = colorResource(2131101766), fontSize = 14.sp)
                    )
                }
            }
        }

        // The chart's start label comes from the earliest recorded weight, even though the series
        // starts with the phase's initial weight.
        ProgressComposablesGraph(
            chartValues,
            format.format(firstDate),
            endRegistrationDate,
            unit,
            isEditable,
            onAnimationFinish
        )
    }
}


/**
 * Card with three centered figures. The first is meals per week. The other two are the weeks and
 * completed-meals counts, each followed by a "d".
 */
@Composable
fun showMacroSummary(mealsPerWeek: Int, weeks: Int, completedMeals: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .cardShadow(RoundedCornerShape(24.dp))
            .background(colorResource(2131101747), RoundedCornerShape(24.dp))
            .padding(horizontal = 20.dp, vertical = 22.dp)
    ) {
        BasicText(
            text = titleOf(stringResource(2132086537)),
            style = regularTextStyle().copy(color = colorResource(2131099869), fontSize = 18.sp)
        )
        Spacer(modifier = Modifier.height(17.dp))
        // Fixed 20dp spacers sit at both ends. The three columns (weight 4) and the two gaps
        // (weight 1) share the rest of the width in the ratio 4:1:4:1:4, so each column gets 4/14
        // of it.
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Spacer(modifier = Modifier.width(20.dp))
            Column(
                modifier = Modifier.weight(4f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painterResource(2131233367), "", Modifier.size(56.dp))
                Spacer(modifier = Modifier.height(5.dp))
                BasicText(
                    text = mealsPerWeek.toString(),
                    modifier = Modifier.fillMaxWidth(),
                    style = boldTextStyle().copy(
                        color = colorResource(2131099869),
                        fontSize = 22.sp,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(2.dp))
                BasicText(
                    text = stringResource(2132086533),
                    modifier = Modifier.fillMaxWidth(),
                    style = mediumTextStyle().copy(
                        color = colorResource(2131101754),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.weight(4f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painterResource(2131233365), "", Modifier.size(56.dp))
                Spacer(modifier = Modifier.height(5.dp))
                // The weeks count is shown with a "d" suffix. For example, 6 renders as "6d".
                BasicText(
                    text = "${weeks}d",
                    modifier = Modifier.fillMaxWidth(),
                    style = boldTextStyle().copy(
                        color = colorResource(2131101742),
                        fontSize = 22.sp,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(2.dp))
                BasicText(
                    text = stringResource(2132086526),
                    modifier = Modifier.fillMaxWidth(),
                    style = mediumTextStyle().copy(
                        color = colorResource(2131101754),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.weight(4f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painterResource(2131233364), "", Modifier.size(56.dp))
                Spacer(modifier = Modifier.height(5.dp))
                BasicText(
                    text = "${completedMeals}d",
                    modifier = Modifier.fillMaxWidth(),
                    style = boldTextStyle().copy(
                        color = colorResource(2131101741),
                        fontSize = 22.sp,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(2.dp))
                BasicText(
                    text = stringResource(2132086532),
                    modifier = Modifier.fillMaxWidth(),
                    style = mediumTextStyle().copy(
                        color = colorResource(2131101754),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
            Spacer(modifier = Modifier.width(20.dp))
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Card with a horizontally scrolling row of progress photos, one item per weight entry.
 */
@Composable
fun showPhotoRow(images: ArrayList<WeightImmutable>?) {
    val listState = rememberLazyListState()
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .let {
                // In dark theme the card gets a 0.5dp border and no shadow. In light theme the
                // next step adds the shadow instead, so exactly one of the two is applied.
                if (isSystemInDarkTheme()) {
                    it.then(Modifier.border(0.5.dp, colorResource(2131100697), RoundedCornerShape(24.dp)))
                } else {
                    it
                }
            }
            .let { if (!isSystemInDarkTheme()) it.then(Modifier.cardShadow(RoundedCornerShape(24.dp))) else it }
            .background(colorResource(2131101747), RoundedCornerShape(24.dp))
            .padding(start = 20.dp, top = 22.dp, end = 20.dp, bottom = 20.dp)
    ) {
        BasicText(
            text = stringResource(2132086539),
            style = regularTextStyle().copy(color = colorResource(2131099869), fontSize = 18.sp)
        )
        Spacer(modifier = Modifier.height(15.dp))
        LazyRow(state = listState) {
            // Each entry shows only its first image, and first() throws on an empty list. The
            // caller passes only entries with at least one image. The weight value becomes the
            // label text under the photo.
            itemsIndexed(images ?: arrayListOf()) { index, weight ->
                showGalleryImage(
                    index = index,
                    image = weight.images.first().toString(),
                    contentDescription = weight.value.toString()
                )
            }
        }
    }
}

/**
 * One 130x184dp photo tile with a label overlaid at its bottom-left corner. The index only changes
 * the spacing, so the first tile gets extra leading space inside the row.
 */
@Composable
fun showGalleryImage(
    index: Int,
    image: String,
    contentDescription: String
) {
    val context = LocalContext.current
    // The first tile gets 18dp before and 12dp after it, and later tiles get only the 12dp after.
    // This keeps the gaps between tiles equal.
    val baseModifier = if (index == 0) Modifier.padding(start = 18.dp, end = 12.dp) else Modifier
    val itemModifier = if (index >= 1) baseModifier.then(Modifier.padding(end = 12.dp)) else baseModifier
    Box(
        modifier = itemModifier.clip(RoundedCornerShape(16.dp))
    ) {
        // Coil loads the image from the given string, crossfades it in, and shows a placeholder
        // drawable while loading. Cropping fills the fixed tile size without distortion.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(image)
                .crossfade(true)
                .placeholder(2131232692)
                .build(),
            contentDescription = "Photo from gallery",
            modifier = Modifier
                .width(130.dp)
                .height(184.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop
        )

        // The raised zIndex keeps the label above the photo inside the Box.
        var labelModifier = Modifier
            .align(Alignment.BottomStart)
            .zIndex(3f)
        if (index == 0) {
            labelModifier = labelModifier.then(Modifier.padding(start = 12.dp, bottom = 12.dp))
        }
        // The first tile's label is inset 12dp from the start, and later tiles' labels 10dp. Both
        // sit 12dp above the bottom edge.
        val rowModifier = if (index > 0) labelModifier.then(Modifier.padding(start = 10.dp, bottom = 12.dp)) else labelModifier
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(2131232311), "", Modifier)
            Spacer(modifier = Modifier.width(5.dp))
            // The contentDescription argument is drawn as visible text here, while the image
            // itself uses a fixed accessibility description.
            BasicText(
                text = contentDescription,
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131102750),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(listOf(Font(2131296271)))
                )
            )
        }
    }
}

/**
 * Card with four rounded figures in a two-by-two grid. The first figure is followed by the units
 * text, and the other three by " g". When isMetric is true, the first figure is converted with
 * toKilojoules before rounding.
 */
@Composable
fun showZalreTecStats(
    bodyFatPercentage: Double,
    bodyMusclePercentage: Double,
    bodyWaterPercentage: Double,
    bodyBonePercentage: Double,
    units: String,
    isMetric: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .let {
                if (isSystemInDarkTheme()) {
                    it.then(Modifier.border(0.5.dp, colorResource(2131100697), RoundedCornerShape(24.dp)))
                } else {
                    it
                }
            }
            .let { if (!isSystemInDarkTheme()) it.then(Modifier.cardShadow(RoundedCornerShape(24.dp))) else it }
            .background(colorResource(2131101747), RoundedCornerShape(24.dp))
            .padding(start = 20.dp, top = 22.dp, end = 20.dp, bottom = 28.dp)
    ) {
        BasicText(
            text = titleOf(stringResource(R.string.body_composition)),
            style = regularTextStyle().copy(color = colorResource(2131099869), fontSize = 18.sp)
        )
        Spacer(modifier = Modifier.height(24.dp))

        Row(modifier = Modifier.fillMaxWidth()) {
            showStatColumn(
                modifier = Modifier.weight(3.5f),
                icon = R.drawable.ic_muscle,
                value = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(2131099869), fontSize = 24.sp)) {
                        // roundToInt rounds to the nearest integer, with halves going up. For
                        // example, 1850.4 without conversion renders as "1850", and 1850.5 as
                        // "1851".
                        append(
                            if (isMetric) {
                                toKilojoules(bodyFatPercentage).roundToInt().toString()
                            } else {
                                bodyFatPercentage.roundToInt().toString()
                            }
                        )
                    }
                    // Span styles override the base text style for their range. The number
                    // therefore renders at 24sp and the unit at 14sp, even though showStatColumn
                    // sets 24sp for the whole text.
                    withStyle(SpanStyle(color = colorResource(2131099869), fontSize = 14.sp)) {
                        append(" $units")
                    }
                },
                secondTextData = stringResource(2132086545)
            )
            Spacer(modifier = Modifier.weight(1f))
            showStatColumn(
                modifier = Modifier.weight(3.5f),
                icon = R.drawable.ic_water,
                value = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(2131099869), fontSize = 24.sp)) {
                        append(bodyMusclePercentage.roundToInt().toString())
                    }
                    withStyle(SpanStyle(color = colorResource(2131099869), fontSize = 14.sp)) {
                        append(" g")
                    }
                },
                secondTextData = stringResource(2132086548)
            )
        }
        Spacer(modifier = Modifier.height(28.dp))

        Row(modifier = Modifier.fillMaxWidth()) {
            // The topSpace arguments of 30dp and 32dp only make these icons slightly larger than
            // the 28dp default.
            showStatColumn(
                modifier = Modifier.weight(3.5f),
                icon = R.drawable.ic_bone,
                value = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(2131099869), fontSize = 24.sp)) {
                        append(bodyWaterPercentage.roundToInt().toString())
                    }
                    withStyle(SpanStyle(color = colorResource(2131099869), fontSize = 14.sp)) {
                        append(" g")
                    }
                },
                secondTextData = stringResource(2132086546),
                topSpace = 30.dp
            )
            Spacer(modifier = Modifier.weight(1f))
            showStatColumn(
                modifier = Modifier.weight(3.5f),
                icon = R.drawable.ic_fat,
                value = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(2131099869), fontSize = 24.sp)) {
                        append(bodyBonePercentage.roundToInt().toString())
                    }
                    withStyle(SpanStyle(color = colorResource(2131099869), fontSize = 14.sp)) {
                        append(" g")
                    }
                },
                secondTextData = stringResource(2132086547),
                topSpace = 32.dp
            )
        }
    }
}

/**
 * One figure with its caption. The icon and the annotated value sit centered side by side, with a
 * full-width centered caption below. The caller's modifier sets the column's share of the row.
 */
@Composable
fun showStatColumn(
    modifier: Modifier,
    icon: Int,
    value: AnnotatedString,
    secondTextData: String,
    topSpace: Dp = 28.dp
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(horizontalArrangement = Arrangement.Center) {
            // topSpace sets the icon's width and height, not any vertical spacing. It defaults to
            // 28dp.
            Image(painterResource(icon), "", Modifier.size(topSpace))
            Spacer(modifier = Modifier.width(2.dp))
            BasicText(
                text = value,
                modifier = Modifier,
                style = boldTextStyle().copy(color = colorResource(2131099869), fontSize = 24.sp)
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        BasicText(
            text = secondTextData,
            modifier = Modifier.fillMaxWidth(),
            style = regularTextStyle().copy(
                color = colorResource(2131101740),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Card listing the consumed foods in the given order, numbered from 1. Each row shows the food
 * name, how many times it was eaten, and the total amount, converted to the user's mass unit.
 */
@Composable
fun showConsumedFoods(user: User?, consumedFoods: List<FoodConsumedData>) {
    // remember without keys keeps the first list for as long as this call stays in composition.
    // Later lists passed by the caller are not shown until it leaves and re-enters.
    val items = remember { consumedFoods }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .let {
                if (isSystemInDarkTheme()) {
                    it.then(Modifier.border(0.5.dp, colorResource(2131100697), RoundedCornerShape(24.dp)))
                } else {
                    it
                }
            }
            .let { if (!isSystemInDarkTheme()) it.then(Modifier.cardShadow(RoundedCornerShape(24.dp))) else it }
            .background(colorResource(2131101747), RoundedCornerShape(24.dp))
            .padding(start = 20.dp, top = 22.dp, end = 20.dp, bottom = 20.dp)
    ) {
        BasicText(
            text = titleOf(stringResource(R.string.top_chosen_food_with_macros)),
            style = regularTextStyle().copy(color = colorResource(2131099869), fontSize = 18.sp)
        )
        Spacer(modifier = Modifier.height(15.dp))

        items.forEachIndexed { index, item ->
            Spacer(modifier = Modifier.height(12.dp))

            // The plural string is used only for counts above 1. Counts of 1, and 0, take the
            // singular string.
            val timesText = if (item.times > 1) {
                "${item.times} ${stringResource(2132085669)}"
            } else {
                "${item.times} ${stringResource(2132085668)}"
            }

            // Cantidad total consumida
            var quantity = item.totalGrams
            // Ounces are used unless the preference is explicitly false, so a missing user or
            // missing preferences also give ounces. Metric amounts under 1000 stay in grams; from
            // 1000 up they are divided by 1000 and shown as kilograms.
            val units = if (user?.preferences?.metricPreferences?.isImperialMassVolume != false) {
                quantity = quantity / 28.3495
                "oz"
            } else {
                if (quantity < 1000) {
                    "gr"
                } else {
                    quantity = quantity / 1000
                    "kg"
                }
            }

            // Formateando cantidad
            val unitFormat = if (quantity % 1.0 == 0.0) {
                // Whole amounts print without decimals. For example, 1000 g becomes 1.0 kg and
                // prints as "1 kg".
                String.format("%.0f", quantity)
            } else {
                // Other amounts get two decimals, lose their trailing zeros and use a comma as the
                // separator. For example, 1250 g becomes "1.25" and then "1,25 kg", and 100 g in
                // ounces is 3.527…, printed as "3,53 oz".
                val formatted = String.format("%.2f", quantity)
                formatted.trimEnd('0').replace('.', ',')
            }

            // The position in the list becomes the rank number. The category text selects the
            // icon, the times text fills the weight slot, and the amount with its unit fills the
            // mealBrand slot.
            showFoodItem(
                mealNumber = index + 1,
                mealName = item.category.toString(),
                summary = item.name,
                weight = timesText,
                mealBrand = "$unitFormat $units"
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Root of the phase summary screen. Inside a full-size Box, an optional celebration animation and
 * a background gradient sit behind a vertically scrolling column of cards. The column holds a
 * title, the duration, the cards and the action buttons, and the buttons differ depending on
 * whether the phase is finished. A confirmation dialog launches ResultContract, and onEditClick
 * runs when that launch returns.
 */
@Composable
fun showProgressContent(
    state: PhaseCompletedUIState?,
    user: User?,
    onWeightClick: () -> Unit,
    onMeasureClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onFatClick: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // The result callback ignores the returned value and always calls onEditClick once the
    // launched activity returns.
    val launcher = rememberLauncherForActivityResult(ResultContract(false)) { onEditClick() }
    val showDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current

    val goalName = state?.phase?.goal?.name
    // The title is chosen by exact match on the goal's stored name. Any other name, or a missing
    // phase or goal, leaves the title empty.
    val goalTitle = if (goalName == "Ganar Peso") {
        stringResource(2132084704)
    } else if (goalName == "Perder Peso") {
        stringResource(2132085291)
    } else if (goalName == "Mantener Peso") {
        stringResource(2132085411)
    } else {
        ""
    }

    // Keyed on the summary, this state is recreated whenever state.phaseSummaryData changes, so
    // the cards below always read the current summary.
    val summaryState = remember(state?.phaseSummaryData) { mutableStateOf(state?.phaseSummaryData) }
    val duration = state?.phase?.duration ?: 0
    val isDark = isSystemInDarkTheme()
    colorResource(2131101759)
    colorResource(2131101758)
    val baseColor = Color(0xFFFFC300)
    // The gradient fades one yellow tint from 20% opacity in dark theme, or 15% in light theme,
    // down to fully transparent.
    val topColor = baseColor.copy(alpha = if (isSystemInDarkTheme()) 0.2f else 0.15f)
    val bottomColor = baseColor.copy(alpha = 0f)

    // The dialog is shown while showDialog is true. Confirming closes it and launches the contract
    // with no input; dismissing only closes it.
    if (showDialog.value) {
        AppDialog(
            title = stringResource(2132086563),
            message = stringResource(2132086564),
            confirmText = stringResource(2132082756),
            dismissText = stringResource(2132083256),
            onConfirm = {
                showDialog.value = false
                launcher.launch(null)
            },
            onDismiss = { showDialog.value = false }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131102751))
    ) {
        // Declared first in the Box, the animation would normally be drawn underneath. zIndex 10
        // puts it above the gradient and the scrolling content.
        if (state?.showCelebration == true) {
            CelebrationAnimation(modifier = Modifier.zIndex(10f))
        }

        // Degradado de fondo que se desplaza con el scroll
        val scrollOffset = scrollState.value.toFloat()
        // The gradient runs from the top down to half the screen height, shifted up by the scroll
        // offset so it moves with the content. For example, after 300px of scrolling it starts at
        // -300px. Reading scrollState.value here recomposes on every scroll change.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(topColor, bottomColor),
                    startY = -scrollOffset,
                    endY = size.height / 2f - scrollOffset
                )
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // Top padding equal to the status bar inset plus 15dp keeps the title clear of the
            // status bar in an edge-to-edge layout.
            Spacer(
                modifier = Modifier.height(
                    WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 15.dp
                )
            )
            BasicText(
                text = goalTitle,
                modifier = Modifier.padding(horizontal = 20.dp),
                style = boldTextStyle().copy(color = colorResource(2131099869), fontSize = 22.sp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The singular unit is used only for a duration of exactly 1. Any other value,
            // including the fallback 0, uses the other string in lowercase.
            val durationUnit = if (duration == 1) {
                stringResource(2132083792)
            } else {
                stringResource(2132083805).lowercase()
            }
            BasicText(
                text = "$duration $durationUnit",
                modifier = Modifier.padding(horizontal = 20.dp),
                style = regularTextStyle().copy(color = colorResource(2131101753), fontSize = 16.sp)
            )
            Spacer(modifier = Modifier.height(14.dp))

            // Tarjeta de peso
            val weights = summaryState.value?.weights
                ?.filterTo(ArrayList()) { it.value != 0.0 && it.value != null }
            // Only weights with a non-null, non-zero value are kept. The weight card appears only
            // when at least one remains.
            if (!weights.isNullOrEmpty()) {
                val startDate = state?.phase?.startDate
                val endDate = state?.phase?.endDate
                val animateWeight = state != null && state.animateWeight
                // The weight card gets onMeasureClick as its animation-finished callback and
                // state.animateWeight as its isEditable flag.
                showWeightCard(user, state, weights, startDate, endDate, { onMeasureClick() }, animateWeight)
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Tarjeta de grasa corporal
            val bodyMeasures = summaryState.value?.bodyMeasures
                ?.filterTo(ArrayList()) { it.fatPercentage != 0.0 && it.fatPercentage != null }
            // Measures with a null or zero fat percentage are dropped. The body-fat card appears
            // only when at least one measure remains.
            if (!bodyMeasures.isNullOrEmpty()) {
                val animateBodyFat = state != null && state.animateBodyFat
                val startDate = state?.phase?.startDate
                val endDate = state?.phase?.endDate
                // The body-fat card gets onPhotoClick as its callback and state.animateBodyFat as
                // its isEditable flag.
                showBodyFatCard(user, state, bodyMeasures, startDate, endDate, { onPhotoClick() }, animateBodyFat)
                Spacer(modifier = Modifier.height(20.dp))
            }

            val weeks = summaryState.value?.weeks ?: 0
            val completedMeals = summaryState.value?.completedMeals ?: 0
            // This card always renders, showing zeros when the summary or its fields are missing.
            showMacroSummary(summaryState.value?.mealsPerWeek ?: 0, weeks, completedMeals)
            Spacer(modifier = Modifier.height(20.dp))

            val averageCalories = summaryState.value?.averageCalories ?: 0.0
            val averageProtein = summaryState.value?.averageProtein ?: 0.0
            val averageCarbs = summaryState.value?.averageCarbs ?: 0.0
            val averageFat = summaryState.value?.averageFat ?: 0.0
            // The energy unit text and the conversion flag passed below both come from the
            // kilojoule preference, so the label matches the converted first figure.
            val energyUnit = if (user?.preferences?.metricPreferences?.isKj == true) "kJ" else "kcal"
            // Averages for calories, protein, carbs and fat fill the four figures in that order,
            // and their missing values default to 0.0.
            showZalreTecStats(
                averageCalories,
                averageProtein,
                averageCarbs,
                averageFat,
                energyUnit,
                user?.preferences?.metricPreferences?.isKj ?: false
            )
            Spacer(modifier = Modifier.height(20.dp))

            val phaseSummary = state?.phaseSummaryData
            // The foods card is read directly from state instead of summaryState, and is skipped
            // when the list is empty.
            if (phaseSummary != null && phaseSummary.consumedFoods.isNotEmpty()) {
                showConsumedFoods(user, phaseSummary.consumedFoods)
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Fila de fotos
            val photoWeights = state?.phaseSummaryData?.weights
            // Only weight entries with at least one image go to the photo row, whatever their
            // weight value. This meets showPhotoRow's need for a non-empty images list.
            if (photoWeights != null && photoWeights.any { it.images.isNotEmpty() }) {
                showPhotoRow(photoWeights.filterTo(ArrayList()) { it.images.isNotEmpty() })
                Spacer(modifier = Modifier.height(32.dp))
            }

            // A finished phase gets a single button that calls onWeightClick.
            if (state != null && state.isFinished) {
                PrimaryButton(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = stringResource(2132086541),
                    backgroundColor = colorResource(2131101761),
                    textColorRes = 2131099869,
                    height = 50.dp,
                    onClick = { onWeightClick() }
                )
            } else {
                // In an unfinished phase this tap opens the confirmation dialog and calls
                // onDeleteClick right away, before the dialog is answered. The contract is
                // launched only when the dialog is confirmed.
                PrimaryButton(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = stringResource(2132086543),
                    height = 50.dp,
                    onClick = {
                        showDialog.value = true
                        onDeleteClick()
                    }
                )
                Spacer(modifier = Modifier.height(12.dp))
                PrimaryButton(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = stringResource(2132086542),
                    backgroundColor = colorResource(2131101761),
                    textColorRes = 2131099869,
                    height = 50.dp,
                    onClick = { onFatClick() }
                )
            }

            // Bottom padding equal to the navigation bar inset plus 30dp lets the last button
            // scroll clear of the navigation bar.
            Spacer(
                modifier = Modifier.height(
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 30.dp
                )
            )
        }
    }
}

/**
 * One row of the consumed-foods list. From left to right it shows a rank number in a fixed 20dp
 * slot, a category icon, the name filling the remaining width, and a right-aligned column with the
 * weight and mealBrand texts.
 */
@Composable
fun showFoodItem(
    mealNumber: Int,
    mealName: String,
    summary: String,
    weight: String,
    mealBrand: String
) {
    val context = LocalContext.current
    LocalContext.current.resources
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicText(
            text = mealNumber.toString(),
            modifier = Modifier.width(20.dp),
            style = boldTextStyle().copy(
                color = colorResource(2131101750),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.width(2.dp))

        // The icon is resolved from the category text. Hardware bitmaps are turned off for the
        // request, and the error painter stands in when loading fails.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(Food.getFoodCategoryIconResource(context, null, mealName))
                .allowHardware(false)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(2132083867),
            modifier = Modifier
                .size(28.dp)
                .zIndex(5f),
            error = painterResource(2131232112),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(8.dp))

        // Weight 1f lets the name take whatever width the rank, the icon and the right-hand column
        // leave free.
        BasicText(
            text = summary,
            modifier = Modifier.weight(1f),
            style = regularTextStyle().copy(color = colorResource(2131101749), fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.width(2.dp))

        // Both texts align to the end so the counts and amounts line up at the right edge across
        // rows.
        Column(horizontalAlignment = Alignment.End) {
            BasicText(
                text = weight,
                modifier = Modifier,
                style = regularTextStyle().copy(color = colorResource(2131101751), fontSize = 14.sp)
            )
            BasicText(
                text = mealBrand,
                modifier = Modifier,
                style = mediumTextStyle().copy(color = colorResource(2131101752), fontSize = 14.sp)
            )
        }
    }
}
