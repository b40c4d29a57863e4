package app.calendar.selection

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlin.jvm.internal.Ref

/**
 * One meal of the day in the meal plan list (MealPlanLazyContent): a [SelectableMealItem] with the
 * meal's name in the user's language. The selection and pulse states used are those of the meal's
 * type (0 breakfast, 1 mid-morning, 2 lunch, 3 mid-afternoon, 4 dinner, as Meal.mealTypeSnakeCase
 * reads the ids); a tap toggles that selection and adds or removes the type's id in
 * [mealSelectedIds], the meal types AddMultipleDaysAction saves. Guess: [hasScrolledFlag] is not
 * read here (the list sets it while it is built), and every item has the top spacing.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun LifestyleNextListener(
    meal: Meal,
    context: Context,
    hasScrolledFlag: Ref.BooleanRef,
    showAnimationBreakfast: MutableState<Boolean>,
    userState: MutableState<User?>,
    isBreakfastSelected: MutableState<Boolean>,
    mealSelectedIds: SnapshotStateList<Int>,
    showAnimationLunch: MutableState<Boolean>,
    isLunchSelected: MutableState<Boolean>,
    showAnimationDinner: MutableState<Boolean>,
    isDinnerSelected: MutableState<Boolean>,
    showAnimationMidMorning: MutableState<Boolean>,
    isMidMorningSelected: MutableState<Boolean>,
    showAnimationMidAfternoon: MutableState<Boolean>,
    isMidAfternoonSelected: MutableState<Boolean>,
) {
    val mealType = meal.mealTypeModel.id
    val (isSelected, showAnimation) = when (mealType) {
        0 -> isBreakfastSelected to showAnimationBreakfast
        1 -> isMidMorningSelected to showAnimationMidMorning
        2 -> isLunchSelected to showAnimationLunch
        3 -> isMidAfternoonSelected to showAnimationMidAfternoon
        4 -> isDinnerSelected to showAnimationDinner
        else -> return
    }
    val user = userState.value
    val name = if (user != null) meal.mealTypeModel.fetchMealNameWithSelectedLanguage(context, user)
    else meal.mealTypeModel.fetchMealNameWithSelectedLanguage(context)
    SelectableMealItem(
        value = name,
        onClickItemListener = {
            isSelected.value = !isSelected.value
            if (isSelected.value) {
                if (!mealSelectedIds.contains(mealType)) mealSelectedIds.add(mealType)
            } else {
                mealSelectedIds.remove(mealType)
            }
        },
        isSelected = isSelected.value,
        shouldAnimate = showAnimation.value,
        hasTopSpacing = true,
    )
}
