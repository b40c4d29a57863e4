/*
 * Builds the share-as-template screen. It shows a scrolling list with a header card, the day's
 * animated macro totals and one macro line per meal, plus a compact header that fades in over the
 * list once the card scrolls away. renderShareAsTemplate reads the template, the user and the bar
 * heights from the view models in composeParams, then passes template and user down to the card,
 * day-total and meal renderers. Every macro figure is held in a remembered Animatable and
 * retargeted by a LaunchedEffect keyed on the source totals. renderMealItemRow turns each item
 * subtype into name, portion, calorie, brand and image values, then picks one of two row layouts.
 * buildTemplateTitle is a plain function used by both the full card and the compact header.
 */
package app.progress.actions

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import app.dailyrecord2.ActionButton as PrimaryButton
import app.meal.CookingState
import foodcategory.FoodCategory
import app.meal.Language
import kotlinx.coroutines.launch
import app.common.FontSizeRange
import app.util.UnitConverter.caloriesToKilojoules as convertKcalToKj
import app.notifications4.getMonthName
import app.notifications4.DateUtils.getShortDayName
import app.notifications4.noRippleClickable
import app.notifications4.toTitleCase
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

//region row composables
@Composable
fun LazyItemScope.renderMealItemCard(
    composeParams: ComposeParams,
    mealItem: MealItem,
    meal: Meal?,
    showTotals: Boolean,
    index: Int,
    initialItems: SnapshotStateList<String>,
    onClick: () -> Unit,
    selected: Boolean
) {
    // Screen width is read in raw pixels. offsetX and the drag deltas are pixels too, so the
    // dismiss threshold compares like units.
    val context = LocalContext.current
    val screenWidth = context.resources.displayMetrics.widthPixels
    val density = LocalDensity.current

    // These flags use rememberSaveable so they survive configuration changes. isVisible starts
    // false, so AnimatedVisibility first composes hidden and then plays its enter transition when
    // the effect below sets it to true.
    val isVisible = rememberSaveable { mutableStateOf(false) }
    val isRemoveConfirmed = rememberSaveable { mutableStateOf(false) }
    val isDismissed = rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the item enters composition. That first run is what
    // turns the false-to-true visibility change into an enter animation.
    LaunchedEffect(Unit) {
        isVisible.value = true
    }
    // The effect also runs on first composition with the key still false. The if guard keeps
    // onClick from firing until the item is actually dismissed by a drag.
    LaunchedEffect(isDismissed.value) {
        if (isDismissed.value) {
            onClick()
        }
    }
    // This uses the same guarded pattern as the dismiss effect: onClick runs only when this flag's
    // value changes to true.
    LaunchedEffect(isRemoveConfirmed.value) {
        if (isRemoveConfirmed.value) {
            onClick()
        }
    }

    // Horizontal translation of the row in pixels. Negative values move it left. It uses plain
    // remember, so it returns to 0 after recreation while the saved flags persist.
    val offsetX = remember { Animatable(0f) }
    // Filled by onSizeChanged below. Each layout size change stores the height both in pixels and
    // as a dp float.
    val itemHeightDp = remember { mutableFloatStateOf(0f) }
    var itemHeight = remember { mutableIntStateOf(0) }
    val currentDensity = LocalDensity.current

    // Swiping left past this offset removes the item
    val dismissThreshold = -screenWidth * 0.35
    // The draggable state callback is not a suspend function, so snapTo must be launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    // Each drag delta is added to the current offset with snapTo, so the row follows the finger
    // without easing. On release (onDragStopped is a suspend lambda), the row is either dismissed
    // or sprung back. Example: with a 1080 px screen the threshold is -378. Releasing at -400
    // dismisses the row, while releasing at -200 animates it back to 0.
    val dragModifier = Modifier.draggable(
        state = rememberDraggableState { delta ->
            scope.launch { offsetX.snapTo(offsetX.value + delta) }
        },
        orientation = Orientation.Horizontal,
        onDragStopped = {
            if (offsetX.value < dismissThreshold) {
                // Setting this hides the AnimatedVisibility, which runs the shrink-plus-fade exit.
                // It also triggers the guarded effect that calls onClick.
                isDismissed.value = true
            } else {
                // Any release short of the threshold, including a rightward drag, animates the row
                // back to its resting position.
                offsetX.animateTo(0f)
            }
        }
    )

    // Keying by uniqueID ties the state created inside to the item's identity instead of its
    // position in the list.
    key(mealItem.uniqueID) {
        // The row is shown only after the entry effect has run and while it has not been swiped
        // away.
        AnimatedVisibility(
            visible = isVisible.value && !isDismissed.value,
            modifier = Modifier.animateItem(fadeInSpec = tween(durationMillis = 300)),
            enter = if (initialItems.contains(mealItem.uniqueID)) {
                fadeIn(animationSpec = tween(durationMillis = 350))
            } else {
                fadeIn(animationSpec = tween(durationMillis = 150)) +
                    expandVertically(animationSpec = tween(durationMillis = 350, easing = FastOutSlowInEasing))
            },
            exit = shrinkVertically(animationSpec = tween(durationMillis = 150)) + fadeOut()
        ) {
            // The offset is given as a lambda, which Compose reads during placement. Drag frames
            // therefore move the row without recomposing this content.
            Box(
                modifier = dragModifier
                    .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                    .onSizeChanged { size ->
                        itemHeight.intValue = size.height
                        // Converts the measured pixel height to dp with the current density and
                        // keeps only the numeric value.
                        itemHeightDp.floatValue = with(density) { size.height.toDp().value }
                    }
            ) {
                Text(mealItem.uniqueID)
            }
        }
    }
}
//endregion

//region rows and headers
@Composable
fun renderActionRow(
    modifier: Modifier,
    actionId: () -> Unit
) {
    // Despite the name, this value is used as the vertical gap above and below the button. It is
    // not the button's own height.
    val buttonHeight = 10.dp
    Column(
        modifier = modifier.background(colorResource(2131102415))
    ) {
        // A half-dp rule marks the top edge of the action row against the list above it.
        HorizontalDivider(thickness = 0.5.dp, color = colorResource(2131102414))
        Spacer(modifier = Modifier.height(buttonHeight))
        Row {
            Spacer(modifier = Modifier.width(20.dp))
            // weight(1f) makes the button take all the width left between the two 20 dp side
            // spacers.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                text = stringResource(2132087524),
                fontFamily = FontFamily(Font(2131296269)),
                textSize = FontSizeRange(16.sp, 17.sp),
                onClick = { actionId() }
            )
            Spacer(modifier = Modifier.width(20.dp))
        }
        Spacer(modifier = Modifier.height(buttonHeight))
        // Reserves space equal to the navigation bar inset, so the button is not drawn under the
        // system navigation bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/**
 * Draws a full-width row containing a rounded 50 dp box with a tinted icon. Tapping the box calls
 * the kind callback.
 */
@Composable
fun renderInfoBanner(kind: () -> Unit) {
    Row(
        modifier = Modifier.background(colorResource(2131102430))
    ) {
        Spacer(modifier = Modifier.width(20.dp))
        // noRippleClickable comes before background in the chain, so the tap area covers the same
        // weighted 50 dp box that the rounded background paints.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .noRippleClickable { kind() }
                .background(colorResource(2131102411), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            Column {
                Spacer(modifier = Modifier.height(13.dp))
                Image(
                    painter = painterResource(2131232716),
                    contentDescription = "",
                    modifier = Modifier,
                    colorFilter = ColorFilter.tint(colorResource(2131099993))
                )
                Spacer(modifier = Modifier.height(13.dp))
            }
        }
        Spacer(modifier = Modifier.width(20.dp))
    }
}

/**
 * Draws the large header card: a close button, a two-tone background, a circular photo, the title
 * and the record date. offset is a dp amount pushed onto the top spacing so content clears the
 * status bar; the caller passes the status bar height.
 */
@Composable
fun renderTemplateCard(
    template: DailyrecordTemplate,
    offset: Float,
    user: User,
    onDissmiss: () -> Unit
) {
    val context = LocalContext.current
    // The calendar uses the default time zone. It is loaded with the record's registration date,
    // and all three date parts are read from it.
    val calendar = Calendar.getInstance()
    calendar.time = template.dailyrecord.realRegistrationDate

    // Calendar.MONTH is zero-based and DAY_OF_WEEK runs from Sunday as 1. Both raw values are
    // handed to the name helpers, and the results are title-cased.
    val month = getMonthName(calendar.get(Calendar.MONTH), context).toTitleCase()
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val weekDay = getShortDayName(calendar.get(Calendar.DAY_OF_WEEK), context).toTitleCase()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        // zIndex 5 keeps the close button above the background and content layers. Its top padding
        // is 15 dp plus offset, so with an offset of 24 it sits 39 dp from the card's top.
        Row(
            modifier = Modifier
                .zIndex(5f)
                .noRippleClickable { onDissmiss() }
                .padding(start = 22.dp, top = (15.dp + offset.dp))
                .align(Alignment.TopStart)
        ) {
            Image(
                painter = painterResource(2131233705),
                contentDescription = "",
                modifier = Modifier.noRippleClickable { onDissmiss() },
                colorFilter = ColorFilter.tint(colorResource(2131099993))
            )
        }
        // matchParentSize makes this background layer take the size the content Box sets instead
        // of adding its own. It stacks an offset-high strip, then splits the rest 0.5 to 0.75 by
        // weight, which gives 40 percent and 60 percent. For 250 dp of remaining height, that is
        // 100 dp and 150 dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .matchParentSize()
                .background(colorResource(2131102430))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(offset.dp)
                    .background(colorResource(2131102429))
            ) {
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(2131102429))
                    .weight(0.5f)
            ) {
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(2131102430))
                    .weight(0.75f)
            ) {
            }
        }
        // This content layer sets the card's height. Its column starts with 40 dp plus offset of
        // spacing, so the avatar always sits below the status bar strip.
        Box {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.height(40.dp))
                Spacer(modifier = Modifier.height(offset.dp))
                // A 70 dp circular backdrop. The 69 dp image inside has 2 dp padding and is
                // clipped to a circle, which leaves a thin ring of the backdrop color visible.
                Box(
                    modifier = Modifier
                        .size(70.dp)
                        .background(colorResource(2131100407), RoundedCornerShape(100.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // A null or empty photoURL loads a bundled drawable instead. The same drawable
                    // is the placeholder shown while a remote photo loads, and crossfade blends
                    // the swap.
                    val photoURL = template.photoURL
                    val request = ImageRequest.Builder(LocalContext.current)
                        .data(if (photoURL.isNullOrEmpty()) 2131232093 else photoURL)
                        .placeholder(2131232093)
                        .crossfade(true)
                        .build()
                    AsyncImage(
                        model = request,
                        contentDescription = stringResource(2132083867),
                        modifier = Modifier
                            .size(69.dp)
                            .padding(2.dp)
                            .clip(RoundedCornerShape(100.dp))
                            .zIndex(5f),
                        contentScale = ContentScale.Crop
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The title text comes from buildTemplateTitle, so the day-or-meal wording logic
                // lives in one place shared with the compact header.
                Text(
                    text = buildTemplateTitle(template, user, context),
                    modifier = Modifier.padding(horizontal = 15.dp),
                    color = colorResource(2131099993),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Formats as weekday, month and day of month. If the helpers return Tue and March
                // for the fifth, the line reads "Tue, March 5".
                Text(
                    text = "$weekDay, $month $day",
                    color = colorResource(2131099993),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296269))
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * Shows one meal's name and a one-line summary of calories, protein, carbs and fat. The numbers
 * count smoothly toward new totals.
 */
@Composable
fun renderMealMacros(
    user: User,
    meal: Meal
) {
    // Each Animatable starts at the meal's current total, so the first frame shows exact values
    // without animating. Only later changes to the totals produce a count-up or count-down.
    val animatedCalories = remember { Animatable(meal.totalCaloriesWithSelectedMetric.toFloat()) }
    val animatedProteins = remember { Animatable(meal.totalProteins.toFloat()) }
    val animatedCarbs = remember { Animatable(meal.totalCarbsWithSelectedMetric.toFloat()) }
    val animatedFats = remember { Animatable(meal.totalFats.toFloat()) }

    // The keys are the meal's totals. A change to any of them restarts the effect, which cancels
    // animations still in flight, so each new animateTo begins from the value shown at that
    // moment. No spec is given, so the default spring is used.
    LaunchedEffect(
        meal.totalCaloriesWithSelectedMetric,
        meal.totalProteins,
        meal.totalCarbsWithSelectedMetric,
        meal.totalFats,
        meal.totalNetCarbs
    ) {
        launch { animatedCalories.animateTo(meal.totalCaloriesWithSelectedMetric.toFloat()) }
        launch { animatedProteins.animateTo(meal.totalProteins.toFloat()) }
        launch { animatedCarbs.animateTo(meal.totalCarbsWithSelectedMetric.toFloat()) }
        launch { animatedFats.animateTo(meal.totalFats.toFloat()) }
    }

    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(horizontal = 20.dp)
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The heading is the meal type's localized name, looked up by the id of the meal's
        // mealTypeModel.
        Text(
            text = MealType.fetchMealNameWithSelectedLanguage(context, user, meal.mealTypeModel.id),
            color = colorResource(2131099993),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(2131296271))
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val separatorWidth = 10.dp
            // These are read from the Animatables during composition, so each animation frame
            // recomposes the row and rounds the intermediate value to a whole number.
            val calories = animatedCalories.value.roundToInt()
            val kcalLabel = user.preferences?.kcalLabel
            val proteins = animatedProteins.value.roundToInt()
            val netCarbs = animatedCarbs.value.roundToInt()
            val carbs = animatedCarbs.value.roundToInt()
            val fats = animatedFats.value.roundToInt()

            Text(
                text = "$calories $kcalLabel",
                color = colorResource(2131099993),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296271))
            )
            MacroSeparator(separatorWidth)
            Text(
                text = "$proteins P",
                color = colorResource(2131102409),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296270))
            )
            MacroSeparator(separatorWidth)
            // When no preference is set, the value falls back to "Recomendada". Only the exact
            // string "Keto" switches the carb entry to the net-carb label; any other value shows
            // the number followed by C.
            val macrosDistributionType =
                user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType ?: "Recomendada"
            if (macrosDistributionType == "Keto") {
                Text(
                    text = "$netCarbs ${stringResource(2132085768)}",
                    color = colorResource(2131102409),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296270))
                )
            } else {
                Text(
                    text = "$carbs C",
                    color = colorResource(2131102409),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296270))
                )
            }
            MacroSeparator(separatorWidth)
            // The fat figure uses the one-letter fat label from the user's preferences.
            Text(
                text = "$fats ${user.preferences?.fatOneLetterLabel}",
                color = colorResource(2131102409),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296270))
            )
        }
        Spacer(modifier = Modifier.height(2.dp))
    }
}


/**
 * Shows the whole day's calorie, protein, carb and fat totals in four equal columns. A null
 * template or user is allowed: the values show 0 and the labels use their fallbacks.
 */
@Composable
fun renderDayMacros(
    template: DailyrecordTemplate?,
    user: User?
) {
    val dailyRecord = template?.dailyrecord

    // These fallbacks apply when the user or the preferences are missing, so both labels always
    // have text.
    val kcalLabel = user?.preferences?.kcalLabel ?: "kcal"
    val carbsLabel = user?.preferences?.carbsLabel ?: "g"

    val valueSize = 16.sp
    val labelSize = 13.sp
    val dividerHeight = 40.dp

    // Each figure starts at the day's current total, or 0 when any link in the chain is null, so
    // the first frame needs no animation.
    val animatedCalories = remember {
        Animatable(dailyRecord?.mealProgress?.totalMealCaloriesWithSelectedMetric?.toFloat() ?: 0f)
    }
    val animatedProteins = remember {
        Animatable(dailyRecord?.mealProgress?.totalMealproteins?.toFloat() ?: 0f)
    }
    val animatedCarbs = remember {
        Animatable(dailyRecord?.mealProgress?.totalMealCarbsWithSelectedMetric?.toFloat() ?: 0f)
    }
    val animatedFats = remember {
        Animatable(dailyRecord?.mealProgress?.totalMealFats?.toFloat() ?: 0f)
    }

    // A single 400 ms tween is shared by all four figures, so they settle at the same time when
    // several totals change together.
    val animationSpec = tween<Float>(durationMillis = 400)
    // Keyed on the four day totals. When the record is absent, every figure animates toward 0
    // instead of keeping stale numbers.
    LaunchedEffect(
        dailyRecord?.mealProgress?.totalMealCaloriesWithSelectedMetric,
        dailyRecord?.mealProgress?.totalMealproteins,
        dailyRecord?.mealProgress?.totalMealCarbsWithSelectedMetric,
        dailyRecord?.mealProgress?.totalMealFats
    ) {
        val mealProgress = dailyRecord?.mealProgress
        launch {
            animatedCalories.animateTo(
                mealProgress?.totalMealCaloriesWithSelectedMetric?.toFloat() ?: 0f, animationSpec
            )
        }
        launch { animatedProteins.animateTo(mealProgress?.totalMealproteins?.toFloat() ?: 0f, animationSpec) }
        launch {
            animatedCarbs.animateTo(mealProgress?.totalMealCarbsWithSelectedMetric?.toFloat() ?: 0f, animationSpec)
        }
        launch { animatedFats.animateTo(mealProgress?.totalMealFats?.toFloat() ?: 0f, animationSpec) }
    }

    // Each of the four columns has weight 1f, separated by 1 dp wide, 40 dp tall rules, with 20 dp
    // margins at both ends. Every column stacks a rounded value over a muted label.
    Row(
        modifier = Modifier
            .background(colorResource(2131102430))
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(20.dp))
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = animatedCalories.value.roundToInt().toString(),
                color = colorResource(2131099993),
                fontSize = valueSize,
                fontFamily = FontFamily(Font(2131296269))
            )
            Text(
                text = kcalLabel,
                color = colorResource(2131102416),
                fontSize = labelSize,
                fontFamily = FontFamily(Font(2131296270))
            )
            Spacer(modifier = Modifier.height(14.dp))
        }
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(dividerHeight)
                .background(colorResource(2131102417))
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "${animatedProteins.value.roundToInt()} g ",
                color = colorResource(2131099993),
                fontSize = valueSize,
                fontFamily = FontFamily(Font(2131296269))
            )
            Text(
                text = stringResource(2132086971),
                color = colorResource(2131102416),
                fontSize = labelSize,
                fontFamily = FontFamily(Font(2131296270))
            )
            Spacer(modifier = Modifier.height(14.dp))
        }
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(dividerHeight)
                .background(colorResource(2131102417))
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "${animatedCarbs.value.roundToInt()} g",
                color = colorResource(2131099993),
                fontSize = valueSize,
                fontFamily = FontFamily(Font(2131296269))
            )
            Text(
                text = carbsLabel,
                color = colorResource(2131102416),
                fontSize = labelSize,
                fontFamily = FontFamily(Font(2131296270))
            )
            Spacer(modifier = Modifier.height(14.dp))
        }
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(dividerHeight)
                .background(colorResource(2131102417))
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "${animatedFats.value.roundToInt()} g",
                color = colorResource(2131099993),
                fontSize = valueSize,
                fontFamily = FontFamily(Font(2131296269))
            )
            Text(
                text = stringResource(2132084375),
                color = colorResource(2131102416),
                fontSize = labelSize,
                fontFamily = FontFamily(Font(2131296270))
            )
            Spacer(modifier = Modifier.height(14.dp))
        }
        Spacer(modifier = Modifier.width(20.dp))
    }
}

/**
 * Shows the same four day totals as renderDayMacros, with the same animation rules. It uses 13 sp
 * values, 26 dp dividers, less bottom space and no side margins to fit the compact header.
 */
@Composable
fun renderDayMacrosCompact(
    template: DailyrecordTemplate?,
    user: User?
) {
    val dailyRecord = template?.dailyrecord
    val kcalLabel = user?.preferences?.kcalLabel ?: "kcal"
    val carbsLabel = user?.preferences?.carbsLabel ?: "g"

    val valueSize = 13.sp
    val labelSize = 13.sp
    val dividerHeight = 26.dp

    // Same initialisation as the full version: each figure starts at the current total, or 0 when
    // the record or its progress is missing.
    val animatedCalories = remember {
        Animatable(dailyRecord?.mealProgress?.totalMealCaloriesWithSelectedMetric?.toFloat() ?: 0f)
    }
    val animatedProteins = remember {
        Animatable(dailyRecord?.mealProgress?.totalMealproteins?.toFloat() ?: 0f)
    }
    val animatedCarbs = remember {
        Animatable(dailyRecord?.mealProgress?.totalMealCarbsWithSelectedMetric?.toFloat() ?: 0f)
    }
    val animatedFats = remember {
        Animatable(dailyRecord?.mealProgress?.totalMealFats?.toFloat() ?: 0f)
    }

    val animationSpec = tween<Float>(durationMillis = 400)
    // Retargets the four figures whenever a day total changes. A restart cancels the running
    // animations and continues from the displayed values.
    LaunchedEffect(
        dailyRecord?.mealProgress?.totalMealCaloriesWithSelectedMetric,
        dailyRecord?.mealProgress?.totalMealproteins,
        dailyRecord?.mealProgress?.totalMealCarbsWithSelectedMetric,
        dailyRecord?.mealProgress?.totalMealFats
    ) {
        val mealProgress = dailyRecord?.mealProgress
        launch {
            animatedCalories.animateTo(
                mealProgress?.totalMealCaloriesWithSelectedMetric?.toFloat() ?: 0f, animationSpec
            )
        }
        launch { animatedProteins.animateTo(mealProgress?.totalMealproteins?.toFloat() ?: 0f, animationSpec) }
        launch {
            animatedCarbs.animateTo(mealProgress?.totalMealCarbsWithSelectedMetric?.toFloat() ?: 0f, animationSpec)
        }
        launch { animatedFats.animateTo(mealProgress?.totalMealFats?.toFloat() ?: 0f, animationSpec) }
    }

    Row(
        modifier = Modifier
            .background(colorResource(2131102430))
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = animatedCalories.value.roundToInt().toString(),
                color = colorResource(2131099993),
                fontSize = valueSize,
                fontFamily = FontFamily(Font(2131296269))
            )
            Text(
                text = kcalLabel,
                color = colorResource(2131102416),
                fontSize = labelSize,
                fontFamily = FontFamily(Font(2131296270))
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(dividerHeight)
                .background(colorResource(2131102417))
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "${animatedProteins.value.roundToInt()} g ",
                color = colorResource(2131099993),
                fontSize = valueSize,
                fontFamily = FontFamily(Font(2131296269))
            )
            Text(
                text = stringResource(2132086971),
                color = colorResource(2131102416),
                fontSize = labelSize,
                fontFamily = FontFamily(Font(2131296270))
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(dividerHeight)
                .background(colorResource(2131102417))
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "${animatedCarbs.value.roundToInt()} g",
                color = colorResource(2131099993),
                fontSize = valueSize,
                fontFamily = FontFamily(Font(2131296269))
            )
            Text(
                text = carbsLabel,
                color = colorResource(2131102416),
                fontSize = labelSize,
                fontFamily = FontFamily(Font(2131296270))
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(dividerHeight)
                .background(colorResource(2131102417))
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "${animatedFats.value.roundToInt()} g",
                color = colorResource(2131099993),
                fontSize = valueSize,
                fontFamily = FontFamily(Font(2131296269))
            )
            Text(
                text = stringResource(2132084375),
                color = colorResource(2131102416),
                fontSize = labelSize,
                fontFamily = FontFamily(Font(2131296270))
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
//endregion

//region helpers
@Composable
fun renderMealItemRow(
    mealItem: MealItem,
    user: User,
    showTotals: Boolean,
    onClick: (MealItem) -> Unit
) {
    // Derives display strings and an image request from the item's concrete type, then draws a
    // compact row or a detailed row. Taps report the item through onClick.
    val context = LocalContext.current
    // Missing preferences count as false, so the row defaults to kilocalories and the non-imperial
    // portion text.
    val showInKj = user.preferences?.metricPreferences?.isKj ?: false
    val useImperial = user.preferences?.metricPreferences?.isImperialMassVolume ?: false
    // isEnglish only decides the word order inside the cooking-state label below.
    val isEnglish = user.language == Language.EN.code

    // Each branch below assigns all five values exactly once, which Kotlin's definite-assignment
    // check requires before the layout can read them.
    val name: String
    val portionText: String
    val brandText: String
    val caloriesText: String
    val imageRequest: ImageRequest?

    if (mealItem is PlannerFood) {
        name = mealItem.name
        // The casts to Food and, below, to RegularItem assume a PlannerFood is also both. If it is
        // not, Kotlin's as operator throws ClassCastException.
        val label = (mealItem as Food).fetchNutritionLabelCalculated()
        // The label's calories are converted to kilojoules only when that preference is on, then
        // rounded half up. For example, 99.6 becomes "100".
        val calories = (if (showInKj) convertKcalToKj(label.calories) else label.calories).roundToInt().toString()
        caloriesText = "$calories ${user.preferences?.kcalLabel}"
        // The portion text may contain HTML markup. Parsing it in legacy mode and calling toString
        // keeps only the plain text.
        portionText = HtmlCompat.fromHtml(
            (mealItem as RegularItem).generateNumberForMainPortion(useImperial, false),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).toString()

        // The selected cooking state wins over the default one
        val cookingState = mealItem.selectedCokkingState.ifEmpty { mealItem.cookingState }
        val cookingText = when (cookingState) {
            CookingState.RAW.value -> if (isEnglish) {
                "(${stringResource(2132087019)} ${stringResource(2132088705)})"
            } else {
                "(${stringResource(2132088705)} ${stringResource(2132087019)})"
            }
            CookingState.BOILED.value -> if (isEnglish) {
                "(${stringResource(2132083052)} ${stringResource(2132088705)})"
            } else {
                "(${stringResource(2132088705)} ${stringResource(2132083052)})"
            }
            else -> ""
        }

        println("MEAL name ${mealItem.name} brand ${mealItem.brand}")
        // The brand line follows a priority order. A non-generic item whose category factor
        // differs from 1.0 shows its brand. Otherwise a non-empty cooking label is shown in
        // lowercase, with Locale.ROOT so the device locale cannot change the casing. Otherwise the
        // brand appears only when fetchBrandToShow is non-empty.
        brandText = if (!mealItem.isGeneric && FoodCategory.categoryFactor(mealItem.category) != 1.0) {
            mealItem.brand
        } else if (cookingText.isNotEmpty()) {
            cookingText.lowercase(Locale.ROOT)
        } else if (mealItem.fetchBrandToShow.isNotEmpty()) {
            mealItem.brand
        } else {
            ""
        }
        // PlannerFood gets no request here because the detailed layout asks the item for its own
        // icon model instead.
        imageRequest = null
    } else if (mealItem is Food) {
        // AI-generated foods always use a fixed drawable; other foods use their category icon.
        // Caching under uniqueID, using the original size and disabling hardware bitmaps apply to
        // both cases.
        val iconResource = mealItem.fetchIconResourceCategoryV2(context)
        imageRequest = ImageRequest.Builder(context)
            .data(if (mealItem.isGeneratedByAI) 2131232112 else iconResource)
            .placeholder(2131232112)
            .error(2131232112)
            .crossfade(true)
            .allowHardware(false)
            .size(Size.ORIGINAL)
            .memoryCacheKey(mealItem.uniqueID)
            .build()
        name = mealItem.name
        val label = mealItem.fetchNutritionLabelCalculated()
        val calories = (if (showInKj) convertKcalToKj(label.calories) else label.calories).roundToInt().toString()
        caloriesText = "$calories ${user.preferences?.kcalLabel}"
        portionText = HtmlCompat.fromHtml(
            (mealItem as RegularItem).generateNumberForMainPortion(useImperial, false),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).toString()

        // The cooking and brand logic repeats the PlannerFood branch exactly, so a change to one
        // needs the same change here.
        val cookingState = mealItem.selectedCokkingState.ifEmpty { mealItem.cookingState }
        val cookingText = when (cookingState) {
            CookingState.RAW.value -> if (isEnglish) {
                "(${stringResource(2132087019)} ${stringResource(2132088705)})"
            } else {
                "(${stringResource(2132088705)} ${stringResource(2132087019)})"
            }
            CookingState.BOILED.value -> if (isEnglish) {
                "(${stringResource(2132083052)} ${stringResource(2132088705)})"
            } else {
                "(${stringResource(2132088705)} ${stringResource(2132083052)})"
            }
            else -> ""
        }

        println("MEAL name ${mealItem.name} brand ${mealItem.brand}")
        brandText = if (!mealItem.isGeneric && FoodCategory.categoryFactor(mealItem.category) != 1.0) {
            mealItem.brand
        } else if (cookingText.isNotEmpty()) {
            cookingText.lowercase(Locale.ROOT)
        } else if (mealItem.fetchBrandToShow.isNotEmpty()) {
            mealItem.brand
        } else {
            ""
        }
    } else if (mealItem is Recipe) {
        // The recipe photo URL is written to the debug log. A null or empty URL falls back to the
        // bundled drawable.
        Log.d("Recipeshare", "Recipe " + mealItem.pictureUrl)
        val pictureUrl = mealItem.pictureUrl
        imageRequest = ImageRequest.Builder(context)
            .data(if (pictureUrl.isNullOrEmpty()) 2131232112 else pictureUrl)
            .placeholder(2131232112)
            .crossfade(false)
            .allowHardware(false)
            .memoryCacheKey(mealItem.uniqueID)
            .size(Size.ORIGINAL)
            .build()
        name = mealItem.name
        // The nutrition label is computed from values first adjusted for the recipe's serving and
        // number of servings, so the shown calories match the logged amount.
        val label = mealItem.fetchNutritionLabelCalculated(
            mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()
        )
        val calories = if (showInKj) {
            convertKcalToKj(label.calories).roundToInt().toString()
        } else {
            label.calories.roundToInt().toString()
        }
        caloriesText = "$calories ${user.preferences?.kcalLabel}"
        portionText = HtmlCompat.fromHtml(
            (mealItem as RegularItem).generateNumberForMainPortion(useImperial, false),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).toString()
        // Recipes never show a brand line.
        brandText = ""
    } else if (mealItem is QuickItem) {
        // Quick items always show a fixed drawable. They have no portion or brand, and their
        // calories come straight from the item's own field.
        imageRequest = ImageRequest.Builder(context)
            .data(2131232093)
            .placeholder(2131232112)
            .crossfade(false)
            .allowHardware(false)
            .size(Size.ORIGINAL)
            .build()
        val itemName = mealItem.name
        // An empty quick-item name is replaced by a localized fallback string, so the row never
        // shows a blank title.
        name = itemName.ifEmpty { stringResource(2132087001) }
        val calories = mealItem.calories
        val caloriesValue = (if (showInKj) convertKcalToKj(calories) else calories).roundToInt().toString()
        caloriesText = caloriesValue + " " + user.preferences?.kcalLabel
        brandText = ""
        portionText = ""
    } else {
        // Any other item type gets empty text and no image. Through the check below, it renders as
        // a blank compact row.
        imageRequest = null
        name = ""
        brandText = ""
        caloriesText = ""
        portionText = ""
    }

    // PlannerFood, Food and Recipe get the detailed layout. QuickItem and any other type fall to
    // this compact layout with a 28 dp icon, the name and the calories.
    if (mealItem !is PlannerFood && mealItem !is Food && mealItem !is Recipe) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { onClick(mealItem) }
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                AsyncImage(
                    model = imageRequest,
                    contentDescription = stringResource(2132083867),
                    modifier = Modifier
                        .size(28.dp)
                        .align(Alignment.CenterVertically)
                        .clip(RoundedCornerShape(40)),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(2.6.dp))
                Text(
                    text = name,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = colorResource(2131099993),
                        fontSize = 13.sp,
                        fontFamily = FontFamily(Font(2131296270))
                    )
                )
                Spacer(modifier = Modifier.width(4.dp))
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = caloriesText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(2131102413),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                }
            }
            // The bottom divider is drawn only when totals are hidden.
            if (!showTotals) {
                Spacer(modifier = Modifier.height(4.dp))
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(2131102424))
            }
        }
    } else {
        // The detailed layout has a 35 dp circular image, the name with an optional brand line,
        // right-aligned portion and calories, and a trailing icon.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { onClick(mealItem) }
                .background(colorResource(2131102412))
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For PlannerFood, imageRequest was left null, so the model comes from the item
                // itself. Every other type here uses the request built above.
                AsyncImage(
                    model = if (mealItem is PlannerFood) mealItem.fetchResourceIconPlannerFood() else imageRequest,
                    contentDescription = stringResource(2132083867),
                    modifier = Modifier
                        .size(35.dp)
                        .align(Alignment.CenterVertically)
                        .clip(RoundedCornerShape(100)),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f)
                ) {
                    Text(
                        text = name,
                        modifier = Modifier,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = colorResource(2131099993),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                    // When no brand or cooking text applies, the brand line is left out entirely
                    // instead of reserving an empty line.
                    if (brandText.isNotEmpty()) {
                        Text(
                            text = brandText,
                            modifier = Modifier,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = colorResource(2131102413),
                                fontSize = 13.sp,
                                fontFamily = FontFamily(Font(2131296270))
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = portionText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(2131099993),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                    Text(
                        text = caloriesText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(2131102413),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(2131232910),
                        contentDescription = "",
                        modifier = Modifier.width(20.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131099993))
                    )
                }
            }
            if (!showTotals) {
                Spacer(modifier = Modifier.height(14.dp))
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(2131102424))
            }
        }
    }
}

//endregion

//region shareViews
@Composable
fun renderShareAsTemplate(
    composeParams: ComposeParams,
    onDismiss: () -> Unit
) {
    // The double-bang operators require composeParams to carry both view models; a null one throws
    // NullPointerException on first composition. The LiveData and StateFlow sources become Compose
    // state here.
    val template = composeParams.shareAsTemplateViewModel!!.template.observeAsState()
    val statusBarHeight = composeParams.shareAsTemplateViewModel!!.statusBarHeight.collectAsState()
    val navigationBarHeight = composeParams.shareAsTemplateViewModel!!.navigationBarHeight.collectAsState()
    val user = composeParams.menuSharedViewModel!!.switchedData.observeAsState()

    val screenWidthPx = LocalContext.current.resources.displayMetrics.widthPixels
    val context = LocalContext.current
    // The view model stores the status bar height as a bare number, treated here as dp. Its value
    // is also passed down as the card's offset.
    val statusBarHeightDp = statusBarHeight.value.dp

    println("statusBarHeightDp $statusBarHeightDp")

    // Updated with the action row's measured pixel height each time that row is positioned.
    val actionRowHeight = remember { mutableIntStateOf(0) }
    // A custom listSaver stores the IDs as a plain list and rebuilds a SnapshotStateList on
    // restore, so the set of IDs that skip the expand animation survives recreation.
    val initialItems = rememberSaveable(
        saver = listSaver<SnapshotStateList<String>, String>(
            save = { it.toList() },
            restore = { it.toMutableStateList() }
        )
    ) { mutableStateListOf<String>() }

    val listState = rememberLazyListState()
    // The compact header is shown once the card has scrolled away
    val showCompactHeader = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    val isListScrolling = remember { derivedStateOf { listState.isScrollInProgress } }

    // Reports scroll start and stop to the view model each time the flag flips. It also reports
    // false once on first composition.
    LaunchedEffect(isListScrolling.value) {
        composeParams.shareAsTemplateViewModel?.updateScrollState(isListScrolling.value)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131102430))
    ) {
        // weight(1f) gives the list and its overlay all the height left after the action row and
        // the bottom spacer are measured.
        Box(modifier = Modifier.weight(1f, fill = true)) {
            // The interop connection lets this list's scrolling take part in nested scrolling with
            // an enclosing View-based container.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(2131102430))
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                state = listState
            ) {
                val currentTemplate = template.value
                val currentUser = user.value
                // List content is added only once both the template and the user have values.
                // Until then the list stays empty.
                if (currentTemplate != null && currentUser != null) {
                    item {
                        renderTemplateCard(currentTemplate, statusBarHeightDp.value, currentUser, onDismiss)
                    }
                    item {
                        renderDayMacros(currentTemplate, currentUser)
                    }
                    // Meals are emitted in list order without keys, so each row's remembered
                    // Animatables follow its position in the list.
                    items(currentTemplate.dailyrecord.mealProgress.meals) { meal ->
                        renderMealMacros(currentUser, meal)
                    }
                }
            }
            // This overlay is declared after the list in the same Box, so it draws on top of the
            // list at the top edge.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
            ) {
                AnimatedVisibility(
                    visible = showCompactHeader.value,
                    enter = fadeIn(animationSpec = tween(durationMillis = 300)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 300))
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(2131102430))
                    ) {
                        // This spacer matches the status bar height, so the compact header's
                        // content starts below the status bar.
                        Spacer(modifier = Modifier.height(statusBarHeightDp))
                        val currentTemplate = template.value
                        val currentUser = user.value
                        if (currentTemplate != null && currentUser != null) {
                            Row(
                                modifier = Modifier.padding(horizontal = 20.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(2131233705),
                                    contentDescription = "",
                                    modifier = Modifier.noRippleClickable { onDismiss() },
                                    colorFilter = ColorFilter.tint(colorResource(2131099993))
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = buildTemplateTitle(currentTemplate, currentUser, context),
                                    color = colorResource(2131099993),
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(2131296271))
                                )
                            }
                        }
                        // The values are passed even when null; the compact row then shows zeros
                        // with fallback labels.
                        renderDayMacrosCompact(template.value, user.value)
                    }
                }
            }
        }

        // The action row sits below the list, not over it. Its button asks the view model to share
        // the template.
        renderActionRow(
            modifier = Modifier
                .zIndex(1f)
                .wrapContentHeight()
                .onGloballyPositioned { actionRowHeight.intValue = it.size.height },
            actionId = { composeParams.shareAsTemplateViewModel?.shareTemplate() }
        )

        // Adds bottom space equal to the navigation bar height reported by the view model.
        Spacer(modifier = Modifier.height(navigationBarHeight.value.dp))
    }
}


//endregion

//region auxiliary functions
fun buildTemplateTitle(
    template: DailyrecordTemplate,
    user: User,
    context: Context
): String {
    // Only the exact variant "day" is treated as a whole-day template; every other variant is
    // titled after its first meal.
    val isDayTemplate = template.variant == "day"

    if (isDayTemplate) {
        val name = template.name

        // Only the exact code "EN" gets the possessive form, so a template named X reads "X's
        // day"; every other language uses the alternate pattern.
        return when (user.language) {
            "EN" -> "$name's day"
            else -> "D\u00eda de $name"
        }
    } else {
        // first() throws NoSuchElementException when the meal list is empty, so a non-day template
        // must contain at least one meal.
        val firstMeal = template.dailyrecord.mealProgress.meals.first()

        val mealName = MealType.fetchMealNameWithSelectedLanguage(context, user, firstMeal.id)

        val ownerName = template.name

        // Word order follows the language. For owner X and a meal named Lunch, English gives "X's
        // Lunch", while other languages place the meal name before the owner.
        return when (user.language) {
            "EN" -> "$ownerName's $mealName"
            else -> "$mealName de $ownerName"
        }
    }
}

//endregion
