/*
 * Compose UI for sharing meals as a template. ShareScreen shows a sheet three quarters of the
 * screen tall, with a drag handle and a two-page pager; only page 0 has content, which is
 * MealSelectionSection. MealSelectionSection builds a meal list once, from either the template's
 * daily record or the plan's current daily record, and draws one ShareTemplateItem per meal. Each
 * item's look and check mark come from the meal's own isChecked flag. DayShareItem separately
 * draws a single day label, coloured by whether the day is today, enabled or selected.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.calendar.isToday
import app.ui.components.SheetDragHandle as DragHandle
import app.taldaria.SharePlanViewModel
import app.plan.coroutines.PlanViewModel
import app.sync3.DraletoAnalyticsManager
import app.permission.DarkColors
import app.permission.LightColors
import app.notifications4.onClickModifier as clickableItem
import app.notifications4.toLocalDate
import com.dalrivo.technologies.Draleto.R
import java.util.Date
import app.menu.coroutines.UserDataViewModel
import androidx.fragment.app.Fragment

@Composable
fun DayShareItem(
    date: Date?, isSelected: Boolean, modifierSelected: Modifier, dayString: String,
    shareAsTemplateViewModel: SharePlanViewModel, isEnabled: Boolean
) {
    val today = isToday(toLocalDate(date))
    val colors = if (isSystemInDarkTheme()) LightColors else DarkColors
    // Cases are tested in order, so today takes the first colour whatever its enabled or selected
    // state. An enabled, unselected day gets the second colour. Every other case, disabled days
    // included, uses the theme primary.
    val backgroundColor = when {
        today -> colorResource(id = 2131100768)
        isEnabled && !isSelected -> colorResource(id = 2131100767)
        isEnabled && isSelected -> colors.primary
        else -> colors.primary
    }
    // The text colour depends only on isEnabled, not on today or on selection.
    val textColor = if (isEnabled) colorResource(id = 2131100770) else colorResource(id = 2131100769)

    // The caller's modifier sets the cell size. The background goes on the Text modifier, so only
    // the text's own box is painted, not the whole cell.
    ConstraintLayout(modifier = modifierSelected) {
        val dayText = createRef()
        Text(
            text = dayString,
            color = textColor,
            modifier = Modifier
                .background(backgroundColor)
                .constrainAs(dayText) { centerTo(parent) }
        )
    }
}

@Composable
fun ShareScreen(
    planViewModel: PlanViewModel,
    shareAsTemplateViewModel: SharePlanViewModel,
    menuSharedViewModel: UserDataViewModel,
    fragmentManager: Fragment?,
    draletoAnalyticManager: DraletoAnalyticsManager,
) {
    val activity = LocalContext.current
    val hightScreen = activity.resources.displayMetrics.heightPixels
    // Screen height in pixels is converted to dp with the current density, e.g. 2400 px at density
    // 3 gives 800 dp.
    val height1 = with(LocalDensity.current) { hightScreen.toDp() }

    // This index is the only way to change pages, because user swiping is turned off on the pager
    // below.
    val currentPage = remember { mutableIntStateOf(0) }
    var selectedMeals = remember { mutableStateListOf<ShareTemplateMeal>() }
    // The page count is fixed at 2, and the pager starts on the meal selection page.
    val pagerState = rememberPagerState(initialPage = 0) { 2 }
    // Keeps the pager in sync with the selected page index
    LaunchedEffect(currentPage.value) {
        pagerState.animateScrollToPage(currentPage.value)
    }

    // The height is 75% of the screen height, truncated to whole dp: 800 dp gives 600 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height((height1.value * 1.0f * 0.75f).toInt().dp)
    )
    {
        DragHandle()
        // beyondViewportPageCount = 1 keeps the neighbouring page composed off-screen. Page 1
        // draws nothing here.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 1,
            userScrollEnabled = false
        ) { page ->
            if (page == 0) {
                // The same plan, share and analytics objects the screen received are passed on,
                // with no action callback.
                MealSelectionSection(planViewModel, shareAsTemplateViewModel, draletoAnalyticManager, null)
            }
        }
    }

}





/**
 * One selectable meal row. A click is forwarded to onClick when one is given; a null handler makes
 * the click only set pressed.
 */
@Composable
fun ShareTemplateItem(
    shareAsTemplate: ShareTemplateMeal,
    isSelected: Boolean,
    onClick: MealSelectionHandler?
) {
    val colors = if (isSystemInDarkTheme()) LightColors else DarkColors
    // The scale factor starts at 1, is remembered across recompositions and is applied to the
    // inner column through scale.
    val itemScale = remember { Animatable(1f) }
    var pressed = remember { mutableStateOf(false) }
    // Short shrink animation after the item is pressed
    LaunchedEffect(pressed) {
        if (pressed.value) {
            // Each animateTo suspends until it finishes, so the row shrinks to 95% and then
            // returns to full size in sequence. Resetting pressed afterwards readies it for the
            // next press.
            itemScale.animateTo(0.95f)
            itemScale.animateTo(1f)
            pressed.value = false
        }
    }

    Row {
        // There is a 20 dp gutter on each side, and the weighted column takes all the remaining
        // width.
        Spacer(modifier = Modifier.width(20.dp))
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .scale(itemScale.value)
        ) {
            // The checked state is read from the meal itself. The two branches differ only in
            // background colour and in the extra border on checked rows.
            val isChecked = shareAsTemplate.isChecked
            val itemModifier = if (!isChecked) {
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 50.dp)
                    .background(colorResource(id = 2131102419), RoundedCornerShape(15.dp))
                    .clip(RoundedCornerShape(15.dp))
                    .clickableItem {
                        // Both branches handle a click the same way: mark the row pressed, then
                        // pass the meal to the handler if there is one.
                        pressed.value = true
                        onClick?.onMealClicked(shareAsTemplate)
                    }
            } else {
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 50.dp)
                    .background(colorResource(id = 2131102420), RoundedCornerShape(15.dp))
                    .clip(RoundedCornerShape(15.dp))
                    .border(1.dp, colorResource(id = 2131102421), RoundedCornerShape(15.dp))
                    .clickableItem {
                        pressed.value = true
                        onClick?.onMealClicked(shareAsTemplate)
                    }
            }

            Row(modifier = itemModifier, verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.width(14.dp))
                // A checked row shows the check drawable. An unchecked row draws an empty 20 dp
                // circle, since a 100 dp corner radius on a 20 dp box rounds it fully.
                if (isChecked) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_check),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .background(colorResource(id = 2131102419), RoundedCornerShape(100.dp))
                            .border(1.5.dp, colorResource(id = 2131102418), RoundedCornerShape(100.dp))
                    ) {}
                }
                Spacer(modifier = Modifier.width(10.dp))
                // The meal name is drawn at 16 sp in the theme primary colour.
                Text(
                    text = shareAsTemplate.name,
                    color = colors.primary,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296269))
                )
            }
        }
        Spacer(modifier = Modifier.width(20.dp))
    }
    // This spacer sits outside the Row, in the caller's layout scope. It adds a 14 dp vertical gap
    // when the caller stacks rows in a Column, as MealSelectionSection does.
    Spacer(modifier = Modifier.height(14.dp))

}

/**
 * Chooses the meal source by the template variant, then lists one row per meal.
 */
@Composable
fun MealSelectionSection(planViewModel: PlanViewModel, shareAsTemplateViewModel: SharePlanViewModel,
                         draletoAnalyticManager: DraletoAnalyticsManager, onAction: app.ui.lambdas.ValueCallback2? ) {
    val templateZone = shareAsTemplateViewModel.dailyRecordTemplate
    // isDay is false when the template or its variant is null, and then the plan's current record
    // is used.
    val isDay = templateZone.value?.variant=="day"


    val isChecked = remember { mutableStateOf(false) }
    var dialogOpen = remember { mutableStateOf(false) }
    // The list is computed only on first composition, so later changes to the template or the
    // current record do not rebuild it. Every meal starts checked.
    var mealItems = remember {
        val items = if (isDay) {
            // For the day variant, meals with no items are dropped. A null anywhere along the
            // path, such as a missing mealProgress, gives an empty list.
            templateZone.value?.dailyrecord?.mealProgress?.meals
                ?.filter { it.fetchMealItems().isNotEmpty() }
                ?.map { meal ->
                    val mealId = meal.mealTypeModel.id
                    val mealName = meal.mealTypeModel.fetchMealNameWithSelectedLanguage()
                    ShareTemplateMeal(mealName, mealId, true)
                } ?: emptyList()
        } else{
            // For other variants every meal is kept, empty ones included. currentDailyRecord must
            // be non-null here, or the !! throws.
            planViewModel.currentDailyRecord.value!!.mealProgress.meals.map { meal ->
                val mealId = meal.mealTypeModel.id
                val mealName = meal.mealTypeModel.fetchMealNameWithSelectedLanguage()
                ShareTemplateMeal(mealName, mealId, true)
            }
        }

        // The meals are copied into a snapshot state list, so adding, removing or replacing
        // entries recomposes the code that reads them.
        mutableStateListOf<ShareTemplateMeal>().apply { addAll(items) }
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        Column {
            // Each row gets no click handler, so nothing here changes a meal's checked flag; the
            // flag only sets each row's look.
            mealItems.forEach { meal ->
                ShareTemplateItem(meal, meal.isChecked, null)
            }
        }
    }

}
