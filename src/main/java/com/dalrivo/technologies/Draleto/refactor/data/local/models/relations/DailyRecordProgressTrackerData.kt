/*
 * Converts a daily record loaded with its meal relations into the immutable progress-tracker form
 * used by the progress tab. The single method first keeps only the meal relations tied to this
 * record and fills in missing secondary nutrient targets from the current user. It then rebuilds a
 * mutable MealProgress and copies its targets, flags and progress totals into the immutable meal
 * and nutrition-label types, while water, steps and sleep data pass straight from the DTO.
 * UserSession.currentUser must be set whenever any secondary target is missing, because the
 * conversion dereferences it with !!.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.relations

import app.permission.UserSession
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ExtraMacros
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProgress
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.MealProgressImmutableProgressTrack
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.NutritionLabelImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WaterProgressImmutable

/**
 * Pairs one daily record DTO with the meal relations loaded alongside it; the meals list is not
 * assumed to be pre-filtered, so conversion checks each relation's IDs itself.
 */
data class DailyRecordProgressTrackerData(
    val dailyRecordModel: DailyRecorDTOProgressTracker,
    val meals: List<MealsRelations>,
) {
    /**
     * Builds the snapshot in four steps: filter meals, resolve targets, build MealProgress, then
     * map it and the water data into the result. The fields of this object are not reassigned, and
     * each call builds new objects.
     */
    fun toDailyRecordProgressTrackerImmutable(): DailyRecordImmutableProgressTracker {
        // Keep only the meals whose ID belongs to this daily record
        val meals =
            this.meals.filter {
                // Compares mealID with its first four and last two characters dropped against
                // dailyRecordID with only its first four dropped. For example, a 12-character
                // mealID keeps indices 4 to 9, which must equal indices 4 to 9 of a 10-character
                // dailyRecordID. A dailyRecordID shorter than four characters, or a mealID shorter
                // than six, makes substring throw StringIndexOutOfBoundsException.
                it.meal.mealID.substring(4, it.meal.mealID.length - 2) == it.meal.dailyRecordID.substring(4, it.meal.dailyRecordID.length)
            }

        // Extras are recalculated only when at least one of the seven secondary targets is null;
        // when all seven are stored, extra stays null and the stored values are used unchanged.
        val extra: ExtraMacros? =
            if (
                this.dailyRecordModel.mealProgress.targetSaturatedFats != null &&
                this.dailyRecordModel.mealProgress.targetTransFat != null &&
                this.dailyRecordModel.mealProgress.targetSalt != null &&
                this.dailyRecordModel.mealProgress.targetSodium != null &&
                this.dailyRecordModel.mealProgress.targetFiber != null &&
                this.dailyRecordModel.mealProgress.targetSugars != null &&
                this.dailyRecordModel.mealProgress.targetAddedSugars != null
            ) {
                null
            } else {
                // currentUser!! throws NullPointerException when no user is set. The calculation
                // uses the stored targetCalories. Wherever a calculated value is non-null, it
                // replaces the stored target below, including targets that were already present,
                // not only the missing ones.
                DailyRecordModel.calculateExtraMacros(
                    UserSession.currentUser!!,
                    this.dailyRecordModel.mealProgress.targetCalories
                )
            }

        // A mutable MealProgress is rebuilt so the filtered relations can be turned into meals
        // with toMeal, and the progress totals read further down come from it. Relations whose
        // toMeal returns null are dropped from the list.
        val mealProgress =
            MealProgress(
                targetCalories = this.dailyRecordModel.mealProgress.targetCalories,
                targetProteins = this.dailyRecordModel.mealProgress.targetProteins,
                targetCarbs = this.dailyRecordModel.mealProgress.targetCarbs,
                targetFats = this.dailyRecordModel.mealProgress.targetFats,
                targetFiber = extra?.targetFiber ?: this.dailyRecordModel.mealProgress.targetFiber,
                targetSugars = extra?.targetSugars ?: this.dailyRecordModel.mealProgress.targetSugars,
                targetSodium = extra?.targetSodium ?: this.dailyRecordModel.mealProgress.targetSodium,
                targetSalt = extra?.targetSalt ?: this.dailyRecordModel.mealProgress.targetSalt,
                targetSaturatedFats = extra?.targetSaturatedFats ?: this.dailyRecordModel.mealProgress.targetSaturatedFats,
                targetTransFat = extra?.targetTransFats ?: this.dailyRecordModel.mealProgress.targetTransFat,
                targetAddedSugars = extra?.targetAddedSugars ?: this.dailyRecordModel.mealProgress.targetAddedSugars,
                consumedCalories = this.dailyRecordModel.mealProgress.consumedCalories,
                isCompletedDayEventLogged = this.dailyRecordModel.mealProgress.isCompletedDayEventLogged,
                meals = ArrayList(meals.mapNotNull { it.toMeal() }),
                fixedStatus = this.dailyRecordModel.mealProgress.fixedStatus,
                didShowLoggedDayStreakNotification = this.dailyRecordModel.mealProgress.didShowLoggedDayStreakNotification,
                didShowPerfectDayStreakNotification = this.dailyRecordModel.mealProgress.didShowPerfectDayStreakNotification,
                isLoggedDayEventLogged = this.dailyRecordModel.mealProgress.isLoggedDayEventLogged,
                isLoggedDayOutOfRangeEventLogged = this.dailyRecordModel.mealProgress.isLoggedDayOutOfRangeEventLogged,
                nutrientsProgress = this.dailyRecordModel.mealProgress.nutrientsProgress?.toNutrientsProgress(),
                nutritionScore = this.dailyRecordModel.mealProgress.nutritionScore?.toNutritionScore(),
                dailyTargetCaloriesConfiguration =
                this.dailyRecordModel.mealProgress.dailyTargetCaloriesConfiguration?.toDailyTargetCaloriesConfiguration() ?: null
            )
        // Targets and flags are taken from the rebuilt MealProgress rather than the DTO, so the
        // secondary targets here include any recalculated extras. isAnyMealItemEaten casts each
        // element returned by g_2.h0 to MealItem, which throws ClassCastException for any other
        // type, and is false when there are no elements.
        val mealProgressImmutable =
            MealProgressImmutableProgressTrack(
                targetCalories = mealProgress.targetCalories,
                targetProteins = mealProgress.targetProteins,
                targetCarbs = mealProgress.targetCarbs,
                targetFats = mealProgress.targetFats,
                targetFiber = mealProgress.targetFiber,
                targetSugars = mealProgress.targetSugars,
                targetAddedSugars = mealProgress.targetAddedSugars,
                targetSodium = mealProgress.targetSodium,
                targetSalt = mealProgress.targetSalt,
                targetSaturatedFats = mealProgress.targetSaturatedFats,
                targetTransFat = mealProgress.targetTransFat,
                consumedCalories = mealProgress.consumedCalories,
                isCompletedDayEventLogged = mealProgress.isCompletedDayEventLogged,
                isLoggedDayEventLogged = mealProgress.isLoggedDayOutOfRangeEventLogged,
                fixedStatus = mealProgress.fixedStatus,
                didShowLoggedDayStreakNotification = mealProgress.didShowLoggedDayStreakNotification,
                didShowPerfectDayStreakNotification = mealProgress.didShowPerfectDayStreakNotification,
                isLoggedDayOutOfRangeEventLogged = mealProgress.isLoggedDayOutOfRangeEventLogged,
                isAnyMealItemEaten = g_2.h0(mealProgress.meals).any { (it as MealItem).isEaten },
                nutrientsProgress = mealProgress.nutrientsProgress,
                nutritionScore = mealProgress.nutritionScore
            )

        // Water values are copied field by field from the DTO without change; only the meal data
        // is filtered or recalculated in this conversion.
        val waterConsumptions =
            WaterProgressImmutable(
                containerType = this.dailyRecordModel.waterProgress.containerType,
                containerVolumeInMl = this.dailyRecordModel.waterProgress.containerVolumeInMl,
                totalNumberOfContainers = this.dailyRecordModel.waterProgress.totalNumberOfContainers,
                consumedNumberOfContainers = this.dailyRecordModel.waterProgress.consumedNumberOfContainers,
                importedMl = this.dailyRecordModel.waterProgress.importedMl,
                offsetMl = this.dailyRecordModel.waterProgress.offsetMl
            )
        // The nutrition label reads the progress values of the rebuilt MealProgress, while the
        // record ID, registration date, steps and sleep data are passed through from the DTO as
        // stored.
        return DailyRecordImmutableProgressTracker(
            dailyRecordId = this.dailyRecordModel.dailyRecordID,
            realRegistrationDate = this.dailyRecordModel.realRegistrationDate,
            nutritionalLabel =
            NutritionLabelImmutable(
                calories = mealProgress.progressCalories,
                proteins = mealProgress.progressProteins,
                carbs = mealProgress.progressCarbs,
                netCarbs = mealProgress.progressNetCarbs,
                sugars = mealProgress.progressSugar,
                fiber = mealProgress.progressFibers,
                sodium = mealProgress.progressSodium,
                salt = mealProgress.progressSalt,
                satFats = mealProgress.progressSaturatedFat,
                transFats = mealProgress.progressTransFat,
                fats = mealProgress.progressFats
            ),
            mealProgress = mealProgressImmutable,
            stepsProgress = this.dailyRecordModel.stepsData,
            sleepSession = this.dailyRecordModel.sleepData,
            waterProgress = waterConsumptions
        )
    }
}
