/*
 * Renders one meal's card, with its name, an optional badge, an options icon and a calorie and
 * macro summary, and drives the card's action popups. MealActionsMenu builds a CaloriesState from
 * the Meal and User, animates the four totals with Animatable, and passes the animated values into
 * MealItemCard, which shows them through MacrosSummaryRow. The card writes its laid-out bounds
 * into one-slot arrays, and its long-press and icon-tap callbacks read them back. MealActionsMenu
 * turns those callbacks into anchor state that opens an AnchoredPopupMenu. The share entry opens a
 * second submenu popup, and every action id is reported through onActionSelected together with the
 * latest meal.
 */
package app.meal.ui2

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.unit.sp
import app.ui.dimens.Dimens
import modifiers.drawCustomTopBorder
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import app.notifications4.clickableWithDelay as clickableWithDebounce
import app.notifications4.parseJsonList
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import popup.AnchoredPopupMenu
import popup.PopupActionItem
import popup.PopupDivider
import popup.PopupHeaderItem
import popup.PopupSectionDivider
import popup.PopupSubmenuItem
import preferences.SharedPreferencesHelper
import modifiers.cardShadow
import kotlin.math.roundToInt
import unnamed.bodyTextStyle
import unnamed.titleTextStyle

/**
 * Holds no state of its own beyond layout bounds. While isLoading is true, both the long press and
 * the options tap call onLoadingClick instead of asking for a menu.
 */
@Composable
fun MealItemCard(
    state: CaloriesState,
    totalCaloriesSelected: Float,
    totalProteins: Float,
    totalCarbsNetSelected: Float,
    totalFats: Float,
    isLoading: Boolean,
    onLoadingClick: () -> Unit,
    onOptionsClick: (IntRect?) -> Unit,
    onLongPress: (IntRect?, Offset, Offset) -> Unit
) {
    // Bounds and position of the card, used to anchor the long-press menu
    val cardBounds = remember { arrayOfNulls<IntRect>(1) }
    // One-element arrays inside remember act as plain holders. Writing them from layout callbacks
    // changes no snapshot state, so each layout pass updates them without forcing a recomposition.
    val cardPosition = remember { arrayOf(Offset.Zero) }
    // Stays null until the options icon has been laid out once, so a tap before that passes null
    // to onOptionsClick.
    val optionsIconBounds = remember { arrayOfNulls<IntRect>(1) }

    val macrosFontSize = Dimens.TextSizeBody
    val topBorderColor = colorResource(2131101881)

    Row(
        Modifier.padding(horizontal = Dimens.LargePadding)
    ) {
        Spacer(Modifier.height(Dimens.MediumPadding))
        // Modifier order matters here. The shadow is drawn before the background, and the top
        // border is drawn before the padding so it spans the full width. The layout callback and
        // the gesture detector come after the padding, so both work in the inner area. This means
        // the tap offset and the recorded position share one origin.
        Column(
            Modifier
                .fillMaxWidth()
                .cardShadow(
                    RoundedCornerShape(
                        topStart = Dimens.CornerRadiusSmall,
                        topEnd = Dimens.CornerRadiusSmall
                    )
                )
                .background(
                    colorResource(2131101832),
                    RoundedCornerShape(
                        topStart = Dimens.CornerRadiusSmall,
                        topEnd = Dimens.CornerRadiusSmall
                    )
                )
                .graphicsLayer { clip = true }
                .drawCustomTopBorder(0.5.dp, topBorderColor)
                .padding(start = Dimens.MediumPadding, end = Dimens.MediumPadding)
                .onGloballyPositioned { coordinates ->
                    cardPosition[0] = coordinates.positionInRoot()
                    // Float bounds are rounded to whole pixels because the popup anchor takes an
                    // IntRect.
                    cardBounds[0] = coordinates.boundsInRoot().roundToIntRect()
                }
                .pointerInput(isLoading) {
                    detectTapGestures(
                        onLongPress = { offset ->
                            if (isLoading) {
                                onLoadingClick()
                            } else {
                                // Passes the last recorded bounds and root position along with the
                                // press offset, which is local to the card. The caller adds the
                                // offset to the position to get the press point in root
                                // coordinates.
                                onLongPress(cardBounds[0], cardPosition[0], offset)
                            }
                        }
                    )
                }
        ) {
            Spacer(Modifier.height(Dimens.TopElementsPadding))
            Box(Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Long meal names shrink step by step from the title size down to 8.sp instead
                    // of keeping the full size.
                    BasicText(
                        text = state.mealName,
                        style = titleTextStyle.copy(
                            color = colorResource(2131099993),
                            fontSize = Dimens.TextSizeTitle
                        ),
                        autoSize = TextAutoSize.StepBased(8.sp, Dimens.TextSizeTitle)
                    )
                    // The badge and its 10.dp gap appear only when the state flags the meal with
                    // isFenroMex.
                    if (state.isFenroMex) {
                        Spacer(Modifier.width(10.dp))
                        Box(
                            Modifier
                                .background(colorResource(2131101883), RoundedCornerShape(100))
                                .padding(horizontal = 8.dp, vertical = 3.5.dp)
                        ) {
                            // Limited to one line, so badge text that does not fit shrinks from
                            // 11.sp toward 4.sp.
                            Text(
                                text = stringResource(2132086790),
                                autoSize = TextAutoSize.StepBased(4.sp, 11.sp),
                                maxLines = 1,
                                style = bodyTextStyle.copy(
                                    color = colorResource(2131101884),
                                    fontSize = 11.sp
                                )
                            )
                        }
                    }
                }
                // The options icon reads optionsIconBounds at tap time. Its bounds are refreshed
                // on every layout, so the menu anchors to where the icon is now.
                Image(
                    painter = painterResource(2131232710),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickableWithDebounce(800L) {
                            if (isLoading) {
                                onLoadingClick()
                            } else {
                                onOptionsClick(optionsIconBounds[0])
                            }
                        }
                        .onGloballyPositioned { coordinates ->
                            optionsIconBounds[0] = coordinates.boundsInRoot().roundToIntRect()
                        },
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }
            Spacer(Modifier.height(Dimens.SummaryTopSpacing))
            // Gets the animated totals, which change on every frame, while the labels and keto
            // flag come from state.
            MacrosSummaryRow(
                totalCaloriesSelected,
                totalProteins,
                totalCarbsNetSelected,
                totalFats,
                state,
                macrosFontSize
            )
            Spacer(Modifier.height(Dimens.SummaryBottomSpacing - 3.dp))
        }
        Spacer(Modifier.height(Dimens.MediumPadding))
    }
}

/**
 * Rounds each total to the nearest whole number before showing it, with ties going up, so 7.5
 * becomes 8. Float.roundToInt throws on NaN, so each total must be a real number.
 */
@Composable
fun MacrosSummaryRow(
    calories: Float,
    protein: Float,
    carbs: Float,
    fat: Float,
    state: CaloriesState,
    fontSize: TextUnit
) {
    val context = LocalContext.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val roundedCalories = calories.roundToInt()
        val roundedProtein = protein.roundToInt()
        val roundedCarbs = carbs.roundToInt()
        val roundedFat = fat.roundToInt()
        // A keto state uses a string resource as the carbs label; every other state shows the
        // literal "C".
        val carbsLabel = if (state.isKeto) stringResource(2132085768) else "C"
        // Separators use 70% of the given font size, so 14.sp gives 9.8.sp. They are raised by a
        // fraction of 0.15 so the bar sits near the middle of the text.
        val separatorStyle = SpanStyle(
            fontSize = (fontSize.value * 0.7f).sp,
            fontFamily = FontFamily(Font(2131296269)),
            baselineShift = BaselineShift(0.15f)
        )
        val caloriesColor = colorResource(2131099869)

        // The keys are the rounded values rather than the animated floats, so animation frames
        // that round to the same numbers reuse the built string.
        val summaryText = remember(
            roundedCalories, state.kcalLabel,
            roundedProtein,
            roundedCarbs, carbsLabel,
            roundedFat, state.iconType,
            fontSize, separatorStyle
        ) {
            buildAnnotatedString {
                // Calorías
                withStyle(
                    SpanStyle(
                        color = caloriesColor,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296269))
                    )
                ) {
                    // With 152.6 calories, 20.4 protein, 35.0 carbs and 7.5 fat, the label "kcal",
                    // a non-keto state and the letter "F", the result reads "153 kcal • 20 P | 35
                    // C | 8 F".
                    append("$roundedCalories ${state.kcalLabel}")
                }

                // Proteínas
                withStyle(
                    SpanStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296270))
                    )
                ) {
                    append(" • $roundedProtein P ")
                }

                // Separador
                withStyle(separatorStyle) {
                    append("|")
                }
                // The space after each separator sits outside the separator style, so it keeps the
                // row's base text size.
                append(" ")

                // Carbohidratos
                withStyle(
                    SpanStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296270))
                    )
                ) {
                    append("$roundedCarbs $carbsLabel ")
                }

                // Separador
                withStyle(separatorStyle) {
                    append("|")
                }
                append(" ")

                // Grasas
                withStyle(
                    SpanStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296270))
                    )
                ) {
                    append("$roundedFat ${state.iconType}")
                }
            }
        }
        Image(
            painter = painterResource(2131232709),
            contentDescription = "",
            modifier = Modifier,
            colorFilter = ColorFilter.tint(colorResource(2131099869))
        )
        Spacer(modifier = Modifier.width(6.dp))

        // Kept to one line. If the summary does not fit, its size drops in 0.25.sp steps from
        // 14.sp down to 8.sp.
        BasicText(
            text = summaryText,
            style = bodyTextStyle.copy(
                color = colorResource(2131102409),
                fontSize = 14.sp
            ),
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(8.sp, 14.sp, 0.25.sp)
        )
    }
}

/**
 * Owns the popup state for one meal card. It derives the card's display state from the meal and
 * the user's preferences, then maps menu choices to string action ids.
 */
@Composable
fun MealActionsMenu(
    user: User,
    meal: Meal,
    lastUsedMealState: PlannerFood?,
    copiedMealState: PlannerFood?,
    isLoading: Boolean,
    isAutoPlanGenerated: Boolean,
    onActionSelected: (Meal, String) -> Unit,
    onLoadingClick: () -> Unit,
) {
    val context = LocalContext.current
    val isPreviewMode = LocalInspectionMode.current
    // In preview mode there is no helper, so previews never touch SharedPreferences.
    val preferencesHelper = remember(context) {
        if (isPreviewMode) null else SharedPreferencesHelper(context)
    }
    // Joins the daily record id and the meal uid. It keys the animatables, so switching to a
    // different meal starts from that meal's totals instead of animating from the previous meal's
    // numbers.
    val dateAsId = remember(meal.dailyRecordID, meal.uid) {
        "${meal.dailyRecordID}_${meal.uid}"
    }
    // The meal's items are fetched again on every recomposition. Only the resulting count is used,
    // as a key and to enable menu entries.
    val mealItemCount = meal.fetchMealItems().size

    // Rebuilt only when one of these keys changes. The isFenroMex check inside reads stored
    // preferences, so a change in those preferences alone does not recompute the state.
    val caloriesState = remember(
        dateAsId,
        meal.totalCaloriesWithSelectedMetric, meal.totalProteins,
        meal.totalCarbsWithSelectedMetric, meal.totalNetCarbs,
        meal.totalFats, mealItemCount,
        user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType,
        user.language
    ) {
        // A missing preference falls back to "Recomendada". Only the exact string "Keto" turns on
        // keto mode.
        val macrosDistributionType =
            user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType
                ?: "Recomendada"
        val isKeto = macrosDistributionType == "Keto"
        val isFenroMex = if (isPreviewMode) {
            false
        } else {
            // The safe cast checks only that the parsed list is an ArrayList, not the type of its
            // elements. Missing JSON or any other result becomes an empty list.
            val repetitiveMeals =
                preferencesHelper?.fetchRepetitiveMealsJson()?.let { parseJsonList(it) }
            @Suppress("UNCHECKED_CAST")
            meal.isFenroMex((repetitiveMeals as? ArrayList<FenroMexModel>) ?: ArrayList())
        }
        // Keeps both rounded Int values and Float totals, and the Float totals feed the
        // animations. Under keto the carbs total shown is net carbs; otherwise it is carbs with
        // the selected metric.
        CaloriesState(
            mealName = MealType.fetchMealNameWithSelectedLanguage(
                context, user, meal.id
            ),
            mealID = meal.id,
            calories = meal.totalCaloriesWithSelectedMetric,
            kcalLabel = user.preferences?.kcalLabel ?: "kcal",
            protein = meal.totalProteins.roundToInt(),
            carbs = meal.totalCarbsWithSelectedMetric,
            netCarbs = meal.totalNetCarbs.roundToInt(),
            fat = meal.totalFats.roundToInt(),
            iconType = user.preferences?.fetchOneLetterLabel(user.language) ?: "F",
            isKeto = isKeto,
            mealItemCount = mealItemCount,
            isFenroMex = isFenroMex,
            totalCalories = meal.totalCaloriesWithSelectedMetric.toFloat(),
            totalProteins = meal.totalProteins.toFloat(),
            totalCarbsNetSelected =
                if (isKeto) meal.totalNetCarbs
                    .toFloat() else meal.totalCarbsWithSelectedMetric.toFloat(),
            totalFats = meal.totalFats.toFloat()
        )
    }

    // Popup state: whether the main menu is open, its anchor bounds, and an optional press point.
    // When the press point is set, the menu opens at the long-press position instead of at the
    // anchor.
    var showMainParentOptions by remember { mutableStateOf(false) }
    var menuAnchorBounds by remember { mutableStateOf<IntRect?>(null) }
    var pressOffset by remember { mutableStateOf<Offset?>(null) }
    var showShareOptions by remember { mutableStateOf(false) }
    var shareAnchorBounds by remember { mutableStateOf<IntRect?>(null) }

    // These hold the latest meal and callback. The lambda below is remembered only once, yet still
    // reports the current meal through the current callback.
    val currentMeal by rememberUpdatedState(meal)
    val currentOnActionSelected by rememberUpdatedState(onActionSelected)
    // Closes the main popup first, then reports the chosen action id for the meal.
    val onMenuAction: (String) -> Unit = remember {
        { actionId ->
            showMainParentOptions = false
            currentOnActionSelected(currentMeal, actionId)
        }
    }

    val hasLastUsedMeal = lastUsedMealState != null
    val hasCopiedMeal = copiedMealState != null
    val hasMealItems = mealItemCount > 0

    // Rebuilt only when a lock, enable flag or the context changes. Every click goes through the
    // stable onMenuAction, so the captured lambdas never go stale.
    val menuItems = remember(
        isAutoPlanGenerated, hasLastUsedMeal, hasCopiedMeal, hasMealItems, context
    ) {
        listOf(
            PopupActionItem(
                id = "copy_meal",
                title = context.getString(2132083596),
                iconRes = 2131232356,
                isLocked = isAutoPlanGenerated,
                lockable = true,
                onClick = { onMenuAction("copy_meal") }
            ),
            PopupDivider,
            PopupActionItem(
                id = "paste_meal",
                title = context.getString(2132086330),
                iconRes = 2131232662,
                isLocked = isAutoPlanGenerated,
                lockable = true,
                enabled = hasLastUsedMeal || hasCopiedMeal,
                onClick = { onMenuAction("paste_meal") }
            ),
            PopupDivider,
            PopupActionItem(
                id = "repeat_meal",
                title = context.getString(2132087215),
                iconRes = 2131232766,
                isLocked = isAutoPlanGenerated,
                lockable = true,
                onClick = { onMenuAction("repeat_meal") }
            ),
            PopupDivider,
            PopupActionItem(
                id = "clear_meal",
                title = context.getString(2132083410),
                iconRes = 2131232392,
                enabled = mealItemCount > 0,
                onClick = { onMenuAction("clear_meal") }
            ),
            PopupSectionDivider,
            PopupActionItem(
                id = "adjust_servings_meal",
                title = context.getString(2132082814),
                iconRes = 2131232236,
                isLocked = isAutoPlanGenerated,
                lockable = true,
                onClick = { onMenuAction("adjust_servings_meal") }
            ),
            PopupDivider,
            PopupActionItem(
                id = "save_in_recipes",
                title = context.getString(2132087358),
                iconRes = 2131232771,
                isLocked = isAutoPlanGenerated,
                lockable = true,
                onClick = { onMenuAction("save_in_recipes") }
            ),
            PopupSectionDivider,
            PopupSubmenuItem("share_trigger", context.getString(2132087534)) {
                shareAnchorBounds = menuAnchorBounds
                showShareOptions = true
            }
        )
    }

    // --- Opciones para el Submenú de "Compartir" ---
    val shareSubMenuItems = remember(hasMealItems, context) {
        listOf(
            PopupHeaderItem("share_meal_header", context.getString(2132087534)) { },
            PopupActionItem(
                id = "share_meal_image",
                title = context.getString(2132087535),
                iconRes = 2131232802,
                onClick = {
                    showShareOptions = false
                    onMenuAction("share_meal_image")
                }
            ),
            PopupDivider,
            PopupActionItem(
                id = "share_meal_template",
                title = context.getString(2132087536),
                iconRes = 2131232803,
                enabled = hasMealItems,
                onClick = {
                    showShareOptions = false
                    onMenuAction("share_meal_template")
                }
            )
        )
    }

    // Each animatable starts at the current total, so the first frame shows final values with no
    // animation. The dateAsId key resets all four when the card shows another meal.
    val animatedCalories = remember(dateAsId) { Animatable(caloriesState.totalCalories) }
    val animatedProteins = remember(dateAsId) { Animatable(caloriesState.totalProteins) }
    val animatedCarbs = remember(dateAsId) { Animatable(caloriesState.totalCarbsNetSelected) }
    val animatedFats = remember(dateAsId) { Animatable(caloriesState.totalFats) }
    // When any total changes, this effect restarts, which cancels running animations. It then
    // starts four parallel animations from the current values to the new targets.
    LaunchedEffect(
        caloriesState.totalCalories,
        caloriesState.totalProteins,
        caloriesState.totalCarbsNetSelected,
        caloriesState.totalFats
    ) {
        launch { animatedCalories.animateTo(caloriesState.totalCalories) }
        launch { animatedProteins.animateTo(caloriesState.totalProteins) }
        launch { animatedCarbs.animateTo(caloriesState.totalCarbsNetSelected) }
        launch { animatedFats.animateTo(caloriesState.totalFats) }
    }

    // The options tap clears pressOffset so the menu anchors to the icon's bounds. A long press
    // instead sets the point to card position plus local offset: a card at (16, 400) pressed at
    // (120, 30) gives (136, 430).
    MealItemCard(
        caloriesState,
        animatedCalories.value,
        animatedProteins.value,
        animatedCarbs.value,
        animatedFats.value,
        isLoading,
        onLoadingClick,
        { bounds ->
            pressOffset = null
            menuAnchorBounds = bounds
            showMainParentOptions = true
        },
        { bounds, cardPosition, offset ->
            if (!isLoading) {
                menuAnchorBounds = bounds
                pressOffset = cardPosition + offset
                showMainParentOptions = true
            }
        }
    )

    // The press offset is used only when a long press set it. The scale origin (1f, 0f) is the
    // popup's top-right corner.
    AnchoredPopupMenu(
        visible = showMainParentOptions,
        onDismissRequest = { showMainParentOptions = false },
        anchorBounds = menuAnchorBounds,
        pressOffset = pressOffset,
        usePressOffset = pressOffset != null,
        transformOrigin = TransformOrigin(1f, 0f),
        items = menuItems
    )
    // The submenu is composed only while it is open and has an anchor. The null check here
    // precedes the !! below.
    if (showShareOptions && shareAnchorBounds != null) {
        AnchoredPopupMenu(
            visible = true,
            onDismissRequest = { showShareOptions = false },
            anchorBounds = shareAnchorBounds!!,
            width = 250.dp,
            items = shareSubMenuItems,
            isSubmenu = true
        )
    }
}
