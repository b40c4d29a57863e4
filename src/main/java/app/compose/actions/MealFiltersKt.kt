/*
 * Builds the filter panel for meal suggestions in Compose, reading and writing state through the
 * rechangeViewModel and menuSharedViewModel held in ComposeParams. recipeTypeCountsSection is the
 * entry point. Its two-option toggle sets includeProricoRecipes, and that flag chooses between
 * five collapsible filter-chip sections and a pair of sliders (calorie range and marks). Each
 * collapsible section gets its expanded flag and a setter from that caller, which keeps the
 * expansion state. The view models and several flow values are unwrapped with !!, so they must be
 * non-null before these composables run.
 */
package app.compose.actions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import android.util.Log
import app.ui.inputs.ToggleSwitch
import app.meal.AllergenFilter
import app.meal.CuisineFilter
import app.meal.DietFilter
import app.meal.MealTypeFilter
import app.meal.RecipeFilter
import app.meal.RecipeTypeFilter
import app.notifications4.noRippleClickable as clickableNoRipple
import app.notifications4.clickableWithDelay as debouncedClickable
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Shows the calorie range for the selected meal type: a heading, a label with the chosen range, a
 * RangeSlider bounded to 50..1000 kcal (converted when kJ is preferred) and a line with the
 * suggested range. The slider is controlled by slidderPositionCalories. Each drag goes to
 * setCalorieRange, the flow's new value comes back as the slider value, and on release
 * onCaloriesRangeSelected receives the final range, the limits and the debouncer. selectedMeal and
 * slidderPositionCalories must hold non-null values, or the !! calls throw.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun calorieRangeSlider(composeParams: ComposeParams) {
    Column {
        // Held in remember so the same SliderDebounce instance reaches every
        // onCaloriesRangeSelected call across recompositions, rather than a new one per pass.
        val sliderDebounce = remember { mutableStateOf(SliderDebounce(500L, 500L)) }
        val thumbColor = colorResource(2131100010)
        val context = LocalContext.current
        // Collected as state so a change of selected meal recomposes this slider; the !! on its
        // value below requires a meal to be selected.
        val mealTypeIdSelected = composeParams.rechangeViewModel!!.selectedMeal.collectAsState()
        val mealTypeModel = mealTypeIdSelected.value!!.mealTypeModel
        // Read from .value rather than collected, so a change in switchedData alone does not
        // recompose this slider.
        val user = composeParams.menuSharedViewModel!!.switchedData.value!!
        val mealLabel = mealTypeModel.fetchMealNameWithSelectedLanguage(
            context,
            user,
            mealTypeIdSelected.value!!.mealTypeModel.id
        )

        // Source of truth for the slider position; its value is unwrapped with !! further down, so
        // it must be non-null while this composable is shown.
        val sliderSliderPosition = composeParams.rechangeViewModel!!.slidderPositionCalories.collectAsState()
        // Chooses the unit for the limits and the initial positions; the unit label below comes
        // from a separate isKJ() call on the same data.
        val kj = composeParams.menuSharedViewModel.switchedData.value!!.preferences!!.metricPreferences.isKj

        // Initial start value, computed only on first composition: the stored position if there is
        // one, else the first item of the meal's suggested range, converted to kJ and rounded to a
        // whole number when kj is set.
        val startCalories = remember {
            val start = if (composeParams.rechangeViewModel!!.slidderPositionCalories.value != null) {
                composeParams.rechangeViewModel!!.slidderPositionCalories.value!!.start
            } else {
                mealTypeIdSelected.value!!.targetRangeCaloriesMealSuggestions.first.toFloat()
            }
            mutableFloatStateOf(if (kj) app.util.UnitConverter.caloriesToKilojoules(start).roundToInt().toFloat() else start)
        }

        // Same rule as startCalories, using endInclusive of the stored position or the second item
        // of the suggested range.
        val endCalories = remember {
            val end = if (composeParams.rechangeViewModel!!.slidderPositionCalories.value != null) {
                composeParams.rechangeViewModel!!.slidderPositionCalories.value!!.endInclusive
            } else {
                mealTypeIdSelected.value!!.targetRangeCaloriesMealSuggestions.second.toFloat()
            }
            mutableFloatStateOf(if (kj) app.util.UnitConverter.caloriesToKilojoules(end).roundToInt().toFloat() else end)
        }
        // Overwrites both remembered values with the view model's position on every recomposition,
        // so the range label follows the flow's current value.
        startCalories.floatValue = sliderSliderPosition.value!!.start
        endCalories.floatValue = sliderSliderPosition.value!!.endInclusive

        val metricText = if (composeParams.menuSharedViewModel.switchedData.value!!.isKJ()) "kJ" else "kcal"

        // Slider bounds. In kcal the range is 50..1000; in kJ both ends go through
        // caloriesToKilojoules and are rounded, so both ends are whole numbers.
        val limits = if (kj) {
            app.util.UnitConverter.caloriesToKilojoules(50.0f).roundToInt().toFloat()..app.util.UnitConverter.caloriesToKilojoules(1000.0f).roundToInt().toFloat()
        } else {
            50.0f..1000.0f
        }

        println(
            "sliderSliderPosition ${sliderSliderPosition.value} range $limits" +
                    " startCalories ${startCalories.floatValue}" +
                    " endCalories ${endCalories.floatValue}"
        )

        Spacer(Modifier.height(30.dp))

        Text(
            text = stringResource(2132083200),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = colorResource(2131099993),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269)),
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.height(22.dp))

        // Three label forms. When slideAll is false and the end has reached 1000, the end shown is
        // the meal's suggested upper value followed by a plus. Otherwise an end of 1000 or more
        // shows that end with a plus, and a lower end shows no plus. Example: start 320.4, end
        // 1000 and slideAll true or null give "320 - 1000+ kcal".
        Text(
            text = if (composeParams.rechangeViewModel!!.slideAll.value == false && endCalories.floatValue >= 1000f) {
                "${startCalories.floatValue.roundToInt()} - ${mealTypeIdSelected.value!!.targetRangeCaloriesMealSuggestions.second.toDouble().roundToInt()}+ $metricText"
            } else if (endCalories.floatValue >= 1000f) {
                "${startCalories.floatValue.roundToInt()} - ${endCalories.floatValue.roundToInt()}+ $metricText"
            } else {
                "${startCalories.floatValue.roundToInt()} - ${endCalories.floatValue.roundToInt()} $metricText"
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = colorResource(2131099993),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(12.dp))
        val targetcalories = mealTypeIdSelected.value
        val minGap = 100f
        Log.d(
            "RANGESLIDER",
            "Targetcalories ${targetcalories!!.targetCalories} minGap $minGap maxGap $minGap "
        )

        // Snapshot used as the slider value; onValueChangeFinished reads the flow again at
        // release, so it passes the latest position, not this snapshot.
        val sliderPosition = sliderSliderPosition.value!!
        val activeColor = colorResource(2131101468)
        val inactiveTrackColor = colorResource(2131101467)
        val inactiveTickColor = colorResource(2131101467)
        val activeTickColor = colorResource(2131101468)

        // onValueChange updates the local floats and sends each intermediate range to
        // setCalorieRange; the thumbs then sit wherever the flow's value puts them. The default
        // thumb colour is transparent and each thumb is drawn as a 20 dp circle in thumbColor.
        // steps = 1000 splits the range into 1001 intervals, so for 50..1000 kcal each step is 950
        // / 1001, about 0.95 kcal.
        RangeSlider(
            value = sliderPosition,
            onValueChange = { range ->
                startCalories.floatValue = range.start
                endCalories.floatValue = range.endInclusive
                composeParams.rechangeViewModel!!.setCalorieRange(range)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp),
            valueRange = limits,
            onValueChangeFinished = {
                composeParams.rechangeViewModel!!.onCaloriesRangeSelected(
                    sliderSliderPosition.value!!,
                    limits,
                    sliderDebounce.value
                )
            },
            colors = SliderDefaults.colors(
                thumbColor = Color.Transparent,
                activeTrackColor = activeColor,
                activeTickColor = activeTickColor,
                inactiveTrackColor = inactiveTrackColor,
                inactiveTickColor = inactiveTickColor
            ),
            startThumb = {
                Box(
                    Modifier
                        .size(20.dp)
                        .background(thumbColor, CircleShape)
                )
            },
            endThumb = {
                Box(
                    Modifier
                        .size(20.dp)
                        .background(thumbColor, CircleShape)
                )
            },
            track = { rangeSliderState ->
                SliderDefaults.Track(rangeSliderState = rangeSliderState)
            },
            steps = 1000
        )

        Spacer(Modifier.height(26.dp))

        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(2131232586),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )
            Spacer(Modifier.width(4.dp))

            // Suggested range for the hint line, rounded to whole numbers before it is formatted
            // as text.
            var minSuggested = mealTypeIdSelected.value!!.targetRangeCaloriesMealSuggestions.first.toDouble().roundToInt().toFloat()
            if (kj) {
                minSuggested = minSuggested.roundToInt().toFloat()
            }
            var maxSuggested = mealTypeIdSelected.value!!.targetRangeCaloriesMealSuggestions.second.toDouble().roundToInt().toFloat()
            if (kj) {
                maxSuggested = maxSuggested.roundToInt().toFloat()
            }

            // Format arguments, in order: rounded minimum, rounded maximum, unit label and the
            // localized meal name from fetchMealNameWithSelectedLanguage.
            Text(
                text = stringResource(
                    2132085548,
                    minSuggested.roundToInt().toString(),
                    maxSuggested.roundToInt().toString(),
                    metricText,
                    mealLabel
                ),
                modifier = Modifier.weight(1f),
                color = colorResource(2131099993),
                textAlign = TextAlign.Start
            )
        }
        Spacer(Modifier.height(30.dp))

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 20.dp),
            thickness = 1.dp,
            color = colorResource(2131101478)
        )
    }
}

/**
 * Collapsible section for cuisine filters: a tappable header row with a rotating arrow, and chips
 * that slide in below it while expanded. It keeps no expansion state of its own. A tap on the
 * header calls onChange with the negated flag, and the caller decides the new state. The diet,
 * allergen, meal type and recipe type sections repeat this layout with their own title and chip
 * composable.
 */
@Composable
fun cuisineFilterSection(
    expanded: Boolean,
    composeParams: ComposeParams,
    recipeFiltersSelected: Set<RecipeFilter>,
    onChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Arrow angle eases over 300 ms: 0 degrees while expanded, 180 while collapsed, so one image
    // points both ways.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    Spacer(Modifier.height(14.dp))
    // clickableNoRipple on the whole 50 dp row makes the title and the arrow a single tap target.
    Row(
        modifier = Modifier
            .height(50.dp)
            .padding(horizontal = 20.dp)
            .clickableNoRipple { onChange(!expanded) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(2132085549),
            modifier = Modifier.weight(1f),
            color = colorResource(2131099993),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269))
        )
        Image(
            painter = painterResource(2131232589),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .rotate(rotation)
        )
        Spacer(Modifier.width(5.dp))
    }

    // On enter the chips start 20 dp above their final place, converted to pixels with the current
    // density, while growing from the top and fading in; exit uses the default offsets.
    AnimatedVisibility(
        visible = expanded,
        enter = slideInVertically(initialOffsetY = { with(density) { -20.dp.roundToPx() } }) +
                expandVertically(expandFrom = Alignment.Top) + fadeIn(),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        cuisineFilterChips(recipeFiltersSelected, composeParams, context)
    }

    // This section ends with a spacer only, while the other four filter sections add a divider
    // after it.
    Spacer(Modifier.height(14.dp))
}

/**
 * Shows a second slider built from a platform view: a title, a label with the current progress
 * from sliderProgressFlow, and a 55 dp AndroidView made by createMarksSliderView. Compose keeps
 * the progress, the selected mark, the drag flag and the measured size in state holders and passes
 * the holders themselves to the view. The update callback pushes each new progress value into the
 * view.
 */
@Composable
fun sliderMarksSection(composeParams: ComposeParams) {
    val markSliderPosition = composeParams.rechangeViewModel!!.sliderProgressFlow.collectAsState()
    // Press tracking: the effect below sets isPressed on Press and clears it on Release events
    // from this source, and the value is printed on each recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = remember { mutableStateOf(false) }

    // Keyed on the remembered interactionSource, so the collector starts once and runs until this
    // composable leaves composition.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            when (it) {
                is PressInteraction.Press -> isPressed.value = true
                is PressInteraction.Release -> isPressed.value = false
            }
        }
    }

    println("isPressedsTATE ${isPressed.value}")

    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Spacer(Modifier.height(30.dp))

        Text(
            text = stringResource(2132085550),
            modifier = Modifier,
            color = colorResource(2131099993),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269))
        )

        Spacer(Modifier.height(22.dp))
        // At 45 or more a fixed text is shown; below that the value is truncated to an integer and
        // formatted in. Example: 30.7 gives "30", while 45.0 gives the fixed text.
        Text(
            text = if (markSliderPosition.value.toFloat() >= 45f) {
                stringResource(2132085552)
            } else {
                stringResource(2132085551, markSliderPosition.value.toFloat().toInt().toString())
            },
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(2131099993),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(12.dp))

        val markFractions = listOf(0.27f, 0.5f, 0.73f)
        // With step at 0.25 the filter drops 0.27 (distance 0.02) and keeps 0.5 (distance 0.25)
        // and 0.73 (distance 0.48), so visibleFractions is [0.5, 0.73]; the full list is passed as
        // well.
        val step = 1f / 4
        // Marks too close to the step position are left out
        val visibleFractions = markFractions.filter { abs(it - step) > 0.05f }

        // Remembered across recompositions and handed over as holders, so a value written on one
        // side can be read on the other without rebuilding the view.
        val selectedMark = remember { mutableStateOf<Any?>(null) }
        val isDragging = remember { mutableStateOf(false) }
        val sliderWidth = remember { mutableIntStateOf(0) }
        val sliderHeight = remember { mutableIntStateOf(0) }

        // factory runs once, when the view is first created. After that, changes reach the view
        // only through the state holders it was given or through update, which passes the current
        // progress on each recomposition that reads a new value.
        AndroidView(
            factory = { viewContext ->
                createMarksSliderView(
                    viewContext,
                    markSliderPosition,
                    visibleFractions,
                    markFractions,
                    selectedMark,
                    sliderWidth,
                    sliderHeight,
                    composeParams,
                    isDragging
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged {
                    // onSizeChanged sits before height(55.dp) in the chain, so it reports the full
                    // width and the 55 dp height in pixels; the view reads them through these
                    // holders.
                    sliderWidth.intValue = it.width
                    sliderHeight.intValue = it.height
                }
                .height(55.dp),
            update = { view -> updateMarksSliderView(view, markSliderPosition.value) }
        )

        Spacer(Modifier.height(30.dp))

        HorizontalDivider(thickness = 1.dp, color = colorResource(2131101482))
    }
}

/**
 * Diet version of the collapsible section, with the same header, rotation and enter/exit animation
 * as cuisineFilterSection, dietFilterChips as the body and a closing divider.
 */
@Composable
fun dietFilterSection(
    expanded: Boolean,
    composeParams: ComposeParams,
    recipeFiltersSelected: Set<RecipeFilter>,
    onChange: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    Spacer(Modifier.height(14.dp))
    Row(
        modifier = Modifier
            .height(50.dp)
            .padding(horizontal = 20.dp)
            .clickableNoRipple { onChange(!expanded) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(2132085553),
            modifier = Modifier.weight(1f),
            color = colorResource(2131099993),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269))
        )
        Image(
            painter = painterResource(2131232589),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .rotate(rotation)
        )
        Spacer(Modifier.width(5.dp))
    }

    AnimatedVisibility(
        visible = expanded,
        enter = slideInVertically(initialOffsetY = { with(density) { -20.dp.roundToPx() } }) +
                expandVertically(expandFrom = Alignment.Top) + fadeIn(),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        dietFilterChips(recipeFiltersSelected, composeParams, context)
    }

    Spacer(Modifier.height(14.dp))
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 20.dp),
        thickness = 1.dp,
        color = colorResource(2131101482)
    )
}

/**
 * Root of the filter panel. It collects includeProricoRecipes and filteredRegularlist and keeps
 * one expansion flag per filter kind. It lays out the toggle and the summary header, then either
 * the five filter sections or the two sliders. The toggle writes through setIncludeProricoRecipes,
 * and the collected flag picks which block is visible.
 */
@Composable
fun recipeTypeCountsSection(composeParams: ComposeParams) {
    val includeProricoRecipes by composeParams.rechangeViewModel!!.includeProricoRecipes.collectAsState()

    // Each filter group starts expanded when the list already holds a filter of its kind
    val cuisineExpanded = remember {
        // Read from .value inside remember, so each flag is set only on first composition and
        // later list changes leave it alone. Example: a list holding one DietFilter opens only the
        // diet group.
        mutableStateOf(composeParams.rechangeViewModel!!.filteredRegularlist.value.count { it is CuisineFilter } > 0)
    }
    val dietExpanded = remember {
        mutableStateOf(composeParams.rechangeViewModel!!.filteredRegularlist.value.count { it is DietFilter } > 0)
    }
    val allergenExpanded = remember {
        mutableStateOf(composeParams.rechangeViewModel!!.filteredRegularlist.value.count { it is AllergenFilter } > 0)
    }
    val mealTypeExpanded = remember {
        mutableStateOf(composeParams.rechangeViewModel!!.filteredRegularlist.value.count { it is MealTypeFilter } > 0)
    }
    val recipeTypeExpanded = remember {
        mutableStateOf(composeParams.rechangeViewModel!!.filteredRegularlist.value.count { it is RecipeTypeFilter } > 0)
    }

    // Collected so the sections below recompose whenever the list changes; the flags above use
    // only its first value.
    val filteredRegularlist by composeParams.rechangeViewModel!!.filteredRegularlist.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131101470))
    ) {
        Spacer(Modifier.height(26.dp))

        Text(
            text = stringResource(2132088022),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = colorResource(2131099993),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269)),
            textAlign = TextAlign.Start
        )

        Spacer(Modifier.height(22.dp))

        // The first option is marked selected only when the flag is exactly true; tapping the
        // first option passes true, the second passes false.
        toggleButtonRow(includeProricoRecipes == true) {
            composeParams.rechangeViewModel!!.setIncludeProricoRecipes(it)
        }

        Spacer(Modifier.height(30.dp))

        Text(
            text = stringResource(2132084637),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = colorResource(2131099993),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269)),
            textAlign = TextAlign.Start
        )

        Spacer(Modifier.height(22.dp))

        mealSummaryHeader(composeParams)

        // Visibility is compared with true and false explicitly, so while includeProricoRecipes is
        // null neither block is shown.
        AnimatedVisibility(visible = includeProricoRecipes == true) {
            // Rebuilt from the list on each recomposition of this block; duplicate filters
            // collapse into one entry.
            val filtersSelected = filteredRegularlist.toSet()
            cuisineFilterSection(cuisineExpanded.value, composeParams, filtersSelected) { cuisineExpanded.value = it }
            dietFilterSection(dietExpanded.value, composeParams, filtersSelected) { dietExpanded.value = it }
            allergenFilterSection(allergenExpanded.value, composeParams, filtersSelected) { allergenExpanded.value = it }
            mealTypeFilterSection(mealTypeExpanded.value, composeParams, filtersSelected) { mealTypeExpanded.value = it }
            recipeTypeFilterSection(recipeTypeExpanded.value, composeParams, filtersSelected) { recipeTypeExpanded.value = it }
        }

        // Shown only when the flag is false: the calorie slider followed by the marks slider.
        AnimatedVisibility(visible = includeProricoRecipes == false) {
            calorieRangeSlider(composeParams)
            sliderMarksSection(composeParams)
        }
    }
}

/**
 * Allergen version of the collapsible section, with allergenFilterChips as the body and a closing
 * divider.
 */
@Composable
fun allergenFilterSection(
    expanded: Boolean,
    composeParams: ComposeParams,
    recipeFiltersSelected: Set<RecipeFilter>,
    onChange: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    Spacer(Modifier.height(14.dp))
    Row(
        modifier = Modifier
            .height(50.dp)
            .padding(horizontal = 20.dp)
            .clickableNoRipple { onChange(!expanded) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(2132085555),
            modifier = Modifier.weight(1f),
            color = colorResource(2131099993),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269))
        )
        Image(
            painter = painterResource(2131232589),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .rotate(rotation)
        )
        Spacer(Modifier.width(5.dp))
    }

    AnimatedVisibility(
        visible = expanded,
        enter = slideInVertically(initialOffsetY = { with(density) { -20.dp.roundToPx() } }) +
                expandVertically(expandFrom = Alignment.Top) + fadeIn(),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        allergenFilterChips(recipeFiltersSelected, composeParams, context)
    }

    Spacer(Modifier.height(14.dp))
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 20.dp),
        thickness = 1.dp,
        color = colorResource(2131101482)
    )
}

/**
 * Meal type version of the collapsible section. It differs only in its title, which is a BasicText
 * with auto-sizing instead of Text.
 */
@Composable
fun mealTypeFilterSection(
    expanded: Boolean,
    composeParams: ComposeParams,
    recipeFiltersSelected: Set<RecipeFilter>,
    onChange: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    Spacer(Modifier.height(14.dp))
    Row(
        modifier = Modifier
            .height(50.dp)
            .padding(horizontal = 20.dp)
            .clickableNoRipple { onChange(!expanded) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Style carries the colour, size and font. The autoSize setting below tries sizes from 18
        // sp down to 11 sp in 0.25 sp steps, 29 sizes in all, and uses the largest one that fits.
        val labelStyle = LocalTextStyle.current.copy(
            color = colorResource(2131099993),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269))
        )
        // Single line label that shrinks its font to fit
        BasicText(
            text = stringResource(2132085556),
            modifier = Modifier.weight(1f),
            style = labelStyle,
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(11.sp, 18.sp, 0.25.sp)
        )
        Image(
            painter = painterResource(2131232589),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .rotate(rotation)
        )
        Spacer(Modifier.width(5.dp))
    }

    AnimatedVisibility(
        visible = expanded,
        enter = slideInVertically(initialOffsetY = { with(density) { -20.dp.roundToPx() } }) +
                expandVertically(expandFrom = Alignment.Top) + fadeIn(),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        mealTypeFilterChips(recipeFiltersSelected, composeParams, context)
    }

    Spacer(Modifier.height(14.dp))
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 20.dp),
        thickness = 1.dp,
        color = colorResource(2131101482)
    )
}

/**
 * Recipe type version of the collapsible section. Its callback is named onRecipeTypeVisible but,
 * like the others, receives the negated expanded flag.
 */
@Composable
fun recipeTypeFilterSection(
    expanded: Boolean,
    composeParams: ComposeParams,
    recipeFiltersSelected: Set<RecipeFilter>,
    onRecipeTypeVisible: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    Spacer(Modifier.height(14.dp))
    Row(
        modifier = Modifier
            .height(50.dp)
            .padding(horizontal = 20.dp)
            .clickableNoRipple { onRecipeTypeVisible(!expanded) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(2132085559),
            modifier = Modifier.weight(1f),
            color = colorResource(2131099993),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269))
        )
        Image(
            painter = painterResource(2131232589),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .rotate(rotation)
        )
        Spacer(Modifier.width(5.dp))
    }

    AnimatedVisibility(
        visible = expanded,
        enter = slideInVertically(initialOffsetY = { with(density) { -20.dp.roundToPx() } }) +
                expandVertically(expandFrom = Alignment.Top) + fadeIn(),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        recipeTypeFilterChips(recipeFiltersSelected, composeParams, context)
    }

    Spacer(Modifier.height(14.dp))
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 20.dp),
        thickness = 1.dp,
        color = colorResource(2131101482)
    )
}

/**
 * Summary box and padding switch shown above the filter groups. shouldShowPadding sets the box
 * opacity, whether the box is clickable and the switch state, and the switch writes back through
 * setShouldShowPadding. The box title depends on how many items come back from
 * l1.s_2.c(errorMessages).c.
 */
@Composable
fun mealSummaryHeader(composeParams: ComposeParams) {
    val shouldShowPadding by composeParams.rechangeViewModel!!.shouldShowPadding.collectAsState()
    val errorMessages by composeParams.rechangeViewModel!!.errorMessages.collectAsState()
    val context = LocalContext.current

    // Fades the box to half opacity over 300 ms while shouldShowPadding is false.
    val boxOpacity by animateFloatAsState(
        targetValue = if (shouldShowPadding) 1f else 0.5f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    val messages = l1.s_2.c(errorMessages).c
    // An empty result uses a fixed title; otherwise the item count is formatted into the text, so
    // three items give a title built with "3".
    val title = if (messages.isEmpty()) {
        stringResource(2132087405)
    } else {
        context.getString(2132088020, messages.size.toString())
    }

    Box(
        modifier = (if (shouldShowPadding) {
            Modifier
                .alpha(boxOpacity)
                .debouncedClickable(1000L) { composeParams.rechangeViewModel!!.openSuggestionsPreview() }
        } else {
            Modifier.alpha(boxOpacity)
        })
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(colorResource(2131099779), RoundedCornerShape(10.dp))
            .border(1.dp, colorResource(2131099780), RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 12.dp, top = 15.5.dp, end = 12.dp, bottom = 15.5.dp),
            color = colorResource(2131099993),
            fontSize = 16.sp
        )
    }
    Spacer(Modifier.height(20.dp))

    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(2132085568),
            modifier = Modifier.weight(1f),
            color = colorResource(2131099993),
            fontSize = 14.sp
        )
        Spacer(Modifier.width(16.dp))
        // The switch shows shouldShowPadding and writes changes back; the collected flow then
        // updates the opacity and the click handling above.
        ToggleSwitch(
            checked = shouldShowPadding,
            onCheckedChange = { composeParams.rechangeViewModel!!.setShouldShowPadding(it) },
            checkedColor = colorResource(2131100010)
        )
    }

    Spacer(Modifier.height(30.dp))
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 20.dp),
        thickness = 1.dp,
        color = colorResource(2131101482)
    )
}

/**
 * Two equal-width option cards side by side. isCaloriesSlider marks the first card as selected and
 * its negation marks the second. A tap calls onSelect with true for the first card and false for
 * the second, and each card's colours animate over 300 ms.
 */
@Composable
fun toggleButtonRow(
    isCaloriesSlider: Boolean,
    onSelect: (Boolean) -> Unit
) {
    // Measured pixel heights of the two cards, filled in by onSizeChanged; both start at 0.
    val heightRow1 = remember { mutableStateOf(0) }
    val heightRow2 = remember { mutableStateOf(0) }

    // Both options take the height of the taller one
    val rowHeight = with(LocalDensity.current) {
        max(heightRow1.value, heightRow2.value).toDp()
    }
    // No fixed height until a measurement arrives, so the first pass uses natural sizes. Example:
    // 150 px and 180 px give both cards 180 px, converted to dp. onSizeChanged comes before this
    // height in each chain, so once it applies both cards report it and the value stays steady.
    val boxModifier = if (rowHeight > 0.dp) Modifier.height(rowHeight) else Modifier

    val selectedBackground = colorResource(2131099816)
    val unselectedBackground = colorResource(2131099817)
    val selectedBorder = colorResource(2131100010)
    val unselectedBorder = colorResource(2131102569)

    // Four colour animations, a background and a border for each card, so changing the choice
    // cross-fades both cards at once.
    val firstBackground by animateColorAsState(
        if (isCaloriesSlider) selectedBackground else unselectedBackground, tween(durationMillis = 300), label = ""
    )
    val firstBorder by animateColorAsState(
        if (isCaloriesSlider) selectedBorder else unselectedBorder, tween(durationMillis = 300), label = ""
    )
    val secondBackground by animateColorAsState(
        if (!isCaloriesSlider) selectedBackground else unselectedBackground, tween(durationMillis = 300), label = ""
    )
    val secondBorder by animateColorAsState(
        if (!isCaloriesSlider) selectedBorder else unselectedBorder, tween(durationMillis = 300), label = ""
    )

    // Background and border share a 10 dp corner radius, so the fill stays inside the outline.
    val firstModifier = Modifier
        .background(firstBackground, RoundedCornerShape(10.dp))
        .border(1.dp, firstBorder, RoundedCornerShape(10.dp))
    val secondModifier = Modifier
        .background(secondBackground, RoundedCornerShape(10.dp))
        .border(1.dp, secondBorder, RoundedCornerShape(10.dp))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // The shape goes first, followed by weight, size reporting, the shared height and the tap
        // handler, so the background covers the whole card and the whole card is tappable.
        Column(
            modifier = firstModifier
                .weight(1f)
                .onSizeChanged { heightRow1.value = it.height }
                .then(boxModifier)
                .clickableNoRipple { onSelect(true) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(24.dp))
            Image(
                painter = painterResource(2131232596),
                contentDescription = "",
                modifier = Modifier.size(40.dp)
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(2132087082),
                color = colorResource(2131099993),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
        }

        Spacer(Modifier.width(10.dp))

        // Mirror of the first card with its own height holder; tapping it passes false.
        Column(
            modifier = secondModifier
                .weight(1f)
                .onSizeChanged { heightRow2.value = it.height }
                .then(boxModifier)
                .clickableNoRipple { onSelect(false) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(24.dp))
            Image(
                painter = painterResource(2131232595),
                contentDescription = "",
                modifier = Modifier.size(40.dp)
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(2132085557),
                color = colorResource(2131099993),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
        }
    }

    Spacer(Modifier.height(30.dp))
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 20.dp),
        thickness = 1.dp,
        color = colorResource(2131101482)
    )
    Spacer(Modifier.width(30.dp))
}
