/*
 * Renders a meal-plan list in Compose from two view models on params. It reads the shared menu
 * view model's switchedData LiveData and the plan view model's current daily record, then draws
 * one MealEntranceBox per meal in the record's meal progress. Each box gets a label, a count of
 * selected foods and a click action. Nothing is drawn until switchedData has a value, and every
 * later `value.value!!` relies on that early return. The box for the last meal's type is drawn
 * without the end margin.
 */
package app.ui.callbacks2

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.callbacks2.MenuScreenKt
import app.permission.DarkColors
import app.permission.LightColors
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType

object MealPlanScreen {
    @Composable
    fun render(params: ComposeParams) {
        val context = LocalContext.current
        val colors = if (isSystemInDarkTheme()) LightColors else DarkColors
        // menuSharedViewModel and planViewModel must both be set on params, or the `!!` throws
        // NullPointerException.
        val userData = params.menuSharedViewModel!!
        val value = userData.switchedData.observeAsState()
        // observeAsState gives null until the LiveData emits. Returning here skips the list, and
        // the emission triggers a recomposition that draws it.
        if (value.value == null) {
            return
        }
        val planViewModel = params.planViewModel!!
        // currentDailyRecord must hold a DailyRecord whose mealProgress is non-null; a null record
        // or null progress throws here.
        val mealProgress = (planViewModel.currentDailyRecord.value as DailyRecord?)?.mealProgress!!
        val meals = mealProgress.meals
        // f1 serves as both the horizontal padding and the card corner radius in dp; li is used
        // wherever zero padding is wanted.
        val f1 = 15
        val li = 0
        Column(
            modifier = Modifier.padding(
                start = f1.dp,
                top = li.dp,
                end = f1.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ScreenHeader(params, stringResource(2132087991))
            // Only this inner column scrolls, so the header above it stays in place while the meal
            // boxes scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = li.dp, top = li.dp, end = li.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.cardBackground, RoundedCornerShape(f1.dp, f1.dp, f1.dp, f1.dp))
                ) {
                    // Ids 1 and 3 take their label from fetchMealNameWithSelectedLanguage with the
                    // switched data. Ids 0 and 4 take a fragment string resource, id 2 uses the
                    // same localized lookup with a literal 2, and any other id gets an empty
                    // label.
                    val valueList = arrayListOf(1, 3)
                    // Holds the last meal, or null for an empty list, in which case the loop below
                    // draws nothing.
                    val mealId = meals.lastOrNull()
                    for (element2 in meals) {
                        var mutableStateOf = ""
                        val isPresent = valueList.contains(element2.mealTypeModel.id)
                        if (isPresent) {
                            val value2 = value.value!!
                            mutableStateOf = MealType.Companion.fetchMealNameWithSelectedLanguage(
                                context,
                                value2,
                                element2.mealTypeModel.id
                            )
                        } else {
                            if (element2.mealTypeModel.id == 0) {
                                // params.fragment must be non-null for meals with id 0 or 4, or
                                // the `!!` throws.
                                val mealEntranceBoxEmpty8 = (2132083068).let { res ->
                                    params.fragment!!.getString(res)
                                }
                                mutableStateOf = mealEntranceBoxEmpty8
                            } else {
                                if (element2.mealTypeModel.id == 2) {
                                    val value2 = value.value!!
                                    mutableStateOf = MealType.Companion.fetchMealNameWithSelectedLanguage(
                                        context,
                                        value2,
                                        2
                                    )
                                } else {
                                    if (element2.mealTypeModel.id == 4) {
                                        val mealEntranceBoxEmpty8 = (2132083887).let { res ->
                                            params.fragment!!.getString(res)
                                        }
                                        mutableStateOf = mealEntranceBoxEmpty8
                                    } else {
                                        mutableStateOf = ""
                                    }
                                }
                            }
                        }
                        // Number of distinct selected foods, leaving out the ids 601 and 521
                        val mutableStateOf2 = when (element2.mealTypeModel.id) {
                            // For example, a breakfast list of "12", "12", "601" and "7" drops
                            // "601", and the set keeps "12" and "7", giving "2". Ids outside 0 to
                            // 4 get an empty count.
                            0 -> {
                                val value3 = value.value!!
                                value3.selectedPlannerFoodsBreakfast.filter {
                                    it != "601" && it != "521"
                                }.toSet().size.toString()
                            }
                            2 -> {
                                val value3 = value.value!!
                                value3.selectedPlannerFoodsLunch.filter {
                                    it != "601" && it != "521"
                                }.toSet().size.toString()
                            }
                            4 -> {
                                val value3 = value.value!!
                                value3.selectedPlannerFoodsDinner.filter {
                                    it != "601" && it != "521"
                                }.toSet().size.toString()
                            }
                            1 -> {
                                val value3 = value.value!!
                                value3.selectedPlannerFoodsMidMorning.filter { it != "601" && it != "521" }.toSet().size.toString()
                            }
                            3 -> {
                                val value3 = value.value!!
                                value3.selectedPlannerFoodsMidAfternoon.filter { it != "601" && it != "521" }.toSet().size.toString()
                            }
                            else -> ""
                        }
                        // True for every meal whose type id equals the last meal's id, so if two
                        // meals share that id, both boxes lose the end margin.
                        val mutableStateOf3 = mealId != null && mealId.mealTypeModel != null && (mealId.mealTypeModel.id == element2.mealTypeModel.id)
                        // Each box gets its own MealClickAction built from params, this meal and
                        // kind 0.
                        MenuScreenKt.MealEntranceBox(
                            name = mutableStateOf,
                            numberFoodAdd = mutableStateOf2,
                            needMarginEnd = !mutableStateOf3,
                            onClick = MealClickAction(params, element2, 0)
                        )
                    }
                }
            }
        }
    }
}
