/*
 * Holds a user's diet settings (goal, weights, planner switches, meal types and proportions) and
 * derives from them the values that screens and the recipe planner need. The goal string drives
 * several branches: fetchGoalPhase maps it to a Goal, and the weight range methods build picker
 * lists of whole numbers in kilograms or pounds, depending on the user's metric preference.
 * fetchMealTagToRecipeServiceWithSelectedMealTypes turns each meal of a DailyRecord into a
 * MealRequestRecipePlanner with tolerance bands around that meal's targets. equals and hashCode
 * are written out over all fourteen constructor fields, and toModel copies the same fields in
 * order into DietModel.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import app.meal.PlannerSuggestionType
import app.meal.TextChangedEvent

import android.content.Context

import androidx.annotation.Keep

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DietModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.MaxAndMinRecipePlanner
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.MealRequestRecipePlanner
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.VarietyLevel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.phases.Goal

import app.migrations.AppPreferences

import java.io.Serializable
import java.util.Date

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Serializable value object with mostly mutable fields. goal is compared against the literal
 * strings "Ganar Peso", "Perder Peso" and "Mantener Peso" in several methods, so any other value
 * falls through to each method's default branch.
 */
@Keep
data class Diet(
    var creationDate: Date,
    var isPlannerOn: Boolean,
    var requireUpdatePlan: Boolean,
    var plannerSuggestionType: Int,
    var isUsingEquivalentServingSizes: Boolean,
    val numberOfMeals: Int,
    var goal: String,
    var targetWeight: Double,
    var initialWeight: Double,
    var weightChangeVelocity: String,
    var selectedMealTypes: ArrayList<Int>,
    var mealProportions: ArrayList<MealProportions>,
    var mealVarietyLevel: String?,
    val phaseStartDateUTC: Date?) : Serializable {

    /**
     * Only the two exact strings are recognised; every other goal, including an empty one, is
     * treated as Goal.MAINTAIN_WEIGHT.
     */
    fun fetchGoalPhase(): Goal {
        return when (goal) {
            "Ganar Peso" -> Goal.GAIN_WEIGHT
            "Perder Peso" -> Goal.LOSS_WEIGHT
            else -> Goal.MAINTAIN_WEIGHT
        }
    }

    /**
     * Three outcomes: a null level stays null, an empty level becomes VarietyLevel.MEDIUM.type,
     * and any other value is returned unchanged.
     */
    fun getMealVarietyValidated(): String? {
        if (mealVarietyLevel == null) return null
        return if (mealVarietyLevel?.isEmpty() == true) {
            VarietyLevel.MEDIUM.type
        } else {
            mealVarietyLevel
        }
    }

    /** The meal type ids the plan has (one per meal proportion), in the user's meal order. */
    val mealProportionsEnabled: List<Int>
        /**
         * The getter is renamed because its default JVM name, getMealProportionsEnabled, would
         * clash with the function of that name below. Unlike that function, it keeps zero
         * proportions and orders the result by each entry's order field.
         */
        @JvmName("readMealProportionsEnabled") get() = mealProportions.sortedBy { it.order }.map { it.mealType }

    /** [isPlannerOn] under the name the planner switches set it by. */
    var plannerOn: Boolean
        @JvmName("readPlannerOn") get() = isPlannerOn
        /**
         * The setter is renamed because setPlannerOn is already the JVM setter that Kotlin
         * generates for isPlannerOn.
         */
        @JvmName("writePlannerOn") set(value) { isPlannerOn = value }



    @Throws(Failure.InconsistentData::class)
    fun fetchMealTagToRecipeServiceWithSelectedMealTypes(dailyRecord: DailyRecord,
                                                         isForRechanges:Boolean,
                                                         user: User,
                                                         sharedPreferencesDraleto: AppPreferences,
                                                         context: Context):
            List<MealRequestRecipePlanner> {
            // Builds one request per meal in the daily record, in the record's meal order. A
            // single meal with an unknown type id throws, so no partial list is ever returned.
            val mealTagForRequest = dailyRecord.mealProgress.meals.map {
                val meal = Meal.createMeal(dailyRecord, it.mealTypeModel.id, user, context)
                println("MEAL TARGET CALORIES ${meal.targetCalories}")
                println("MEAL TARGET Proteins ${meal.targetProteins}")
                println("MEAL TARGET CARBS ${meal.targetCarbs}")
                println("MEAL TARGET FATS ${meal.targetFats}")

                // meal type ids: 0 breakfast, 1 mid-morning, 2 lunch, 3 mid-afternoon, 4 dinner
                val specificPlannerFoods = when (meal.mealTypeModel.id) {
                    0 -> user.selectedPlannerFoodsBreakfast
                    1 -> user.selectedPlannerFoodsMidMorning
                    2 -> user.selectedPlannerFoodsLunch
                    3 -> user.selectedPlannerFoodsMidAfternoon
                    4 -> user.selectedPlannerFoodsDinner
                    else -> emptyList()
                }

                // A meal-specific food selection wins; only when it is empty does the general
                // selectedPlannerFoods list apply.
                val selectedPlannerFoods = specificPlannerFoods.ifEmpty {
                    user.selectedPlannerFoods
                }
                val foodIds = selectedPlannerFoods.map { it.toInt() }

                val mealTag = when (meal.mealTypeModel.id) {
                    0 -> {
                        "breakfast"
                    }

                    1 -> {
                        "midMorning"
                    }

                    2 -> {
                        "lunch"
                    }

                    3 -> {
                        "midAfternoon"
                    }

                    4 -> {
                        "dinner"
                    }

                    else -> {
                        // Any meal type id outside 0 to 4 aborts the whole request with
                        // Failure.InconsistentData, as declared by @Throws.
                        throw Failure.InconsistentData()
                    }
                }

                // The soft band is ±20% of target calories and the hard band is ±35%. For example,
                // a 500 kcal target gives min 400, max 600, absoluteMin 325 and absoluteMax 675.
                val calories = MaxAndMinRecipePlanner(
                    max = meal.targetCalories  * 1.2,
                    min = meal.targetCalories * 0.8,
                    absoluteMax = meal.targetCalories * 1.35,
                    absoluteMin = meal.targetCalories  * 0.65
                )

                // Macros get wider and asymmetric bands: ±40% soft, then +70% / −55% hard. For
                // example, a 30 g protein target gives min 18, max 42, absoluteMin 13.5 and
                // absoluteMax 51. The carbs and fats bands below use the same factors.
                val protein = MaxAndMinRecipePlanner(
                    max = meal.targetProteins * (1.0 + 0.40),
                    min = meal.targetProteins * (1.0 - 0.40),
                    absoluteMax = meal.targetProteins * (1.0 + 0.70),
                    absoluteMin = meal.targetProteins * (1.0 - 0.55)
                )

                val carbs =  MaxAndMinRecipePlanner(
                    max = meal.targetCarbs * (1.0 + 0.40),
                    min = meal.targetCarbs * (1.0 - 0.40),
                    absoluteMax = meal.targetCarbs * (1.0 + 0.70),
                    absoluteMin = meal.targetCarbs * (1.0 - 0.55)
                )

                val fats =  MaxAndMinRecipePlanner(
                    max = meal.targetFats * (1.0 + 0.40),
                    min = meal.targetFats * (1.0 - 0.40),
                    absoluteMax = meal.targetFats * (1.0 + 0.70),
                    absoluteMin = meal.targetFats * (1.0 - 0.55)
                )

                MealRequestRecipePlanner(
                        mealTag = mealTag,
                        foodIds = foodIds,
                        calories = calories,
                        fats = fats,
                        carbs = carbs,
                        proteins = protein
                    )

            }

        return mealTagForRequest
    }

    /**
     * Compares the same fields in the same order as the constructor. Doubles use compareTo, so NaN
     * equals NaN, while 0.0 and -0.0 are unequal, which matches Double.hashCode in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Diet) return false

        if (creationDate != other.creationDate) return false
        if (isPlannerOn != other.isPlannerOn) return false
        if (requireUpdatePlan != other.requireUpdatePlan) return false
        if (plannerSuggestionType != other.plannerSuggestionType) return false
        if (isUsingEquivalentServingSizes != other.isUsingEquivalentServingSizes) return false
        if (numberOfMeals != other.numberOfMeals) return false
        if (goal != other.goal) return false
        if (targetWeight.compareTo(other.targetWeight) != 0) return false
        if (initialWeight.compareTo(other.initialWeight) != 0) return false
        if (weightChangeVelocity != other.weightChangeVelocity) return false
        if (selectedMealTypes != other.selectedMealTypes) return false
        if (mealProportions != other.mealProportions) return false
        if (mealVarietyLevel != other.mealVarietyLevel) return false
        if (phaseStartDateUTC != other.phaseStartDateUTC) return false

        return true
    }

    /**
     * Returns the choices for the initial weight picker. The upper limit is 200 kg or 442 lb and
     * the lower limit is 30 kg or 66 lb. The list is empty when the goal is none of the three
     * known strings.
     */
    fun fetchInitialWeightRange(userCopy: User): ArrayList<String>{
        val isImperial = userCopy.preferences!!.metricPreferences.let {
            it.isImperialMassVolume
        }

        val initialValues = arrayListOf<String>()

        when(userCopy.diet.goal){
            "Perder Peso" -> {
                if (isImperial){
                    // For weight loss the start must exceed the target. In pounds the target is
                    // converted first and then truncated, so a 70 kg target yields a list that
                    // starts one above its truncated pound value.
                    val valInitWeightLBS = UnitConverter.kgToLb(userCopy.diet.targetWeight,true).toInt() + 1
                    for (initialWeight in valInitWeightLBS..442) initialValues.add(initialWeight.toString())
                }else {
                    // For example, a 70.6 kg target truncates to 70, so the list runs from 71 to
                    // 200.
                    val valInitWeight = userCopy.diet.targetWeight.toInt() + 1
                    for (initialWeight in valInitWeight..200) initialValues.add(initialWeight.toString())
                }
            }
            "Ganar Peso" -> {
                if (isImperial) {
                    val valInitWeightLBS = UnitConverter.kgToLb(userCopy.diet.targetWeight,true).toInt() - 1
                    // until excludes its end, so a target converted and truncated to T gives
                    // values 66 through T − 2.
                    for (initialWeight in 66 until valInitWeightLBS) initialValues.add(initialWeight.toString())
                }else{
                    val valInitWeight = userCopy.diet.targetWeight.toInt() - 1
                    // For example, a 70 kg target gives valInitWeight 69 and values 30 through 68.
                    for (initialWeight in 30 until valInitWeight) initialValues.add(initialWeight.toString())
                }
            }
            "Mantener Peso" -> {
                if (isImperial){
                    for (initialWeight in 66..442) initialValues.add(initialWeight.toString())
                }else{
                    for (initialWeight in 30..200) initialValues.add(initialWeight.toString())

                }
            }
        }

        return initialValues
    }

    /**
     * For a maintain goal the picker covers the full 30–200 kg or 66–442 lb range. Otherwise the
     * picker runs from the goal-derived bounds, based on the initial weight, to the current
     * target.
     */
    fun fetchTargetWeightRange(user: User): ArrayList<String>{
        val isImperial = user.preferences!!.metricPreferences.let {
            it.isImperialMassVolume
        }

        val targetValues = arrayListOf<String>()

        when(user.diet.goal){
            "Mantener Peso" -> {

                if (isImperial){
                    for (targetWeight in 66..442 ) targetValues.add(targetWeight.toString())
                } else{
                    for (targetWeight in 30..200){
                        if (user.diet.targetWeight.toInt() == targetWeight){
                            targetValues.add(targetWeight.toString())
                        }else{
                            targetValues.add(targetWeight.toString())
                        }
                    }
                }

            } else -> {
                val valTargetWeightMin  = user.fetchGoalWeightMin(user.diet.initialWeight)
                val valTargetWeightMax = user.fetchGoalWeightMax(user.diet.initialWeight)

                // Widening the bounds with min and max keeps the current target inside the range.
                // For example, bounds 60 and 80 with a target of 85 give 60..85.
                var lastTarget = min(valTargetWeightMin.toDouble(), user.diet.targetWeight).toInt()
                var maxTarget = max(valTargetWeightMax.toDouble(), user.diet.targetWeight).toInt()

                println("fetchGoalWeightMin $lastTarget")
                println("fetchGoalWeightMinLBS ${UnitConverter.kgToLb(lastTarget.toDouble(),true)}")
                println("fetchGoalWeightMax $maxTarget")
                println("fetchGoalWeightMaxLBS ${UnitConverter.kgToLb(maxTarget.toDouble(), true)}")

                if (isImperial) {
                    // Endpoints are truncated to whole kilograms before conversion and truncated
                    // again afterwards, so the pound range can differ slightly from converting the
                    // raw bounds.
                    lastTarget = UnitConverter.kgToLb(lastTarget.toDouble(), true).toInt()
                    maxTarget = UnitConverter.kgToLb(maxTarget.toDouble(), true).toInt()
                    for(targetWeight in lastTarget..maxTarget) targetValues.add(targetWeight.toString())
                }else{
                    for(targetWeight in lastTarget..maxTarget) targetValues.add(targetWeight.toString())

                }

            }
        }
        return targetValues
    }

    /**
     * Passes false to kgToLb here, whereas the range builders pass true. The value is kilograms
     * unless the user prefers imperial mass.
     */
    fun fetchInitialWeightWithSelectedMetric(metricPreferences: MetricPreferences):Double{
        if (metricPreferences.isImperialMassVolume){
            return UnitConverter.kgToLb(initialWeight,false)
        }else{
            return initialWeight
        }
    }

    fun fetchTargetWeightWithSelectedMetric(metricPreferences: MetricPreferences):Double{
        if (metricPreferences.isImperialMassVolume){
            return UnitConverter.kgToLb(targetWeight,false)
        }else{
            return targetWeight
        }
    }

    // Returns a string resource id for the goal
    fun fetchGoalValue():Int{
        // The values are string resource ids.
        val value = when(goal){
            "Ganar Peso" -> 2132084702
            "Perder Peso" -> 2132085290
            else -> 2132085290
        }

        return value
    }

    /**
     * Uses the selectedMealTypes argument, not the property of the same name, and builds defaults
     * only when no proportions are stored.
     */
    fun fetchMealPropotionsValidated(selectedMealTypes: ArrayList<Int>):List<MealProportions>{

        return if (mealProportions.isEmpty()){
            MealProportions.fetchArrayMealPropotionsByDefaultValues(selectedMealTypes, context = DraletoApplication.appContext)
        }else{
            mealProportions
        }

    }

    fun getMealProportionsEnabled(): List<Int>{
        // Keeps the stored order and drops any meal whose proportion is exactly 0.0f.
        return (mealProportions.filter { mealProportion ->
            mealProportion.proportion !=  0.0f
        }.map { mealProportion -> mealProportion.mealType })
    }

    // Suggestion type 2 (both) is reported as 1 (recipes)
    fun getPlannerSuggestionValueWithoutBothSelection(): Int {
        return when (plannerSuggestionType) {
            2 -> 1
            else -> plannerSuggestionType
        }
    }

    /**
     * Uses the usual 31-multiplier fold over the fields that equals compares. Int fields are added
     * directly, and null dates or variety levels contribute 0.
     */
    override fun hashCode(): Int {
        var result = creationDate.hashCode()
        result = 31 * result + isPlannerOn.hashCode()
        result = 31 * result + requireUpdatePlan.hashCode()
        result = 31 * result + plannerSuggestionType
        result = 31 * result + isUsingEquivalentServingSizes.hashCode()
        result = 31 * result + numberOfMeals
        result = 31 * result + goal.hashCode()
        result = 31 * result + targetWeight.hashCode()
        result = 31 * result + initialWeight.hashCode()
        result = 31 * result + weightChangeVelocity.hashCode()
        result = 31 * result + selectedMealTypes.hashCode()
        result = 31 * result + mealProportions.hashCode()
        result = 31 * result + (mealVarietyLevel?.hashCode() ?: 0)
        result = 31 * result + (phaseStartDateUTC?.hashCode() ?: 0)
        return result
    }


    /**
     * Arguments are positional, so their order must stay in line with the DietModel constructor.
     */
    fun toModel() = DietModel(
        creationDate,
        isPlannerOn,
        requireUpdatePlan,
        plannerSuggestionType,
        isUsingEquivalentServingSizes,
        numberOfMeals,
        goal,
        targetWeight,
        initialWeight,
        weightChangeVelocity,
        selectedMealTypes,
        mealProportions,
        mealVarietyLevel,
        phaseStartDateUTC
    )
    companion object {

        fun fetchPlannerSugesttionType( value: Int):String{
            // The !! throws a NullPointerException when no PlannerSuggestionType entry has the
            // given id.
            return PlannerSuggestionType.entries.find{it.id == value}!!.label
        }

        fun fetchMealNameWithSelectedMealType(value:Int): String {
            // Looks up the label by id among TextChangedEvent entries. An unmatched id throws
            // through the !!.
            return TextChangedEvent.entries.find{ it.id == value}!!.label

        }

        // The band is the wider of ±2.5% (truncated) and ±2 (rounded). For example, 70.0 gives
        // (68, 72) from the ±2 rule, while 160.0 gives (156, 164) from the percentage rule.
        fun fetchMaintenanceRange(finalTargetWeightSelectedMetric: Double): Pair<Int, Int> {
            var minMaintenanceWeight = (finalTargetWeightSelectedMetric * 0.975).toInt()
            val minMaintenanceComparison = (finalTargetWeightSelectedMetric - 2).roundToInt()
            minMaintenanceWeight = if (minMaintenanceWeight > minMaintenanceComparison) minMaintenanceComparison else minMaintenanceWeight

            var maxMaintenanceWeight = (finalTargetWeightSelectedMetric * 1.025).toInt()
            val maxMaintenanceComparison = (finalTargetWeightSelectedMetric + 2).roundToInt()
            maxMaintenanceWeight = if (maxMaintenanceWeight < maxMaintenanceComparison) maxMaintenanceComparison else maxMaintenanceWeight

            return Pair(minMaintenanceWeight, maxMaintenanceWeight)
        }
    }





}
