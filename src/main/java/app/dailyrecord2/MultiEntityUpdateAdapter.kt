/*
 * Writes the current state of one model object back to its SQLite row, for any of twenty entity
 * types, through a single Room update adapter. The integer chosen at construction selects the same
 * table in both createQuery and bind. createQuery returns an UPDATE OR ABORT statement whose
 * placeholders list every column and end with the key in the WHERE clause. bind casts the entity
 * to the matching model and fills those placeholders in order. Room's base adapter compiles the
 * query once, calls bind for each entity it is asked to update, and runs the statement. Seven
 * variants also reach converter objects through the receiver, so the receiver's type must fit the
 * variant.
 */
package app.dailyrecord2

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.migrations.Converters
import app.migrations.MealNotificationListToken
import app.migrations.MealProportionsListToken
import app.migrations.PurchaseTokenListToken
import app.migrations.QuickRecordModel
import app.migrations.FenroMexModelToken
import app.migrations.ShortCutListToken
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DefaultExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.LifestyleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgressModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScoreModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RecurrentExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RepetitiveRegularItemModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SyncExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.dalrivo.technologies.Draleto.refactor.data.local.models.exercises.RepetitiveExercisePreferenceModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notes.NoteModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.NotificationPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex.ObvaBexMemberModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList.ShoppingListItemModel

/**
 * Room update adapter typed to Any, so that one class can serve every entity; each bind helper
 * recovers the real type by casting. If an entity's class differs from the one the variant
 * expects, that opening cast throws ClassCastException before any column is bound, and nothing is
 * written.
 */
public class MultiEntityUpdateAdapter : EntityDeletionOrUpdateAdapter<Any> {
  /**
   * Selects both the SQL text and the binding routine. Values 0 through 18 each select one table,
   * and every other value, negatives included, falls through to the UserModel branch. Because it
   * is a val it cannot change after construction, which keeps the compiled statement and the bind
   * routine describing the same table for the whole life of the adapter.
   */
  public val variant: Int
  /**
   * Only the DailyRecordModel, FoodModel, PlannerFoodModel, PreferencesModel, RecipeModel,
   * RepetitiveExercisePreferenceModel and UserModel helpers read it. Each casts it to a different
   * type (DailyRecordDaoImpl, FoodDao, SubscriptionDao, HistoryDao, RecipeDao,
   * RepetitivePreferenceDao, UserDataSourceImpl) to reach instance converters. For the other
   * thirteen variants it is never touched, so any object passes there.
   */
  public val receiver: Any

  // variant selects the entity type; receiver is the DAO that owns the converters
  public constructor(receiver: Any, database: DraletoDatabase_Impl, variant: Int) : super(database) {
    // Both assignments store references only. The database goes to the superclass, which uses it
    // to compile the text from createQuery into the statement later handed to bind.
    this.variant = variant
    this.receiver = receiver
  }

  /**
   * In every branch the SET list names each mapped column once, in the order the matching helper
   * binds them, and the last placeholder repeats the key for WHERE. The placeholder count is
   * therefore the column count plus one: the 13 BodyMesureModel columns give 14 placeholders, and
   * bindBodyMesure fills indices 1 to 14. OR ABORT means a constraint failure undoes only this
   * statement's change, keeps earlier changes in the same transaction, and surfaces as an
   * exception from Room.
   */
  public override fun createQuery(): String {
    return when (this.variant) {
      // BodyMesureModel is matched on uid. Setting uid to the value also used in WHERE rewrites
      // the key with itself. If no stored row has that uid, zero rows change and no error is
      // raised.
      0 -> "UPDATE OR ABORT `BodyMesureModel` SET `uid` = ?,`userID` = ?,`registrationDateUTC` = ?,`hip` = ?,`waist` = ?,`neck` = ?,`chest` = ?,`arm` = ?,`thigh` = ?,`forearm` = ?,`calf` = ?,`fatPercentage` = ?,`fatPercentageType` = ? WHERE `uid` = ?"
      // For DailyRecordModel, columns 23 to 43 come from the embedded mealProgress, 44 to 49 from
      // waterProgress, and 50 to 53 from the nullable quickRecord. Every backticked name must
      // equal the table's column name exactly, or SQLite rejects the statement when it is
      // compiled.
      1 -> "UPDATE OR ABORT `DailyRecordModel` SET `dailyRecordID` = ?,`userID` = ?,`registrationDate` = ?,`isDisplayed` = ?,`isConnected` = ?,`unlockedRecipesIds` = ?,`numberOfReplacedMeals:` = ?,`timesExchangeMealItem` = ?,`sleepData` = ?,`stepsData` = ?,`lastModifiedDate` = ?,`lastBackupDate` = ?,`obvaBexStatus` = ?,`isGenerated` = ?,`didDimissAdjustServingsView` = ?,`foodMigrationVersion` = ?,`obriLorSummary` = ?,`didTapEndDay` = ?,`planNote` = ?,`otherCardsPreferences` = ?,`addSyncWorkoutCaloriesToGoalEnabled` = ?,`addSyncNeatCaloriesToGoalEnabled` = ?,`targetCalories` = ?,`targetProteins` = ?,`targetCarbs` = ?,`targetFats` = ?,`targetFiber` = ?,`targetSugars` = ?,`targetSodium` = ?,`targetSalt` = ?,`targetSaturatedFats` = ?,`targetTransFat` = ?,`targetAddedSugars` = ?,`consumedCalories` = ?,`isCompletedDayEventLogged` = ?,`fixedStatus` = ?,`didShowLoggedDayStreakNotification` = ?,`didShowPerfectDayStreakNotification` = ?,`isLoggedDayEventLogged` = ?,`isLoggedDayOutOfRangeEventLogged` = ?,`nutrientsProgress` = ?,`nutritionScore` = ?,`dailyTargetCaloriesConfiguration` = ?,`containerType` = ?,`containerVolumeInMl` = ?,`totalNumberOfContainers` = ?,`consumedNumberOfContainers` = ?,`importedMl` = ?,`offsetMl` = ?,`title` = ?,`tips` = ?,`score` = ?,`status` = ? WHERE `dailyRecordID` = ?"
      2 -> "UPDATE OR ABORT `DefaultExerciseModel` SET `uniqueID` = ?,`dailyRecordID` = ?,`creationDateUTC` = ?,`isStrength` = ?,`burnedCalories` = ?,`physicalActivityLevel` = ? WHERE `uniqueID` = ?"
      3 -> "UPDATE OR ABORT `FastModel` SET `uid` = ?,`startDateUTC` = ?,`endDateUTC` = ?,`finishDateUTC` = ?,`duration` = ?,`status` = ?,`entryType` = ? WHERE `uid` = ?"
      // FoodModel lists mOrder before category, whereas PlannerFoodModel puts category first. Each
      // helper follows its own statement's order, so binding code cannot be copied between the two
      // without renumbering.
      4 -> "UPDATE OR ABORT `FoodModel` SET `uniqueID` = ?,`mealUID` = ?,`userUID` = ?,`name` = ?,`registrationDate` = ?,`isEaten` = ?,`mOrder` = ?,`category` = ?,`country` = ?,`firestoreId` = ?,`isCreatedByUser` = ?,`isFavorite` = ?,`objectId` = ?,`selectedNumberOfServingsRaw` = ?,`selectedNumberOfServingType` = ?,`servingUnit` = ?,`totalServingName` = ?,`totalServingSize` = ?,`servingsCustom` = ?,`servings` = ?,`barCodes` = ?,`brand` = ?,`cookingState` = ?,`isPurchased` = ?,`isVerified` = ?,`selectedCokkingState` = ?,`shoppingCategory` = ?,`sizeConversionFactor` = ?,`recipeUID` = ?,`energyUnit` = ?,`language` = ?,`isGeneratedByAI` = ?,`nutritionTableType` = ?,`repetitiveRegularItemUID` = ?,`subcollection` = ?,`nutritionalScore` = ?,`nutrients` = ?,`foodCategory` = ?,`foodSubcategory` = ?,`ingredients` = ?,`processingLevel` = ?,`primaryAllergens` = ?,`secondaryAllergens` = ?,`version` = ?,`ghostServing` = ?,`calories` = ?,`proteins` = ?,`fats` = ?,`satFats` = ?,`transFats` = ?,`carbs` = ?,`sugars` = ?,`fiber` = ?,`sodium` = ?,`salt` = ? WHERE `uniqueID` = ?"
      5 -> "UPDATE OR ABORT `LifestyleExerciseModel` SET `uniqueID` = ?,`dailyRecordID` = ?,`creationDateUTC` = ?,`isStrength` = ?,`burnedCalories` = ?,`defaultLifestyleLevelRaw` = ? WHERE `uniqueID` = ?"
      // For MealModel, columns 19 to 26 are the lower and upper limits from mealLimitsModel, and
      // 27 to 30 are mealTypeModel's id, name, order and baseProportion. `order` is an SQL keyword
      // and compiles as a column name only because it is quoted with backticks.
      6 -> "UPDATE OR ABORT `MealModel` SET `mealID` = ?,`dailyRecordID` = ?,`registrationDate` = ?,`targetCalories` = ?,`targetProteins` = ?,`targetCarbs` = ?,`targetFats` = ?,`caloriesAccuracy` = ?,`fenroMex` = ?,`draftItems` = ?,`pictureURL` = ?,`cardRotation` = ?,`cardScale` = ?,`cardOffsetX` = ?,`cardOffsetY` = ?,`pictureUri` = ?,`didDismissCopyView` = ?,`orderSelected` = ?,`lowerLimitCalories` = ?,`upperLimitCalories` = ?,`lowerLimitProteins` = ?,`upperLimitProteins` = ?,`lowerLimitCarbs` = ?,`upperLimitCarbs` = ?,`lowerLimitFats` = ?,`upperLimitFats` = ?,`id` = ?,`name` = ?,`order` = ?,`baseProportion` = ? WHERE `mealID` = ?"
      // Several embedded notification groups share field names such as isEnabled or time. Their
      // columns therefore carry a suffix naming the owning group, for example
      // isEnabledWaterNotificationPreferences. The row is matched on userID.
      7 -> "UPDATE OR ABORT `NotificationPreferencesModel` SET `userID` = ?,`isEnabledNotificationPreferencesModel` = ?,`oneTimeNotificationAlreadySet` = ?,`mealNotifications` = ?,`isQuickRecordNotificationEnabled` = ?,`isEnabledWaterNotificationPreferences` = ?,`hoursIntervalWaterNotificationPreferences` = ?,`startTimeWaterNotificationPreferences` = ?,`endTimeWaterNotificationPreferences` = ?,`startTimeStringWaterNotificationPreferences` = ?,`endTimeStringWaterNotificationPreferences` = ?,`isEnabledBodyMeasuresNotificationPreferences` = ?,`activeWeekdaysMeasuresNotificationPreferences` = ?,`timeBodyMeasuresNotificationPreferences` = ?,`timeStringBodyMeasuresNotificationPreferences` = ?,`isEnabledWeightNotificationPreferences` = ?,`activeWeekdaysWeightNotificationPreferences` = ?,`timeWeightNotificationPreferences` = ?,`timeStringWeightNotificationPreferences` = ?,`isFastStartTimeNotificationEnabled` = ?,`isFastEndTimeNotificationEnabled` = ?,`isFastLiveActivityNotificationEnabled` = ? WHERE `userID` = ?"
      // ObvaBexMemberModel is matched on id. Its three sync flags at 7 to 9 and isMaster at 4 are
      // stored as 0 or 1.
      8 -> "UPDATE OR ABORT `ObvaBexMemberModel` SET `id` = ?,`obvaBexID` = ?,`joinDate` = ?,`isMaster` = ?,`name` = ?,`pictureUrl` = ?,`syncPlan` = ?,`syncFavorites` = ?,`syncShoppingList` = ? WHERE `id` = ?"
      // PlannerFoodModel has 65 SET columns and its uniqueID at placeholder 66. Columns 29 to 45
      // hold planner-only values that FoodModel does not have.
      9 -> "UPDATE OR ABORT `PlannerFoodModel` SET `uniqueID` = ?,`mealUID` = ?,`name` = ?,`registrationDate` = ?,`isEaten` = ?,`category` = ?,`mOrder` = ?,`country` = ?,`firestoreId` = ?,`isCreatedByUser` = ?,`isFavorite` = ?,`objectId` = ?,`selectedNumberOfServingsRaw` = ?,`selectedNumberOfServingType` = ?,`servingUnit` = ?,`totalServingName` = ?,`totalServingSize` = ?,`servingsCustom` = ?,`servings` = ?,`barCodes` = ?,`brand` = ?,`cookingState` = ?,`isPurchased` = ?,`isVerified` = ?,`selectedCokkingState` = ?,`shoppingCategory` = ?,`sizeConversionFactor` = ?,`recipeUID` = ?,`imgUrl` = ?,`recomendations` = ?,`plannerCategoryRaw` = ?,`macroType` = ?,`includeInBreakfast` = ?,`includeInMidMorning` = ?,`includeInLunch` = ?,`includeInMidAftertoon` = ?,`includeInDinner` = ?,`minSize` = ?,`maxSize` = ?,`sizeIntervals` = ?,`neverWith` = ?,`onlyWith` = ?,`energyUnit` = ?,`language` = ?,`tropicalizedName` = ?,`repetitiveRegularItemUID` = ?,`nutrients` = ?,`foodCategory` = ?,`foodSubcategory` = ?,`ingredients` = ?,`processingLevel` = ?,`primaryAllergens` = ?,`secondaryAllergens` = ?,`version` = ?,`ghostServing` = ?,`calories` = ?,`proteins` = ?,`fats` = ?,`satFats` = ?,`transFats` = ?,`carbs` = ?,`sugars` = ?,`fiber` = ?,`sodium` = ?,`salt` = ? WHERE `uniqueID` = ?"
      // For PreferencesModel, columns 4 to 9 come from waterPreferences, 34 to 37 from
      // fastPrefencesModel, and steps_target from stepsPreferences. All three groups are nullable,
      // and a null group becomes NULL across all of its columns.
      10 -> "UPDATE OR ABORT `PreferencesModel` SET `uid` = ?,`mealSuggestionFilterPreferences` = ?,`otherCardsPreferences` = ?,`defaultContainerType` = ?,`defaultContainerVolumeInMl` = ?,`defaultNumberOfContainers` = ?,`selectedContainerType` = ?,`selectedContainerVolumeMl` = ?,`selectedNumberOfContainers` = ?,`baseCalories` = ?,`calorieDeficitPercentage` = ?,`macrosDistributionType` = ?,`caloriesGoal` = ?,`proteinsGoal` = ?,`carbsGoal` = ?,`fatsGoal` = ?,`isAutomaticCaloriesAdjustmentEnabled` = ?,`lastAutomaticCaloriesAdjustmentDate` = ?,`weightForCaloriesCalculation` = ?,`caloriesToAdjust` = ?,`isCopyFromYesterdayEnabled` = ?,`isServingsAdjustmentEnabled` = ?,`targetCaloriesConfiguration` = ?,`calorieCycling` = ?,`setting` = ?,`phyisicalActivityLevel` = ?,`isStrength` = ?,`healthSyncType` = ?,`defaultLifestyleLevel` = ?,`lifestyleSetting` = ?,`massVolumeUnit` = ?,`lengthUnit` = ?,`energyUnit` = ?,`isEnabled` = ?,`startTimeUTC` = ?,`endTimeUTC` = ?,`lastEnableDateUTC` = ?,`steps_target` = ? WHERE `uid` = ?"
      11 -> "UPDATE OR ABORT `QuickItemModel` SET `uniqueID` = ?,`mealUID` = ?,`name` = ?,`registrationDate` = ?,`isEaten` = ?,`mOrder` = ?,`calories` = ?,`proteins` = ?,`carbs` = ?,`fats` = ? WHERE `uniqueID` = ?"
      // RecipeModel is the widest row: 102 SET columns plus the key give 103 placeholders. Of
      // these, 49 to 99 are the 51 recipeTags flags and 100 to 102 are the author fields, so any
      // change to the tag list shifts every later index.
      12 -> "UPDATE OR ABORT `RecipeModel` SET `uniqueID` = ?,`mealUID` = ?,`userUID` = ?,`name` = ?,`registrationDate` = ?,`isEaten` = ?,`mOrder` = ?,`category` = ?,`country` = ?,`firestoreId` = ?,`isCreatedByUser` = ?,`isFavorite` = ?,`objectId` = ?,`selectedNumberOfServingsRaw` = ?,`selectedNumberOfServingType` = ?,`servingUnit` = ?,`totalServingName` = ?,`totalServingSize` = ?,`servingsCustom` = ?,`servings` = ?,`servingsPerRecipe` = ?,`cookingSteps` = ?,`difficultyLevel` = ?,`preparationTime` = ?,`pictureUrl` = ?,`picture` = ?,`iconName` = ?,`isModifiedByPlanner` = ?,`defaultServings` = ?,`listFood` = ?,`isGeneratedByAI` = ?,`nutritionTableType` = ?,`repetitiveRegularItemUID` = ?,`subcollection` = ?,`nutritionalScore` = ?,`brand` = ?,`nutrients` = ?,`selectedBoiledSizeInGrams` = ?,`calories` = ?,`proteins` = ?,`fats` = ?,`satFats` = ?,`transFats` = ?,`carbs` = ?,`sugars` = ?,`fiber` = ?,`sodium` = ?,`salt` = ?,`hasLowInCaloriesTag` = ?,`hasHighInProteinsTag` = ?,`hasLowInCarbsTag` = ?,`hasKetoTag` = ?,`hasLowInFatsTag` = ?,`hasLowInSodiumTag` = ?,`hasLowInSugarsTag` = ?,`hasHighInFiberTag` = ?,`hasVeganTag` = ?,`hasVegetarianTag` = ?,`hasBreakfastTag` = ?,`hasLunchTag` = ?,`hasDinnerTag` = ?,`hasMidAfternoonTag` = ?,`hasMidMorningTag` = ?,`hasPreWorkoutTag` = ?,`hasPostWorkoutTag` = ?,`hasGlutenFreeTag` = ?,`hasSweetTag` = ?,`hasSaltyTag` = ?,`hasDessertTag` = ?,`hasLactoseFreeTag` = ?,`hasChickenTag` = ?,`hasMeatTag` = ?,`hasFishTag` = ?,`hasEggTag` = ?,`hasLegumsTag` = ?,`hasFruitsTag` = ?,`hasDairyTag` = ?,`hasEasyCookingTag` = ?,`hasSoupTag` = ?,`hasUnder15MinutesTag` = ?,`hasSaladTag` = ?,`hasSmoothieTag` = ?,`hasSauceTag` = ?,`hasSpicyTag` = ?,`hasPlannerTag` = ?,`hasComplementaryMeal` = ?,`hasComplementarySalad` = ?,`hasOvenTag` = ?,`hasSaladDressingTag` = ?,`hasShakeTag` = ?,`hasSandwichTag` = ?,`hasSaucesAndDessings` = ?,`hasTortillaTag` = ?,`hasSoupAndCreamsTag` = ?,`hasShellFishFreeTag` = ?,`hasMicroWaveTag` = ?,`hasNoCookingTag` = ?,`hasStoveTag` = ?,`hasAirFryerTag` = ?,`authorUid` = ?,`authorName` = ?,`authorPictureURL` = ? WHERE `uniqueID` = ?"
      13 -> "UPDATE OR ABORT `RecurrentExerciseModel` SET `uniqueID` = ?,`dailyRecordID` = ?,`creationDateUTC` = ?,`isStrength` = ?,`burnedCalories` = ?,`objectID` = ?,`name` = ?,`category` = ?,`duration` = ?,`timeUnit` = ?,`met` = ?,`timePerWeek` = ? WHERE `uniqueID` = ?"
      14 -> "UPDATE OR ABORT `RepetitiveExercisePreferenceModel` SET `uid` = ?,`weekDays` = ?,`singleExercise` = ?,`isWeeklyCalorieDistributionEnabled` = ?,`creationDateUTC` = ? WHERE `uid` = ?"
      15 -> "UPDATE OR ABORT `RepetitiveRegularItemModel` SET `uid` = ?,`objectId` = ?,`firestoreId` = ?,`datesUTC` = ?,`selectedMealTypes` = ?,`regularItem` = ?,`type` = ? WHERE `uid` = ?"
      // ShoppingListItemModel is matched on the numeric uid, not on uniqueID, which here is just
      // another updated column. bindShoppingListItem binds uid as a long at both 1 and 46.
      16 -> "UPDATE OR ABORT `ShoppingListItemModel` SET `uid` = ?,`uniqueID` = ?,`mealUID` = ?,`name` = ?,`registrationDate` = ?,`isEaten` = ?,`order` = ?,`category` = ?,`country` = ?,`firestoreId` = ?,`isCreatedByUser` = ?,`isFavorite` = ?,`objectId` = ?,`selectedNumberOfServingsRaw` = ?,`selectedNumberOfServingType` = ?,`servingUnit` = ?,`totalServingName` = ?,`totalServingSize` = ?,`servingsCustom` = ?,`servings` = ?,`barCodes` = ?,`brand` = ?,`cookingState` = ?,`isPurchased` = ?,`isVerified` = ?,`selectedCokkingState` = ?,`shoppingCategory` = ?,`sizeConversionFactor` = ?,`recipeUID` = ?,`units` = ?,`totalPortion` = ?,`userID` = ?,`energyUnit` = ?,`language` = ?,`imageUrl` = ?,`calories` = ?,`proteins` = ?,`fats` = ?,`satFats` = ?,`transFats` = ?,`carbs` = ?,`sugars` = ?,`fiber` = ?,`sodium` = ?,`salt` = ? WHERE `uid` = ?"
      17 -> "UPDATE OR ABORT `SingleExerciseModel` SET `uniqueID` = ?,`dailyRecordID` = ?,`creationDateUTC` = ?,`isStrength` = ?,`burnedCalories` = ?,`objectID` = ?,`name` = ?,`category` = ?,`duration` = ?,`timeUnit` = ?,`met` = ?,`registritationDateUTC` = ?,`repetitiveExercisePreferenceUID` = ? WHERE `uniqueID` = ?"
      // `from` is an SQL keyword and works as a column name only because of its backticks. The row
      // is matched on uniqueID.
      18 -> "UPDATE OR ABORT `SyncExerciseModel` SET `uniqueID` = ?,`dailyRecordID` = ?,`creationDateUTC` = ?,`isStrength` = ?,`burnedCalories` = ?,`name` = ?,`timeInterval` = ?,`typeExerciseHealth` = ?,`from` = ?,`overrideBurnedCalories` = ?,`deletedByUser` = ?,`deviceId` = ? WHERE `uniqueID` = ?"
      else -> "UPDATE OR ABORT `UserModel` SET `id` = ?,`name` = ?,`email` = ?,`birthday` = ?,`height` = ?,`gender` = ?,`country` = ?,`pictureURL` = ?,`isFreelancer` = ?,`isPremium` = ?,`accountCreationDate` = ?,`language` = ?,`databaseLanguage` = ?,`interestFood` = ?,`interestActivities` = ?,`fenroMex` = ?,`description` = ?,`urlInstagram` = ?,`urlTiktok` = ?,`urlYoutube` = ?,`urlFacebook` = ?,`selectedPlannerFoods` = ?,`selectedPlannerFoodsBreakfast` = ?,`selectedPlannerFoodsMidMorning` = ?,`selectedPlannerFoodsLunch` = ?,`selectedPlannerFoodsMidAfternoon` = ?,`selectedPlannerFoodsDinner` = ?,`selectedPlannerFoodsToFilter` = ?,`firebaseToken` = ?,`purchaseToken` = ?,`referralID` = ?,`lastDailyRecordsBackupDate` = ?,`obvaBexId` = ?,`shortcuts` = ?,`useCase` = ?,`activationState` = ?,`androidAccountCreationVersionCode` = ?,`iOSAccountCreationBuild` = ?,`usedFeatures` = ?,`perfectWeeks` = ?,`lastPurchaseDate` = ?,`progressCardsOrder` = ?,`nutritionScoreUpdateDateUTC` = ?,`nutrientsOrder` = ?,`customNoteTags` = ?,`creationDate` = ?,`isPlannerOn` = ?,`requireUpdatePlan` = ?,`plannerSuggestionType` = ?,`isUsingEquivalentServingSizes` = ?,`numberOfMeals:` = ?,`goal` = ?,`targetWeight` = ?,`initialWeight` = ?,`weightChangeVelocity` = ?,`selectedMealTypes` = ?,`mealProportions` = ?,`mealVarietyLevel` = ?,`phaseStartDateUTC` = ?,`needsUpdate` = ?,`startDate` = ?,`endDate` = ? WHERE `id` = ?"
    }
  }

  /**
   * Dispatches on the same values as createQuery, so the helper chosen here always fills the
   * statement createQuery produced for this instance. Each helper binds every placeholder from 1
   * to the last, writing NULL explicitly where a value is missing. As a result, nothing bound for
   * an earlier entity remains in the reused statement.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
    // A new entity needs a branch here and one in createQuery under the same number, placed before
    // else, because else catches every unlisted value and would send it to the UserModel routine.
    when (this.variant) {
      0 -> bindBodyMesure(statement, entity)
      1 -> bindDailyRecord(statement, entity)
      2 -> bindDefaultExercise(statement, entity)
      3 -> bindFast(statement, entity)
      4 -> bindFood(statement, entity)
      5 -> bindLifestyleExercise(statement, entity)
      6 -> bindMeal(statement, entity)
      7 -> bindNotificationPreferences(statement, entity)
      8 -> bindObvaBexMember(statement, entity)
      9 -> bindPlannerFood(statement, entity)
      10 -> bindPreferences(statement, entity)
      11 -> bindQuickItem(statement, entity)
      12 -> bindRecipe(statement, entity)
      13 -> bindRecurrentExercise(statement, entity)
      14 -> bindRepetitiveExercisePreference(statement, entity)
      15 -> bindRepetitiveRegularItem(statement, entity)
      16 -> bindShoppingListItem(statement, entity)
      17 -> bindSingleExercise(statement, entity)
      18 -> bindSyncExercise(statement, entity)
      else -> bindUser(statement, entity)
    }
  }

  /**
   * Binds the 14 placeholders of variant 0. Nullable numbers follow the pattern used throughout
   * this class: read into a local, bind NULL when it is null, otherwise bind the value with the
   * matching SQLite type. A missing hip measurement is therefore stored as NULL, never as 0.0.
   */
  private fun bindBodyMesure(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: BodyMesureModel = (entity as BodyMesureModel)
    statement.bindString(1, tmpEntity.uid)
    statement.bindString(2, tmpEntity.userID)
    // Converters.dateToTimestamp turns the date into a nullable Long. A null result is stored as
    // NULL in registrationDateUTC, so readers must allow for a row without a date.
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.registrationDateUTC)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    val _tmp_1: Double? = tmpEntity.hip
    if (_tmp_1 == null) {
      statement.bindNull(4)
    } else {
      statement.bindDouble(4, _tmp_1)
    }
    val _tmp_2: Double? = tmpEntity.waist
    if (_tmp_2 == null) {
      statement.bindNull(5)
    } else {
      statement.bindDouble(5, _tmp_2)
    }
    val _tmp_3: Double? = tmpEntity.neck
    if (_tmp_3 == null) {
      statement.bindNull(6)
    } else {
      statement.bindDouble(6, _tmp_3)
    }
    val _tmp_4: Double? = tmpEntity.chest
    if (_tmp_4 == null) {
      statement.bindNull(7)
    } else {
      statement.bindDouble(7, _tmp_4)
    }
    val _tmp_5: Double? = tmpEntity.arm
    if (_tmp_5 == null) {
      statement.bindNull(8)
    } else {
      statement.bindDouble(8, _tmp_5)
    }
    val _tmp_6: Double? = tmpEntity.thigh
    if (_tmp_6 == null) {
      statement.bindNull(9)
    } else {
      statement.bindDouble(9, _tmp_6)
    }
    val _tmp_7: Double? = tmpEntity.forearm
    if (_tmp_7 == null) {
      statement.bindNull(10)
    } else {
      statement.bindDouble(10, _tmp_7)
    }
    val _tmp_8: Double? = tmpEntity.calf
    if (_tmp_8 == null) {
      statement.bindNull(11)
    } else {
      statement.bindDouble(11, _tmp_8)
    }
    val _tmp_9: Double? = tmpEntity.fatPercentage
    if (_tmp_9 == null) {
      statement.bindNull(12)
    } else {
      statement.bindDouble(12, _tmp_9)
    }
    // fatPercentageType is an Int, widened to Long because SQLite integers are bound only through
    // bindLong. Widening cannot overflow: 2 stays 2L, and Int.MAX_VALUE stays the same number.
    val _tmp_10: Int? = tmpEntity.fatPercentageType
    if (_tmp_10 == null) {
      statement.bindNull(13)
    } else {
      statement.bindLong(13, _tmp_10.toLong())
    }
    // Index 14 is the WHERE placeholder. It takes the same uid read at index 1, so the row is
    // found by its current key and that key is rewritten with the same value.
    statement.bindString(14, tmpEntity.uid)
  }

  /**
   * Binds the 54 placeholders of variant 1 by flattening DailyRecordModel: its own scalars and
   * JSON strings first, then the embedded mealProgress, waterProgress and quickRecord groups, and
   * the key last. List converters are called statically on Converters. Sleep and steps data,
   * several JSON objects and the calorie configuration go through the converters instance owned by
   * the receiver.
   */
  private fun bindDailyRecord(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: DailyRecordModel = (entity as DailyRecordModel)
    statement.bindString(1, tmpEntity.dailyRecordID)
    statement.bindString(2, tmpEntity.userID)
    // For this variant the receiver must be a DailyRecordDaoImpl. The cast runs after only indices
    // 1 and 2 are bound, so any other receiver throws ClassCastException before the update
    // executes.
    val _converters: DailyRecordDaoImpl = (this.receiver as DailyRecordDaoImpl)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.registrationDate)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    // A non-null Boolean becomes 1 or 0 in an INTEGER column. A displayed record stores
    // isDisplayed as 1 and a hidden one as 0.
    val _tmp_1: Int = if (tmpEntity.isDisplayed) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    val _tmp_2: Int = if (tmpEntity.isConnected) 1 else 0
    statement.bindLong(5, _tmp_2.toLong())
    // The static stringsToString flattens unlockedRecipesIds into one text value. Its result is
    // non-null, so the column always gets text, whatever the converter produces for an empty list.
    val _tmp_3: String = Converters.stringsToString(tmpEntity.unlockedRecipesIds)
    statement.bindString(6, _tmp_3)
    statement.bindLong(7, tmpEntity.numberOfReplacedMeals.toLong())
    statement.bindLong(8, tmpEntity.timesExchangeMealItem.toLong())
    // sleepData and stepsData go through the receiver's converter instance. Either may return
    // null, which is then stored as NULL.
    val _tmp_4: String? = _converters.converters.sleepDataToString(tmpEntity.sleepData)
    if (_tmp_4 == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, _tmp_4)
    }
    val _tmp_5: String? = _converters.converters.stepsDataToString(tmpEntity.stepsData)
    if (_tmp_5 == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, _tmp_5)
    }
    val _tmp_6: Long? = Converters.dateToTimestamp(tmpEntity.lastModifiedDate)
    if (_tmp_6 == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmp_6)
    }
    val _tmp_7: Long? = Converters.dateToTimestamp(tmpEntity.lastBackupDate)
    if (_tmp_7 == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, _tmp_7)
    }
    val _tmp_8: String? = tmpEntity.obvaBexStatus
    if (_tmp_8 == null) {
      statement.bindNull(13)
    } else {
      statement.bindString(13, _tmp_8)
    }
    val _tmp_9: Int = if (tmpEntity.isGenerated) 1 else 0
    statement.bindLong(14, _tmp_9.toLong())
    val _tmp_10: Int = if (tmpEntity.didDimissAdjustServingsView) 1 else 0
    statement.bindLong(15, _tmp_10.toLong())
    val _tmp_11: Int? = tmpEntity.foodMigrationVersion
    if (_tmp_11 == null) {
      statement.bindNull(16)
    } else {
      statement.bindLong(16, _tmp_11.toLong())
    }
    val _tmp_12: ObriLorSummary? = tmpEntity.obriLorSummary
    // Nested objects such as obriLorSummary are serialized to JSON with the receiver's shared
    // gson. The explicit null check keeps a missing summary as SQL NULL instead of passing null to
    // toJson.
    val _tmp_13: String? = if (_tmp_12 == null) null else _converters.converters.gson.toJson(_tmp_12)
    if (_tmp_13 == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, _tmp_13)
    }
    // Nullable Boolean to nullable Int: null stays null, true gives 1 and false gives 0. The
    // column thus has three states, and a reader must tell NULL apart from 0.
    val _tmp_14: Int? = if (tmpEntity.didTapEndDay == null) null else if (tmpEntity.didTapEndDay) 1 else 0
    if (_tmp_14 == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, _tmp_14.toLong())
    }
    val _tmp_15: NoteModel? = tmpEntity.planNote
    val _tmp_16: String? = if (_tmp_15 == null) null else _converters.converters.gson.toJson(_tmp_15)
    if (_tmp_16 == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, _tmp_16)
    }
    val _tmp_17: List<OtherCardPreference>? = tmpEntity.otherCardsPreferences
    // otherCardsPreferences is serialized with a freshly built default Gson rather than the
    // receiver's gson, so any configuration on that shared instance does not affect this column. A
    // null list becomes NULL.
    val _tmp_18: String? = if (_tmp_17 != null) Gson().toJson(_tmp_17) else null
    if (_tmp_18 == null) {
      statement.bindNull(20)
    } else {
      statement.bindString(20, _tmp_18)
    }
    val _tmp_19: Int? = if (tmpEntity.addSyncWorkoutCaloriesToGoalEnabled == null) null else if (tmpEntity.addSyncWorkoutCaloriesToGoalEnabled) 1 else 0
    if (_tmp_19 == null) {
      statement.bindNull(21)
    } else {
      statement.bindLong(21, _tmp_19.toLong())
    }
    val _tmp_20: Int? = if (tmpEntity.addSyncNeatCaloriesToGoalEnabled == null) null else if (tmpEntity.addSyncNeatCaloriesToGoalEnabled) 1 else 0
    if (_tmp_20 == null) {
      statement.bindNull(22)
    } else {
      statement.bindLong(22, _tmp_20.toLong())
    }
    // Columns 23 to 26 bind mealProgress's four main targets directly as doubles, with no null
    // branch. The finer nutrient targets from 27 to 33 may be null and then become NULL.
    statement.bindDouble(23, tmpEntity.mealProgress.targetCalories)
    statement.bindDouble(24, tmpEntity.mealProgress.targetProteins)
    statement.bindDouble(25, tmpEntity.mealProgress.targetCarbs)
    statement.bindDouble(26, tmpEntity.mealProgress.targetFats)
    val _tmp_21: Double? = tmpEntity.mealProgress.targetFiber
    if (_tmp_21 == null) {
      statement.bindNull(27)
    } else {
      statement.bindDouble(27, _tmp_21)
    }
    val _tmp_22: Double? = tmpEntity.mealProgress.targetSugars
    if (_tmp_22 == null) {
      statement.bindNull(28)
    } else {
      statement.bindDouble(28, _tmp_22)
    }
    val _tmp_23: Double? = tmpEntity.mealProgress.targetSodium
    if (_tmp_23 == null) {
      statement.bindNull(29)
    } else {
      statement.bindDouble(29, _tmp_23)
    }
    val _tmp_24: Double? = tmpEntity.mealProgress.targetSalt
    if (_tmp_24 == null) {
      statement.bindNull(30)
    } else {
      statement.bindDouble(30, _tmp_24)
    }
    val _tmp_25: Double? = tmpEntity.mealProgress.targetSaturatedFats
    if (_tmp_25 == null) {
      statement.bindNull(31)
    } else {
      statement.bindDouble(31, _tmp_25)
    }
    val _tmp_26: Double? = tmpEntity.mealProgress.targetTransFat
    if (_tmp_26 == null) {
      statement.bindNull(32)
    } else {
      statement.bindDouble(32, _tmp_26)
    }
    val _tmp_27: Double? = tmpEntity.mealProgress.targetAddedSugars
    if (_tmp_27 == null) {
      statement.bindNull(33)
    } else {
      statement.bindDouble(33, _tmp_27)
    }
    // consumedCalories is a non-null double and isCompletedDayEventLogged a non-null flag, so
    // columns 34 and 35 always receive a value.
    statement.bindDouble(34, tmpEntity.mealProgress.consumedCalories)
    val _tmp_28: Int = if (tmpEntity.mealProgress.isCompletedDayEventLogged) 1 else 0
    statement.bindLong(35, _tmp_28.toLong())
    val _tmp_29: Int? = tmpEntity.mealProgress.fixedStatus
    if (_tmp_29 == null) {
      statement.bindNull(36)
    } else {
      statement.bindLong(36, _tmp_29.toLong())
    }
    // The same three-state encoding, written with ?.let: a null flag skips the lambda and yields
    // null, true yields 1, and false yields 0. The same form repeats for the next three streak and
    // event flags.
    val _tmp_30: Int? = tmpEntity.mealProgress.didShowLoggedDayStreakNotification?.let { if (it) 1 else 0 }
    if (_tmp_30 == null) {
      statement.bindNull(37)
    } else {
      statement.bindLong(37, _tmp_30.toLong())
    }
    val _tmp_31: Int? = tmpEntity.mealProgress.didShowPerfectDayStreakNotification?.let { if (it) 1 else 0 }
    if (_tmp_31 == null) {
      statement.bindNull(38)
    } else {
      statement.bindLong(38, _tmp_31.toLong())
    }
    val _tmp_32: Int? = tmpEntity.mealProgress.isLoggedDayEventLogged?.let { if (it) 1 else 0 }
    if (_tmp_32 == null) {
      statement.bindNull(39)
    } else {
      statement.bindLong(39, _tmp_32.toLong())
    }
    val _tmp_33: Int? = tmpEntity.mealProgress.isLoggedDayOutOfRangeEventLogged?.let { if (it) 1 else 0 }
    if (_tmp_33 == null) {
      statement.bindNull(40)
    } else {
      statement.bindLong(40, _tmp_33.toLong())
    }
    // nutrientsProgress and nutritionScore follow the same rule as obriLorSummary: JSON from the
    // receiver's gson when present, NULL when absent.
    val _tmp_34: NutrientsProgressModel? = tmpEntity.mealProgress.nutrientsProgress
    val _tmp_35: String? = if (_tmp_34 == null) null else _converters.converters.gson.toJson(_tmp_34)
    if (_tmp_35 == null) {
      statement.bindNull(41)
    } else {
      statement.bindString(41, _tmp_35)
    }
    val _tmp_36: NutritionScoreModel? = tmpEntity.mealProgress.nutritionScore
    val _tmp_37: String? = if (_tmp_36 == null) null else _converters.converters.gson.toJson(_tmp_36)
    if (_tmp_37 == null) {
      statement.bindNull(42)
    } else {
      statement.bindString(42, _tmp_37)
    }
    // dailyTargetCaloriesConfiguration is checked for null before the receiver's converter runs.
    // The converter therefore only sees a value, and a missing configuration is stored as NULL.
    val _tmp_38: String? = if (tmpEntity.mealProgress.dailyTargetCaloriesConfiguration == null) null else _converters.converters.dailyTargetCaloriesConfigurationToString(tmpEntity.mealProgress.dailyTargetCaloriesConfiguration)
    if (_tmp_38 == null) {
      statement.bindNull(43)
    } else {
      statement.bindString(43, _tmp_38)
    }
    // waterProgress has no null check, so all six of its columns come from a present object.
    // containerType and the two container counts are Ints widened to Long, and the volume is a
    // Double.
    statement.bindLong(44, tmpEntity.waterProgress.containerType.toLong())
    statement.bindDouble(45, tmpEntity.waterProgress.containerVolumeInMl)
    statement.bindLong(46, tmpEntity.waterProgress.totalNumberOfContainers.toLong())
    statement.bindLong(47, tmpEntity.waterProgress.consumedNumberOfContainers.toLong())
    val _tmp_39: Double? = tmpEntity.waterProgress.importedMl
    if (_tmp_39 == null) {
      statement.bindNull(48)
    } else {
      statement.bindDouble(48, _tmp_39)
    }
    val _tmp_40: Double? = tmpEntity.waterProgress.offsetMl
    if (_tmp_40 == null) {
      statement.bindNull(49)
    } else {
      statement.bindDouble(49, _tmp_40)
    }
    // quickRecord is embedded and nullable. When present, its title, tips, score and status fill
    // 50 to 53. When absent, all four are bound to NULL, so every placeholder still receives a
    // value for this entity.
    val _tmp_41: QuickRecordModel? = tmpEntity.quickRecord
    if (_tmp_41 != null) {
      statement.bindString(50, _tmp_41.title)
      val _tmp_42: String = Converters.stringsToString(_tmp_41.tips)
      statement.bindString(51, _tmp_42)
      statement.bindDouble(52, _tmp_41.score)
      statement.bindLong(53, _tmp_41.status.toLong())
    } else {
      statement.bindNull(50)
      statement.bindNull(51)
      statement.bindNull(52)
      statement.bindNull(53)
    }
    // The WHERE placeholder takes dailyRecordID, the same value bound at index 1.
    statement.bindString(54, tmpEntity.dailyRecordID)
  }

  /**
   * Binds 7 placeholders for DefaultExerciseModel: key, owning dailyRecordID, nullable creation
   * timestamp, strength flag as 1 or 0, burned calories, and physicalActivityLevel widened to
   * Long. The key is repeated at 7 for WHERE.
   */
  private fun bindDefaultExercise(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: DefaultExerciseModel = (entity as DefaultExerciseModel)
    statement.bindString(1, tmpEntity.uniqueID)
    statement.bindString(2, tmpEntity.dailyRecordID)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.creationDateUTC)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    val _tmp_1: Int = if (tmpEntity.isStrength) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindDouble(5, tmpEntity.burnedCalories)
    statement.bindLong(6, tmpEntity.physicalActivityLevel.toLong())
    statement.bindString(7, tmpEntity.uniqueID)
  }

  /**
   * Binds 8 placeholders for FastModel. Each of the three dates and duration may be null and then
   * becomes NULL. status is bound with bindString directly, so it has no NULL branch, while
   * entryType may be null.
   */
  private fun bindFast(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: FastModel = (entity as FastModel)
    statement.bindString(1, tmpEntity.uid)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.startDateUTC)
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, _tmp)
    }
    val _tmp_1: Long? = Converters.dateToTimestamp(tmpEntity.endDateUTC)
    if (_tmp_1 == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp_1)
    }
    val _tmp_2: Long? = Converters.dateToTimestamp(tmpEntity.finishDateUTC)
    if (_tmp_2 == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmp_2)
    }
    val _tmp_3: Double? = tmpEntity.duration
    if (_tmp_3 == null) {
      statement.bindNull(5)
    } else {
      statement.bindDouble(5, _tmp_3)
    }
    statement.bindString(6, tmpEntity.status)
    val _tmp_4: String? = tmpEntity.entryType
    if (_tmp_4 == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, _tmp_4)
    }
    statement.bindString(8, tmpEntity.uid)
  }

  /**
   * Binds the 56 placeholders of variant 4. Servings, barcodes, ingredients and allergen lists are
   * flattened with the static Converters methods, and nutrients and ghostServing use the
   * receiver's converters. The embedded nutritionLabel fills 46 to 55: calories, proteins, fats
   * and carbs are always present, and the other six are nullable.
   */
  private fun bindFood(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: FoodModel = (entity as FoodModel)
    statement.bindString(1, tmpEntity.uniqueID)
    statement.bindString(2, tmpEntity.mealUID)
    val _tmp: String? = tmpEntity.userUID
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, _tmp)
    }
    statement.bindString(4, tmpEntity.name)
    // The receiver must be a FoodDao here. The cast comes after indices 1 to 4 are bound and
    // throws ClassCastException for any other receiver before the statement runs. Only
    // nutrientsToString and ghostServingToString use it.
    val _converters: FoodDao = (this.receiver as FoodDao)
    val _tmp_1: Long? = Converters.dateToTimestamp(tmpEntity.registrationDate)
    if (_tmp_1 == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp_1)
    }
    val _tmp_2: Int = if (tmpEntity.isEaten) 1 else 0
    statement.bindLong(6, _tmp_2.toLong())
    // mOrder sits at 7 and category at 8 here, matching FoodModel's SET list. PlannerFoodModel
    // uses the reverse order.
    statement.bindLong(7, tmpEntity.mOrder.toLong())
    statement.bindString(8, tmpEntity.category)
    statement.bindString(9, tmpEntity.country)
    val _tmp_3: String? = tmpEntity.firestoreId
    if (_tmp_3 == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, _tmp_3)
    }
    val _tmp_4: Int = if (tmpEntity.isCreatedByUser) 1 else 0
    statement.bindLong(11, _tmp_4.toLong())
    val _tmp_5: Int = if (tmpEntity.isFavorite) 1 else 0
    statement.bindLong(12, _tmp_5.toLong())
    val _tmp_6: String? = tmpEntity.objectId
    if (_tmp_6 == null) {
      statement.bindNull(13)
    } else {
      statement.bindString(13, _tmp_6)
    }
    statement.bindString(14, tmpEntity.selectedNumberOfServingsRaw)
    statement.bindString(15, tmpEntity.selectedNumberOfServingType)
    statement.bindString(16, tmpEntity.servingUnit)
    statement.bindString(17, tmpEntity.totalServingName)
    statement.bindDouble(18, tmpEntity.totalServingSize)
    // servingsCustom is a non-null list, yet servingsToString returns a nullable String, and a
    // null result is stored as NULL rather than as text.
    val _tmp_7: List<ServingModel> = tmpEntity.servingsCustom
    val _tmp_8: String? = Converters.servingsToString(_tmp_7)
    if (_tmp_8 == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, _tmp_8)
    }
    val _tmp_9: String? = Converters.servingsToString(tmpEntity.servings)
    if (_tmp_9 == null) {
      statement.bindNull(20)
    } else {
      statement.bindString(20, _tmp_9)
    }
    val _tmp_10: String = Converters.stringsToString(tmpEntity.barCodes)
    statement.bindString(21, _tmp_10)
    statement.bindString(22, tmpEntity.brand)
    val _tmp_11: String? = tmpEntity.cookingState
    if (_tmp_11 == null) {
      statement.bindNull(23)
    } else {
      statement.bindString(23, _tmp_11)
    }
    val _tmp_12: Int = if (tmpEntity.isPurchased) 1 else 0
    statement.bindLong(24, _tmp_12.toLong())
    val _tmp_13: Boolean? = tmpEntity.isVerified
    // isVerified is a nullable Boolean, so this column can hold NULL, 0 or 1. An unverified food
    // stores 0, while an unknown one stores NULL.
    val _tmp_14: Int? = if (_tmp_13 == null) null else if (_tmp_13) 1 else 0
    if (_tmp_14 == null) {
      statement.bindNull(25)
    } else {
      statement.bindLong(25, _tmp_14.toLong())
    }
    statement.bindString(26, tmpEntity.selectedCokkingState)
    statement.bindString(27, tmpEntity.shoppingCategory)
    statement.bindDouble(28, tmpEntity.sizeConversionFactor)
    // recipeUID is a nullable Int bound as an integer. A null recipeUID becomes NULL.
    val _tmp_15: Int? = tmpEntity.recipeUID
    if (_tmp_15 == null) {
      statement.bindNull(29)
    } else {
      statement.bindLong(29, _tmp_15.toLong())
    }
    statement.bindString(30, tmpEntity.energyUnit)
    statement.bindString(31, tmpEntity.language)
    val _tmp_16: Int = if (tmpEntity.isGeneratedByAI) 1 else 0
    statement.bindLong(32, _tmp_16.toLong())
    val _tmp_17: String? = tmpEntity.nutritionTableType
    if (_tmp_17 == null) {
      statement.bindNull(33)
    } else {
      statement.bindString(33, _tmp_17)
    }
    val _tmp_18: String? = tmpEntity.repetitiveRegularItemUID
    if (_tmp_18 == null) {
      statement.bindNull(34)
    } else {
      statement.bindString(34, _tmp_18)
    }
    val _tmp_19: String? = tmpEntity.subcollection
    if (_tmp_19 == null) {
      statement.bindNull(35)
    } else {
      statement.bindString(35, _tmp_19)
    }
    val _tmp_20: Int? = tmpEntity.nutritionalScore
    if (_tmp_20 == null) {
      statement.bindNull(36)
    } else {
      statement.bindLong(36, _tmp_20.toLong())
    }
    // nutrientsToString belongs to the receiver's converters instance, not to the static
    // Converters. Its nullable result decides between text and NULL.
    val _tmp_21: String? = _converters.converters.nutrientsToString(tmpEntity.nutrients)
    if (_tmp_21 == null) {
      statement.bindNull(37)
    } else {
      statement.bindString(37, _tmp_21)
    }
    // Only the name property of foodCategory is stored. A null category short-circuits through ?.
    // and becomes NULL, and the same holds for foodSubcategory below.
    val _tmp_22: String? = tmpEntity.foodCategory?.name
    if (_tmp_22 == null) {
      statement.bindNull(38)
    } else {
      statement.bindString(38, _tmp_22)
    }
    val _tmp_23: String? = tmpEntity.foodSubcategory?.name
    if (_tmp_23 == null) {
      statement.bindNull(39)
    } else {
      statement.bindString(39, _tmp_23)
    }
    // stringsToString runs only for a non-null ingredients list. A null list is stored as NULL, so
    // NULL and the converter's text for an empty list remain different values. The two allergen
    // lists below follow the same rule.
    val _tmp_24: String? = if (tmpEntity.ingredients == null) null else Converters.stringsToString(tmpEntity.ingredients)
    if (_tmp_24 == null) {
      statement.bindNull(40)
    } else {
      statement.bindString(40, _tmp_24)
    }
    // Unlike ingredients, processingLevel goes to its converter without a null check. The
    // converter's nullable result decides between text and NULL.
    val _tmp_25: String? = Converters.processingLevelToString(tmpEntity.processingLevel)
    if (_tmp_25 == null) {
      statement.bindNull(41)
    } else {
      statement.bindString(41, _tmp_25)
    }
    val _tmp_26: String? = if (tmpEntity.primaryAllergens == null) null else Converters.stringsToString(tmpEntity.primaryAllergens)
    if (_tmp_26 == null) {
      statement.bindNull(42)
    } else {
      statement.bindString(42, _tmp_26)
    }
    val _tmp_27: String? = if (tmpEntity.secondaryAllergens == null) null else Converters.stringsToString(tmpEntity.secondaryAllergens)
    if (_tmp_27 == null) {
      statement.bindNull(43)
    } else {
      statement.bindString(43, _tmp_27)
    }
    val _tmp_28: Int? = tmpEntity.version
    if (_tmp_28 == null) {
      statement.bindNull(44)
    } else {
      statement.bindLong(44, _tmp_28.toLong())
    }
    // ghostServing also goes through the receiver's converters, and its nullable result becomes
    // text or NULL.
    val _tmp_29: String? = _converters.converters.ghostServingToString(tmpEntity.ghostServing)
    if (_tmp_29 == null) {
      statement.bindNull(45)
    } else {
      statement.bindString(45, _tmp_29)
    }
    // The embedded nutritionLabel occupies 46 to 55 in this order: calories, proteins, fats,
    // satFats, transFats, carbs, sugars, fiber, sodium, salt. This follows the SET list, so carbs
    // sits after the two fat subtypes rather than next to proteins.
    statement.bindDouble(46, tmpEntity.nutritionLabel.calories)
    statement.bindDouble(47, tmpEntity.nutritionLabel.proteins)
    statement.bindDouble(48, tmpEntity.nutritionLabel.fats)
    val _tmp_30: Double? = tmpEntity.nutritionLabel.satFats
    if (_tmp_30 == null) {
      statement.bindNull(49)
    } else {
      statement.bindDouble(49, _tmp_30)
    }
    val _tmp_31: Double? = tmpEntity.nutritionLabel.transFats
    if (_tmp_31 == null) {
      statement.bindNull(50)
    } else {
      statement.bindDouble(50, _tmp_31)
    }
    statement.bindDouble(51, tmpEntity.nutritionLabel.carbs)
    val _tmp_32: Double? = tmpEntity.nutritionLabel.sugars
    if (_tmp_32 == null) {
      statement.bindNull(52)
    } else {
      statement.bindDouble(52, _tmp_32)
    }
    val _tmp_33: Double? = tmpEntity.nutritionLabel.fiber
    if (_tmp_33 == null) {
      statement.bindNull(53)
    } else {
      statement.bindDouble(53, _tmp_33)
    }
    val _tmp_34: Double? = tmpEntity.nutritionLabel.sodium
    if (_tmp_34 == null) {
      statement.bindNull(54)
    } else {
      statement.bindDouble(54, _tmp_34)
    }
    val _tmp_35: Double? = tmpEntity.nutritionLabel.salt
    if (_tmp_35 == null) {
      statement.bindNull(55)
    } else {
      statement.bindDouble(55, _tmp_35)
    }
    // The WHERE placeholder takes uniqueID, the key also bound at index 1.
    statement.bindString(56, tmpEntity.uniqueID)
  }

  /**
   * Binds 7 placeholders for LifestyleExerciseModel. The layout matches DefaultExerciseModel,
   * except that column 6 is the non-null string defaultLifestyleLevelRaw instead of an integer
   * activity level.
   */
  private fun bindLifestyleExercise(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: LifestyleExerciseModel = (entity as LifestyleExerciseModel)
    statement.bindString(1, tmpEntity.uniqueID)
    statement.bindString(2, tmpEntity.dailyRecordID)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.creationDateUTC)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    val _tmp_1: Int = if (tmpEntity.isStrength) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindDouble(5, tmpEntity.burnedCalories)
    statement.bindString(6, tmpEntity.defaultLifestyleLevelRaw)
    statement.bindString(7, tmpEntity.uniqueID)
  }

  /**
   * Binds 31 placeholders for MealModel. The meal's own fields come first, then the embedded
   * mealLimitsModel and mealTypeModel, and finally mealID for WHERE.
   */
  private fun bindMeal(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: MealModel = (entity as MealModel)
    statement.bindString(1, tmpEntity.mealID)
    statement.bindString(2, tmpEntity.dailyRecordID)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.registrationDate)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    statement.bindDouble(4, tmpEntity.targetCalories)
    statement.bindDouble(5, tmpEntity.targetProteins)
    statement.bindDouble(6, tmpEntity.targetCarbs)
    statement.bindDouble(7, tmpEntity.targetFats)
    statement.bindDouble(8, tmpEntity.caloriesAccuracy)
    // fenroMex is serialized by a new Gson instance given the Type from FenroMexModelToken, so
    // Gson writes the value according to that declared type rather than only its runtime class.
    // The run block simply returns that JSON, and a null result is stored as NULL.
    val _tmp_1: String? = run {
      val _result: String? = Gson().toJson(tmpEntity.fenroMex, FenroMexModelToken().type)
      _result
    }
    if (_tmp_1 == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, _tmp_1)
    }
    // draftItems is a non-null list flattened by the static stringsToString into one text value,
    // so column 10 is never NULL from this path.
    val _tmp_2: String = Converters.stringsToString(tmpEntity.draftItems)
    statement.bindString(10, _tmp_2)
    val _tmp_3: String? = tmpEntity.pictureURL
    if (_tmp_3 == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, _tmp_3)
    }
    // The four card values are Floats widened to Double for bindDouble. Widening keeps the float's
    // exact binary value, so 0.1f is stored as 0.10000000149011612, not 0.1.
    statement.bindDouble(12, tmpEntity.cardRotation.toDouble())
    statement.bindDouble(13, tmpEntity.cardScale.toDouble())
    statement.bindDouble(14, tmpEntity.cardOffsetX.toDouble())
    statement.bindDouble(15, tmpEntity.cardOffsetY.toDouble())
    val _tmp_4: String? = tmpEntity.pictureUri
    if (_tmp_4 == null) {
      statement.bindNull(16)
    } else {
      statement.bindString(16, _tmp_4)
    }
    // didDismissCopyView uses the three-state encoding: null gives NULL, true 1 and false 0.
    val _tmp_5: Int? = tmpEntity.didDismissCopyView?.let { if (it) 1 else 0 }
    if (_tmp_5 == null) {
      statement.bindNull(17)
    } else {
      statement.bindLong(17, _tmp_5.toLong())
    }
    val _tmp_6: Int? = tmpEntity.orderSelected
    if (_tmp_6 == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, _tmp_6.toLong())
    }
    // mealLimitsModel is non-null and all eight bounds are plain doubles, so columns 19 to 26 are
    // never NULL from this path.
    statement.bindDouble(19, tmpEntity.mealLimitsModel.lowerLimitCalories)
    statement.bindDouble(20, tmpEntity.mealLimitsModel.upperLimitCalories)
    statement.bindDouble(21, tmpEntity.mealLimitsModel.lowerLimitProteins)
    statement.bindDouble(22, tmpEntity.mealLimitsModel.upperLimitProteins)
    statement.bindDouble(23, tmpEntity.mealLimitsModel.lowerLimitCarbs)
    statement.bindDouble(24, tmpEntity.mealLimitsModel.upperLimitCarbs)
    statement.bindDouble(25, tmpEntity.mealLimitsModel.lowerLimitFats)
    statement.bindDouble(26, tmpEntity.mealLimitsModel.upperLimitFats)
    // mealTypeModel's id and order are Ints widened to Long, its name must be a non-null string
    // for bindString, and baseProportion is a double.
    statement.bindLong(27, tmpEntity.mealTypeModel.id.toLong())
    statement.bindString(28, tmpEntity.mealTypeModel.name)
    statement.bindLong(29, tmpEntity.mealTypeModel.order.toLong())
    statement.bindDouble(30, tmpEntity.mealTypeModel.baseProportion)
    statement.bindString(31, tmpEntity.mealID)
  }

  /**
   * Binds 23 placeholders, walking the embedded meal, water, body-measure, weight and fast
   * notification groups in that order. Only the five timestamps and the water endTimeString can
   * become NULL; every other value is bound directly.
   */
  private fun bindNotificationPreferences(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: NotificationPreferencesModel = (entity as NotificationPreferencesModel)
    statement.bindString(1, tmpEntity.userID)
    // The top-level isEnabled goes to column `isEnabledNotificationPreferencesModel`. Columns are
    // matched by position, so this index must follow the SET list, not the property name.
    val _tmp: Int = if (tmpEntity.isEnabled) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    // oneTimeNotificationAlreadySet is flattened by the static integersToString into one non-null
    // text value.
    val _tmp_1: String = Converters.integersToString(tmpEntity.oneTimeNotificationAlreadySet)
    statement.bindString(3, _tmp_1)
    // mealNotifications is written as JSON by a new Gson given the Type from
    // MealNotificationListToken, so elements are serialized according to that declared type. The
    // result is bound as text with no NULL branch.
    val _tmp_2: String = run {
      val _result: String = Gson().toJson(tmpEntity.mealsNotificationPreferences.mealNotifications,
          MealNotificationListToken().type)
      _result
    }
    statement.bindString(4, _tmp_2)
    val _tmp_3: Int = if (tmpEntity.mealsNotificationPreferences.isQuickRecordNotificationEnabled) 1 else 0
    statement.bindLong(5, _tmp_3.toLong())
    val _tmp_4: Int = if (tmpEntity.waterNotificationPreferences.isEnabled) 1 else 0
    statement.bindLong(6, _tmp_4.toLong())
    statement.bindLong(7, tmpEntity.waterNotificationPreferences.hoursInterval.toLong())
    // The water reminder's start and end times are timestamps that may each be null.
    // startTimeString at 10 must be present, while endTimeString at 11 may be null.
    val _tmp_5: Long? = Converters.dateToTimestamp(tmpEntity.waterNotificationPreferences.startTime)
    if (_tmp_5 == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmp_5)
    }
    val _tmp_6: Long? = Converters.dateToTimestamp(tmpEntity.waterNotificationPreferences.endTime)
    if (_tmp_6 == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmp_6)
    }
    statement.bindString(10, tmpEntity.waterNotificationPreferences.startTimeString)
    val _tmp_7: String? = tmpEntity.waterNotificationPreferences.endTimeString
    if (_tmp_7 == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, _tmp_7)
    }
    val _tmp_8: Int = if (tmpEntity.bodyMeasuresNotificationPreferences.isEnabled) 1 else 0
    statement.bindLong(12, _tmp_8.toLong())
    // Both the body-measure and the weight reminders flatten their active weekdays with the same
    // integersToString, so the two columns use one format.
    val _tmp_9: String = Converters.integersToString(tmpEntity.bodyMeasuresNotificationPreferences.activeWeekdays)
    statement.bindString(13, _tmp_9)
    val _tmp_10: Long? = Converters.dateToTimestamp(tmpEntity.bodyMeasuresNotificationPreferences.time)
    if (_tmp_10 == null) {
      statement.bindNull(14)
    } else {
      statement.bindLong(14, _tmp_10)
    }
    statement.bindString(15, tmpEntity.bodyMeasuresNotificationPreferences.timeString)
    val _tmp_11: Int = if (tmpEntity.weightNotificationPreferences.isEnabled) 1 else 0
    statement.bindLong(16, _tmp_11.toLong())
    val _tmp_12: String = Converters.integersToString(tmpEntity.weightNotificationPreferences.activeWeekdays)
    statement.bindString(17, _tmp_12)
    val _tmp_13: Long? = Converters.dateToTimestamp(tmpEntity.weightNotificationPreferences.time)
    if (_tmp_13 == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, _tmp_13)
    }
    statement.bindString(19, tmpEntity.weightNotificationPreferences.timeString)
    // The three fast-reminder flags are non-null Booleans written as 1 or 0 to 20, 21 and 22.
    val _tmp_14: Int = if (tmpEntity.fastNotificationPreferences.isStartTimeNotificationEnabled) 1 else 0
    statement.bindLong(20, _tmp_14.toLong())
    val _tmp_15: Int = if (tmpEntity.fastNotificationPreferences.isEndTimeNotificationEnabled) 1 else 0
    statement.bindLong(21, _tmp_15.toLong())
    val _tmp_16: Int = if (tmpEntity.fastNotificationPreferences.isLiveActivityNotificationEnabled) 1 else 0
    statement.bindLong(22, _tmp_16.toLong())
    // The WHERE placeholder takes userID, the same value bound at index 1.
    statement.bindString(23, tmpEntity.userID)
  }

  /**
   * Binds 10 placeholders for ObvaBexMemberModel. joinDate is the only value that can become NULL.
   * name and pictureUrl are bound directly and so must be non-null strings.
   */
  private fun bindObvaBexMember(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: ObvaBexMemberModel = (entity as ObvaBexMemberModel)
    statement.bindString(1, tmpEntity.id)
    statement.bindString(2, tmpEntity.obvaBexID)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.joinDate)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    val _tmp_1: Int = if (tmpEntity.isMaster) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindString(5, tmpEntity.name)
    statement.bindString(6, tmpEntity.pictureUrl)
    val _tmp_2: Int = if (tmpEntity.syncPlan) 1 else 0
    statement.bindLong(7, _tmp_2.toLong())
    val _tmp_3: Int = if (tmpEntity.syncFavorites) 1 else 0
    statement.bindLong(8, _tmp_3.toLong())
    val _tmp_4: Int = if (tmpEntity.syncShoppingList) 1 else 0
    statement.bindLong(9, _tmp_4.toLong())
    statement.bindString(10, tmpEntity.id)
  }

  /**
   * Binds 66 placeholders for PlannerFoodModel. It has no userUID column, so indices differ from
   * bindFood from 3 on, and category (6) comes before mOrder (7). Planner fields follow recipeUID:
   * image, recommendations, category and macro strings, five meal-inclusion flags, size range and
   * pairing lists.
   */
  private fun bindPlannerFood(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: PlannerFoodModel = (entity as PlannerFoodModel)
    statement.bindString(1, tmpEntity.uniqueID)
    statement.bindString(2, tmpEntity.mealUID)
    statement.bindString(3, tmpEntity.name)
    // Here the receiver must be a SubscriptionDao, whose converters supply nutrientsToString and
    // ghostServingToString. The cast runs after the first three indices are bound, so a mismatch
    // throws before the statement executes.
    val _converters: SubscriptionDao = (this.receiver as SubscriptionDao)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.registrationDate)
    if (_tmp == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmp)
    }
    val _tmp_1: Int = if (tmpEntity.isEaten) 1 else 0
    statement.bindLong(5, _tmp_1.toLong())
    statement.bindString(6, tmpEntity.category)
    statement.bindLong(7, tmpEntity.mOrder.toLong())
    statement.bindString(8, tmpEntity.country)
    val _tmp_2: String? = tmpEntity.firestoreId
    if (_tmp_2 == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, _tmp_2)
    }
    val _tmp_3: Int = if (tmpEntity.isCreatedByUser) 1 else 0
    statement.bindLong(10, _tmp_3.toLong())
    val _tmp_4: Int = if (tmpEntity.isFavorite) 1 else 0
    statement.bindLong(11, _tmp_4.toLong())
    val _tmp_5: String? = tmpEntity.objectId
    if (_tmp_5 == null) {
      statement.bindNull(12)
    } else {
      statement.bindString(12, _tmp_5)
    }
    statement.bindString(13, tmpEntity.selectedNumberOfServingsRaw)
    statement.bindString(14, tmpEntity.selectedNumberOfServingType)
    statement.bindString(15, tmpEntity.servingUnit)
    statement.bindString(16, tmpEntity.totalServingName)
    statement.bindDouble(17, tmpEntity.totalServingSize)
    val _tmp_6: List<ServingModel> = tmpEntity.servingsCustom
    val _tmp_7: String? = Converters.servingsToString(_tmp_6)
    if (_tmp_7 == null) {
      statement.bindNull(18)
    } else {
      statement.bindString(18, _tmp_7)
    }
    val _tmp_8: String? = Converters.servingsToString(tmpEntity.servings)
    if (_tmp_8 == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, _tmp_8)
    }
    val _tmp_9: String = Converters.stringsToString(tmpEntity.barCodes)
    statement.bindString(20, _tmp_9)
    statement.bindString(21, tmpEntity.brand)
    val _tmp_10: String? = tmpEntity.cookingState
    if (_tmp_10 == null) {
      statement.bindNull(22)
    } else {
      statement.bindString(22, _tmp_10)
    }
    val _tmp_11: Int = if (tmpEntity.isPurchased) 1 else 0
    statement.bindLong(23, _tmp_11.toLong())
    val _tmp_12: Boolean? = tmpEntity.isVerified
    val _tmp_13: Int? = if (_tmp_12 == null) null else if (_tmp_12) 1 else 0
    if (_tmp_13 == null) {
      statement.bindNull(24)
    } else {
      statement.bindLong(24, _tmp_13.toLong())
    }
    statement.bindString(25, tmpEntity.selectedCokkingState)
    statement.bindString(26, tmpEntity.shoppingCategory)
    statement.bindDouble(27, tmpEntity.sizeConversionFactor)
    val _tmp_14: Int? = tmpEntity.recipeUID
    if (_tmp_14 == null) {
      statement.bindNull(28)
    } else {
      statement.bindLong(28, _tmp_14.toLong())
    }
    // imgUrl, plannerCategoryRaw and macroType are bound directly and must be non-null.
    // recomendations is a list flattened to text.
    statement.bindString(29, tmpEntity.imgUrl)
    val _tmp_15: String = Converters.stringsToString(tmpEntity.recomendations)
    statement.bindString(30, _tmp_15)
    statement.bindString(31, tmpEntity.plannerCategoryRaw)
    statement.bindString(32, tmpEntity.macroType)
    // The five includeIn flags, one per meal slot, go to 33 to 37 as 1 or 0, in the same slot
    // order as the SET list.
    val _tmp_16: Int = if (tmpEntity.includeInBreakfast) 1 else 0
    statement.bindLong(33, _tmp_16.toLong())
    val _tmp_17: Int = if (tmpEntity.includeInMidMorning) 1 else 0
    statement.bindLong(34, _tmp_17.toLong())
    val _tmp_18: Int = if (tmpEntity.includeInLunch) 1 else 0
    statement.bindLong(35, _tmp_18.toLong())
    val _tmp_19: Int = if (tmpEntity.includeInMidAftertoon) 1 else 0
    statement.bindLong(36, _tmp_19.toLong())
    val _tmp_20: Int = if (tmpEntity.includeInDinner) 1 else 0
    statement.bindLong(37, _tmp_20.toLong())
    // minSize, maxSize and sizeIntervals are stored as the model holds them, as three plain
    // doubles at 38 to 40.
    statement.bindDouble(38, tmpEntity.minSize)
    statement.bindDouble(39, tmpEntity.maxSize)
    statement.bindDouble(40, tmpEntity.sizeIntervals)
    // neverWith and onlyWith are non-null lists, each flattened by stringsToString into one text
    // column.
    val _tmp_21: String = Converters.stringsToString(tmpEntity.neverWith)
    statement.bindString(41, _tmp_21)
    val _tmp_22: String = Converters.stringsToString(tmpEntity.onlyWith)
    statement.bindString(42, _tmp_22)
    statement.bindString(43, tmpEntity.energyUnit)
    statement.bindString(44, tmpEntity.language)
    statement.bindString(45, tmpEntity.tropicalizedName)
    val _tmp_23: String? = tmpEntity.repetitiveRegularItemUID
    if (_tmp_23 == null) {
      statement.bindNull(46)
    } else {
      statement.bindString(46, _tmp_23)
    }
    val _tmp_24: String? = _converters.converters.nutrientsToString(tmpEntity.nutrients)
    if (_tmp_24 == null) {
      statement.bindNull(47)
    } else {
      statement.bindString(47, _tmp_24)
    }
    val _tmp_25: String? = tmpEntity.foodCategory?.name
    if (_tmp_25 == null) {
      statement.bindNull(48)
    } else {
      statement.bindString(48, _tmp_25)
    }
    val _tmp_26: String? = tmpEntity.foodSubcategory?.name
    if (_tmp_26 == null) {
      statement.bindNull(49)
    } else {
      statement.bindString(49, _tmp_26)
    }
    val _tmp_27: String? = if (tmpEntity.ingredients == null) null else Converters.stringsToString(tmpEntity.ingredients)
    if (_tmp_27 == null) {
      statement.bindNull(50)
    } else {
      statement.bindString(50, _tmp_27)
    }
    val _tmp_28: String? = Converters.processingLevelToString(tmpEntity.processingLevel)
    if (_tmp_28 == null) {
      statement.bindNull(51)
    } else {
      statement.bindString(51, _tmp_28)
    }
    val _tmp_29: String? = if (tmpEntity.primaryAllergens == null) null else Converters.stringsToString(tmpEntity.primaryAllergens)
    if (_tmp_29 == null) {
      statement.bindNull(52)
    } else {
      statement.bindString(52, _tmp_29)
    }
    val _tmp_30: String? = if (tmpEntity.secondaryAllergens == null) null else Converters.stringsToString(tmpEntity.secondaryAllergens)
    if (_tmp_30 == null) {
      statement.bindNull(53)
    } else {
      statement.bindString(53, _tmp_30)
    }
    val _tmp_31: Int? = tmpEntity.version
    if (_tmp_31 == null) {
      statement.bindNull(54)
    } else {
      statement.bindLong(54, _tmp_31.toLong())
    }
    val _tmp_32: String? = _converters.converters.ghostServingToString(tmpEntity.ghostServing)
    if (_tmp_32 == null) {
      statement.bindNull(55)
    } else {
      statement.bindString(55, _tmp_32)
    }
    // nutritionLabel fills 56 to 65 in the same internal order as in bindFood: calories, proteins
    // and fats, then nullable satFats and transFats, then carbs, then the four nullable values.
    statement.bindDouble(56, tmpEntity.nutritionLabel.calories)
    statement.bindDouble(57, tmpEntity.nutritionLabel.proteins)
    statement.bindDouble(58, tmpEntity.nutritionLabel.fats)
    val _tmp_33: Double? = tmpEntity.nutritionLabel.satFats
    if (_tmp_33 == null) {
      statement.bindNull(59)
    } else {
      statement.bindDouble(59, _tmp_33)
    }
    val _tmp_34: Double? = tmpEntity.nutritionLabel.transFats
    if (_tmp_34 == null) {
      statement.bindNull(60)
    } else {
      statement.bindDouble(60, _tmp_34)
    }
    statement.bindDouble(61, tmpEntity.nutritionLabel.carbs)
    val _tmp_35: Double? = tmpEntity.nutritionLabel.sugars
    if (_tmp_35 == null) {
      statement.bindNull(62)
    } else {
      statement.bindDouble(62, _tmp_35)
    }
    val _tmp_36: Double? = tmpEntity.nutritionLabel.fiber
    if (_tmp_36 == null) {
      statement.bindNull(63)
    } else {
      statement.bindDouble(63, _tmp_36)
    }
    val _tmp_37: Double? = tmpEntity.nutritionLabel.sodium
    if (_tmp_37 == null) {
      statement.bindNull(64)
    } else {
      statement.bindDouble(64, _tmp_37)
    }
    val _tmp_38: Double? = tmpEntity.nutritionLabel.salt
    if (_tmp_38 == null) {
      statement.bindNull(65)
    } else {
      statement.bindDouble(65, _tmp_38)
    }
    // The WHERE placeholder takes uniqueID at 66.
    statement.bindString(66, tmpEntity.uniqueID)
  }

  /**
   * Binds 39 placeholders for PreferencesModel, a settings row built from several embedded groups.
   * The water, fast and steps groups are nullable and become NULL columns as a block. The
   * calorie-and-macro, exercise and metric groups are read without checks.
   */
  private fun bindPreferences(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: PreferencesModel = (entity as PreferencesModel)
    statement.bindString(1, tmpEntity.uid)
    // The receiver must be a HistoryDao for this variant. Its converters are used only for
    // targetCaloriesConfiguration and calorieCycling, and the cast runs after only the key is
    // bound.
    val _converters: HistoryDao = (this.receiver as HistoryDao)
    // mealSuggestionFilterPreferences becomes JSON through a new default Gson when present, and
    // NULL when absent.
    val _tmp: String? = if (tmpEntity.mealSuggestionFilterPreferences == null) null else run {
      val _result: String = Gson().toJson(tmpEntity.mealSuggestionFilterPreferences)
      _result
    }
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, _tmp)
    }
    val _tmp_1: String? = if (tmpEntity.otherCardsPreferences != null) Gson().toJson(tmpEntity.otherCardsPreferences) else null
    if (_tmp_1 == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, _tmp_1)
    }
    // When waterPreferences is null, all six of its columns are NULL. This lets a reader tell a
    // missing group from one whose counts are zero.
    if (tmpEntity.waterPreferences != null) {
      statement.bindLong(4, tmpEntity.waterPreferences.defaultContainerType.toLong())
      statement.bindDouble(5, tmpEntity.waterPreferences.defaultContainerVolumeInMl)
      statement.bindLong(6, tmpEntity.waterPreferences.defaultNumberOfContainers.toLong())
      statement.bindLong(7, tmpEntity.waterPreferences.selectedContainerType.toLong())
      statement.bindDouble(8, tmpEntity.waterPreferences.selectedContainerVolumeMl)
      statement.bindLong(9, tmpEntity.waterPreferences.selectedNumberOfContainers.toLong())
    } else {
      statement.bindNull(4)
      statement.bindNull(5)
      statement.bindNull(6)
      statement.bindNull(7)
      statement.bindNull(8)
      statement.bindNull(9)
    }
    // caloriesAndMacrosPreferencesModel is read without a null check. Its goals and percentages
    // are doubles, and macrosDistributionType is non-null text.
    statement.bindDouble(10, tmpEntity.caloriesAndMacrosPreferencesModel.baseCalories)
    statement.bindDouble(11, tmpEntity.caloriesAndMacrosPreferencesModel.calorieDeficitPercentage)
    statement.bindString(12, tmpEntity.caloriesAndMacrosPreferencesModel.macrosDistributionType)
    statement.bindDouble(13, tmpEntity.caloriesAndMacrosPreferencesModel.caloriesGoal)
    statement.bindDouble(14, tmpEntity.caloriesAndMacrosPreferencesModel.proteinsGoal)
    statement.bindDouble(15, tmpEntity.caloriesAndMacrosPreferencesModel.carbsGoal)
    statement.bindDouble(16, tmpEntity.caloriesAndMacrosPreferencesModel.fatsGoal)
    val _tmp_2: Int = if (tmpEntity.caloriesAndMacrosPreferencesModel.isAutomaticCaloriesAdjustmentEnabled) 1 else 0
    statement.bindLong(17, _tmp_2.toLong())
    val _tmp_3: Long? = Converters.dateToTimestamp(tmpEntity.caloriesAndMacrosPreferencesModel.lastAutomaticCaloriesAdjustmentDate)
    if (_tmp_3 == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, _tmp_3)
    }
    statement.bindDouble(19, tmpEntity.caloriesAndMacrosPreferencesModel.weightForCaloriesCalculation)
    statement.bindDouble(20, tmpEntity.caloriesAndMacrosPreferencesModel.caloriesToAdjust)
    val _tmp_4: Int = if (tmpEntity.caloriesAndMacrosPreferencesModel.isCopyFromYesterdayEnabled) 1 else 0
    statement.bindLong(21, _tmp_4.toLong())
    val _tmp_5: Int = if (tmpEntity.caloriesAndMacrosPreferencesModel.isServingsAdjustmentEnabled) 1 else 0
    statement.bindLong(22, _tmp_5.toLong())
    // Both configuration objects are null-checked before the receiver's converter runs. A missing
    // one becomes NULL, and the converter's result is bound as text.
    val _tmp_6: String? = if (tmpEntity.caloriesAndMacrosPreferencesModel.targetCaloriesConfiguration == null) null else _converters.converters.targetCaloriesConfigurationToString(tmpEntity.caloriesAndMacrosPreferencesModel.targetCaloriesConfiguration)
    if (_tmp_6 == null) {
      statement.bindNull(23)
    } else {
      statement.bindString(23, _tmp_6)
    }
    val _tmp_7: String? = if (tmpEntity.caloriesAndMacrosPreferencesModel.calorieCycling == null) null else _converters.converters.calorieCyclingToString(tmpEntity.caloriesAndMacrosPreferencesModel.calorieCycling)
    if (_tmp_7 == null) {
      statement.bindNull(24)
    } else {
      statement.bindString(24, _tmp_7)
    }
    // exercisePreferences.setting is non-null text and the activity level an Int widened to Long.
    // The three following strings may each be NULL.
    statement.bindString(25, tmpEntity.exercisePreferences.setting)
    statement.bindLong(26, tmpEntity.exercisePreferences.phyisicalActivityLevel.toLong())
    val _tmp_8: Int = if (tmpEntity.exercisePreferences.isStrength) 1 else 0
    statement.bindLong(27, _tmp_8.toLong())
    val _tmp_9: String? = tmpEntity.exercisePreferences.healthSyncType
    if (_tmp_9 == null) {
      statement.bindNull(28)
    } else {
      statement.bindString(28, _tmp_9)
    }
    val _tmp_10: String? = tmpEntity.exercisePreferences.defaultLifestyleLevel
    if (_tmp_10 == null) {
      statement.bindNull(29)
    } else {
      statement.bindString(29, _tmp_10)
    }
    val _tmp_11: String? = tmpEntity.exercisePreferences.lifestyleSetting
    if (_tmp_11 == null) {
      statement.bindNull(30)
    } else {
      statement.bindString(30, _tmp_11)
    }
    // The three metric units are bound directly as non-null strings to 31, 32 and 33.
    statement.bindString(31, tmpEntity.metricPreferences.massVolumeUnit)
    statement.bindString(32, tmpEntity.metricPreferences.lengthUnit)
    statement.bindString(33, tmpEntity.metricPreferences.energyUnit)
    // With fastPrefencesModel present, isEnabled is always 1 or 0, and each of the three dates is
    // NULL only when its own timestamp is null. With the group absent, all four columns are NULL,
    // so a NULL isEnabled marks a missing group.
    if (tmpEntity.fastPrefencesModel != null) {
      val _tmp_12: Int = if (tmpEntity.fastPrefencesModel.isEnabled) 1 else 0
      statement.bindLong(34, _tmp_12.toLong())
      val _tmp_13: Long? = Converters.dateToTimestamp(tmpEntity.fastPrefencesModel.startTimeUTC)
      if (_tmp_13 == null) {
        statement.bindNull(35)
      } else {
        statement.bindLong(35, _tmp_13)
      }
      val _tmp_14: Long? = Converters.dateToTimestamp(tmpEntity.fastPrefencesModel.endTimeUTC)
      if (_tmp_14 == null) {
        statement.bindNull(36)
      } else {
        statement.bindLong(36, _tmp_14)
      }
      val _tmp_15: Long? = Converters.dateToTimestamp(tmpEntity.fastPrefencesModel.lastEnableDateUTC)
      if (_tmp_15 == null) {
        statement.bindNull(37)
      } else {
        statement.bindLong(37, _tmp_15)
      }
    } else {
      statement.bindNull(34)
      statement.bindNull(35)
      statement.bindNull(36)
      statement.bindNull(37)
    }
    // stepsPreferences.target is an Int widened to Long for steps_target. A missing group writes
    // NULL.
    if (tmpEntity.stepsPreferences != null) {
      statement.bindLong(38, tmpEntity.stepsPreferences.target.toLong())
    } else {
      statement.bindNull(38)
    }
    // The WHERE placeholder takes uid, the same value bound at index 1.
    statement.bindString(39, tmpEntity.uid)
  }

  /**
   * Binds 11 placeholders for QuickItemModel. calories is required, while proteins, carbs and fats
   * may each be null and then become NULL.
   */
  private fun bindQuickItem(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: QuickItemModel = (entity as QuickItemModel)
    statement.bindString(1, tmpEntity.uniqueID)
    statement.bindString(2, tmpEntity.mealUID)
    statement.bindString(3, tmpEntity.name)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.registrationDate)
    if (_tmp == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmp)
    }
    val _tmp_1: Int = if (tmpEntity.isEaten) 1 else 0
    statement.bindLong(5, _tmp_1.toLong())
    statement.bindLong(6, tmpEntity.mOrder.toLong())
    statement.bindDouble(7, tmpEntity.calories)
    val _tmp_2: Double? = tmpEntity.proteins
    if (_tmp_2 == null) {
      statement.bindNull(8)
    } else {
      statement.bindDouble(8, _tmp_2)
    }
    val _tmp_3: Double? = tmpEntity.carbs
    if (_tmp_3 == null) {
      statement.bindNull(9)
    } else {
      statement.bindDouble(9, _tmp_3)
    }
    val _tmp_4: Double? = tmpEntity.fats
    if (_tmp_4 == null) {
      statement.bindNull(10)
    } else {
      statement.bindDouble(10, _tmp_4)
    }
    statement.bindString(11, tmpEntity.uniqueID)
  }

  /**
   * Binds all 103 placeholders for RecipeModel in SET order: shared item fields, recipe details, a
   * nullable picture blob, flattened lists, nutritionLabel at 39 to 48, 51 recipeTags flags at 49
   * to 99, author at 100 to 102, and uniqueID at 103 for WHERE.
   */
  private fun bindRecipe(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: RecipeModel = (entity as RecipeModel)
    statement.bindString(1, tmpEntity.uniqueID)
    statement.bindString(2, tmpEntity.mealUID)
    val _tmp: String? = tmpEntity.userUID
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, _tmp)
    }
    statement.bindString(4, tmpEntity.name)
    // The receiver must be a RecipeDao here. Only nutrientsToString at 37 uses it, and the cast
    // runs after four indices are bound.
    val _converters: RecipeDao = (this.receiver as RecipeDao)
    val _tmp_1: Long? = Converters.dateToTimestamp(tmpEntity.registrationDate)
    if (_tmp_1 == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp_1)
    }
    val _tmp_2: Int = if (tmpEntity.isEaten) 1 else 0
    statement.bindLong(6, _tmp_2.toLong())
    statement.bindLong(7, tmpEntity.mOrder.toLong())
    statement.bindString(8, tmpEntity.category)
    statement.bindString(9, tmpEntity.country)
    val _tmp_3: String? = tmpEntity.firestoreId
    if (_tmp_3 == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, _tmp_3)
    }
    val _tmp_4: Int = if (tmpEntity.isCreatedByUser) 1 else 0
    statement.bindLong(11, _tmp_4.toLong())
    val _tmp_5: Int = if (tmpEntity.isFavorite) 1 else 0
    statement.bindLong(12, _tmp_5.toLong())
    val _tmp_6: String? = tmpEntity.objectId
    if (_tmp_6 == null) {
      statement.bindNull(13)
    } else {
      statement.bindString(13, _tmp_6)
    }
    statement.bindString(14, tmpEntity.selectedNumberOfServingsRaw)
    statement.bindString(15, tmpEntity.selectedNumberOfServingType)
    statement.bindString(16, tmpEntity.servingUnit)
    statement.bindString(17, tmpEntity.totalServingName)
    statement.bindDouble(18, tmpEntity.totalServingSize)
    val _tmp_7: List<ServingModel> = tmpEntity.servingsCustom
    val _tmp_8: String? = Converters.servingsToString(_tmp_7)
    if (_tmp_8 == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, _tmp_8)
    }
    val _tmp_9: String? = Converters.servingsToString(tmpEntity.servings)
    if (_tmp_9 == null) {
      statement.bindNull(20)
    } else {
      statement.bindString(20, _tmp_9)
    }
    // servingsPerRecipe, difficultyLevel and preparationTime are Ints widened to Long.
    // cookingSteps is a non-null list flattened to text.
    statement.bindLong(21, tmpEntity.servingsPerRecipe.toLong())
    val _tmp_10: String = Converters.stringsToString(tmpEntity.cookingSteps)
    statement.bindString(22, _tmp_10)
    statement.bindLong(23, tmpEntity.difficultyLevel.toLong())
    statement.bindLong(24, tmpEntity.preparationTime.toLong())
    val _tmp_11: String? = tmpEntity.pictureUrl
    if (_tmp_11 == null) {
      statement.bindNull(25)
    } else {
      statement.bindString(25, _tmp_11)
    }
    // picture is raw bytes bound with bindBlob, the only BLOB value in this class. A null picture
    // stores NULL.
    val _tmp_12: ByteArray? = tmpEntity.picture
    if (_tmp_12 == null) {
      statement.bindNull(26)
    } else {
      statement.bindBlob(26, _tmp_12)
    }
    statement.bindString(27, tmpEntity.iconName)
    val _tmp_13: Int = if (tmpEntity.isModifiedByPlanner) 1 else 0
    statement.bindLong(28, _tmp_13.toLong())
    statement.bindDouble(29, tmpEntity.defaultServings)
    // listFood goes through the static listFoodToString, and its nullable result decides between
    // text and NULL.
    val _tmp_14: String? = Converters.listFoodToString(tmpEntity.listFood)
    if (_tmp_14 == null) {
      statement.bindNull(30)
    } else {
      statement.bindString(30, _tmp_14)
    }
    val _tmp_15: Int = if (tmpEntity.isGeneratedByAI) 1 else 0
    statement.bindLong(31, _tmp_15.toLong())
    val _tmp_16: String? = tmpEntity.nutritionTableType
    if (_tmp_16 == null) {
      statement.bindNull(32)
    } else {
      statement.bindString(32, _tmp_16)
    }
    val _tmp_17: String? = tmpEntity.repetitiveRegularItemUID
    if (_tmp_17 == null) {
      statement.bindNull(33)
    } else {
      statement.bindString(33, _tmp_17)
    }
    val _tmp_18: String? = tmpEntity.subcollection
    if (_tmp_18 == null) {
      statement.bindNull(34)
    } else {
      statement.bindString(34, _tmp_18)
    }
    val _tmp_19: Int? = tmpEntity.nutritionalScore
    if (_tmp_19 == null) {
      statement.bindNull(35)
    } else {
      statement.bindLong(35, _tmp_19.toLong())
    }
    // Unlike FoodModel, brand is nullable here and sits at 36, after nutritionalScore rather than
    // after barCodes.
    val _tmp_20: String? = tmpEntity.brand
    if (_tmp_20 == null) {
      statement.bindNull(36)
    } else {
      statement.bindString(36, _tmp_20)
    }
    val _tmp_21: String? = _converters.converters.nutrientsToString(tmpEntity.nutrients)
    if (_tmp_21 == null) {
      statement.bindNull(37)
    } else {
      statement.bindString(37, _tmp_21)
    }
    // selectedBoiledSizeInGrams is a nullable double and becomes NULL when absent.
    val _tmp_22: Double? = tmpEntity.selectedBoiledSizeInGrams
    if (_tmp_22 == null) {
      statement.bindNull(38)
    } else {
      statement.bindDouble(38, _tmp_22)
    }
    // nutritionLabel occupies 39 to 48 here, ten columns in the same internal order used for
    // FoodModel.
    statement.bindDouble(39, tmpEntity.nutritionLabel.calories)
    statement.bindDouble(40, tmpEntity.nutritionLabel.proteins)
    statement.bindDouble(41, tmpEntity.nutritionLabel.fats)
    val _tmp_23: Double? = tmpEntity.nutritionLabel.satFats
    if (_tmp_23 == null) {
      statement.bindNull(42)
    } else {
      statement.bindDouble(42, _tmp_23)
    }
    val _tmp_24: Double? = tmpEntity.nutritionLabel.transFats
    if (_tmp_24 == null) {
      statement.bindNull(43)
    } else {
      statement.bindDouble(43, _tmp_24)
    }
    statement.bindDouble(44, tmpEntity.nutritionLabel.carbs)
    val _tmp_25: Double? = tmpEntity.nutritionLabel.sugars
    if (_tmp_25 == null) {
      statement.bindNull(45)
    } else {
      statement.bindDouble(45, _tmp_25)
    }
    val _tmp_26: Double? = tmpEntity.nutritionLabel.fiber
    if (_tmp_26 == null) {
      statement.bindNull(46)
    } else {
      statement.bindDouble(46, _tmp_26)
    }
    val _tmp_27: Double? = tmpEntity.nutritionLabel.sodium
    if (_tmp_27 == null) {
      statement.bindNull(47)
    } else {
      statement.bindDouble(47, _tmp_27)
    }
    val _tmp_28: Double? = tmpEntity.nutritionLabel.salt
    if (_tmp_28 == null) {
      statement.bindNull(48)
    } else {
      statement.bindDouble(48, _tmp_28)
    }
    // Each recipeTags flag is a non-null Boolean written as 1 or 0, one column each from 49
    // (hasLowInCaloriesTag) through 99 (hasAirFryerTag). Adding or removing a tag means changing
    // the SET list and every later index, author and key included.
    val _tmp_29: Int = if (tmpEntity.recipeTags.hasLowInCaloriesTag) 1 else 0
    statement.bindLong(49, _tmp_29.toLong())
    val _tmp_30: Int = if (tmpEntity.recipeTags.hasHighInProteinsTag) 1 else 0
    statement.bindLong(50, _tmp_30.toLong())
    val _tmp_31: Int = if (tmpEntity.recipeTags.hasLowInCarbsTag) 1 else 0
    statement.bindLong(51, _tmp_31.toLong())
    val _tmp_32: Int = if (tmpEntity.recipeTags.hasKetoTag) 1 else 0
    statement.bindLong(52, _tmp_32.toLong())
    val _tmp_33: Int = if (tmpEntity.recipeTags.hasLowInFatsTag) 1 else 0
    statement.bindLong(53, _tmp_33.toLong())
    val _tmp_34: Int = if (tmpEntity.recipeTags.hasLowInSodiumTag) 1 else 0
    statement.bindLong(54, _tmp_34.toLong())
    val _tmp_35: Int = if (tmpEntity.recipeTags.hasLowInSugarsTag) 1 else 0
    statement.bindLong(55, _tmp_35.toLong())
    val _tmp_36: Int = if (tmpEntity.recipeTags.hasHighInFiberTag) 1 else 0
    statement.bindLong(56, _tmp_36.toLong())
    val _tmp_37: Int = if (tmpEntity.recipeTags.hasVeganTag) 1 else 0
    statement.bindLong(57, _tmp_37.toLong())
    val _tmp_38: Int = if (tmpEntity.recipeTags.hasVegetarianTag) 1 else 0
    statement.bindLong(58, _tmp_38.toLong())
    val _tmp_39: Int = if (tmpEntity.recipeTags.hasBreakfastTag) 1 else 0
    statement.bindLong(59, _tmp_39.toLong())
    val _tmp_40: Int = if (tmpEntity.recipeTags.hasLunchTag) 1 else 0
    statement.bindLong(60, _tmp_40.toLong())
    val _tmp_41: Int = if (tmpEntity.recipeTags.hasDinnerTag) 1 else 0
    statement.bindLong(61, _tmp_41.toLong())
    val _tmp_42: Int = if (tmpEntity.recipeTags.hasMidAfternoonTag) 1 else 0
    statement.bindLong(62, _tmp_42.toLong())
    val _tmp_43: Int = if (tmpEntity.recipeTags.hasMidMorningTag) 1 else 0
    statement.bindLong(63, _tmp_43.toLong())
    val _tmp_44: Int = if (tmpEntity.recipeTags.hasPreWorkoutTag) 1 else 0
    statement.bindLong(64, _tmp_44.toLong())
    val _tmp_45: Int = if (tmpEntity.recipeTags.hasPostWorkoutTag) 1 else 0
    statement.bindLong(65, _tmp_45.toLong())
    val _tmp_46: Int = if (tmpEntity.recipeTags.hasGlutenFreeTag) 1 else 0
    statement.bindLong(66, _tmp_46.toLong())
    val _tmp_47: Int = if (tmpEntity.recipeTags.hasSweetTag) 1 else 0
    statement.bindLong(67, _tmp_47.toLong())
    val _tmp_48: Int = if (tmpEntity.recipeTags.hasSaltyTag) 1 else 0
    statement.bindLong(68, _tmp_48.toLong())
    val _tmp_49: Int = if (tmpEntity.recipeTags.hasDessertTag) 1 else 0
    statement.bindLong(69, _tmp_49.toLong())
    val _tmp_50: Int = if (tmpEntity.recipeTags.hasLactoseFreeTag) 1 else 0
    statement.bindLong(70, _tmp_50.toLong())
    val _tmp_51: Int = if (tmpEntity.recipeTags.hasChickenTag) 1 else 0
    statement.bindLong(71, _tmp_51.toLong())
    val _tmp_52: Int = if (tmpEntity.recipeTags.hasMeatTag) 1 else 0
    statement.bindLong(72, _tmp_52.toLong())
    val _tmp_53: Int = if (tmpEntity.recipeTags.hasFishTag) 1 else 0
    statement.bindLong(73, _tmp_53.toLong())
    val _tmp_54: Int = if (tmpEntity.recipeTags.hasEggTag) 1 else 0
    statement.bindLong(74, _tmp_54.toLong())
    val _tmp_55: Int = if (tmpEntity.recipeTags.hasLegumsTag) 1 else 0
    statement.bindLong(75, _tmp_55.toLong())
    val _tmp_56: Int = if (tmpEntity.recipeTags.hasFruitsTag) 1 else 0
    statement.bindLong(76, _tmp_56.toLong())
    val _tmp_57: Int = if (tmpEntity.recipeTags.hasDairyTag) 1 else 0
    statement.bindLong(77, _tmp_57.toLong())
    val _tmp_58: Int = if (tmpEntity.recipeTags.hasEasyCookingTag) 1 else 0
    statement.bindLong(78, _tmp_58.toLong())
    val _tmp_59: Int = if (tmpEntity.recipeTags.hasSoupTag) 1 else 0
    statement.bindLong(79, _tmp_59.toLong())
    val _tmp_60: Int = if (tmpEntity.recipeTags.hasUnder15MinutesTag) 1 else 0
    statement.bindLong(80, _tmp_60.toLong())
    val _tmp_61: Int = if (tmpEntity.recipeTags.hasSaladTag) 1 else 0
    statement.bindLong(81, _tmp_61.toLong())
    val _tmp_62: Int = if (tmpEntity.recipeTags.hasSmoothieTag) 1 else 0
    statement.bindLong(82, _tmp_62.toLong())
    val _tmp_63: Int = if (tmpEntity.recipeTags.hasSauceTag) 1 else 0
    statement.bindLong(83, _tmp_63.toLong())
    val _tmp_64: Int = if (tmpEntity.recipeTags.hasSpicyTag) 1 else 0
    statement.bindLong(84, _tmp_64.toLong())
    val _tmp_65: Int = if (tmpEntity.recipeTags.hasPlannerTag) 1 else 0
    statement.bindLong(85, _tmp_65.toLong())
    val _tmp_66: Int = if (tmpEntity.recipeTags.hasComplementaryMeal) 1 else 0
    statement.bindLong(86, _tmp_66.toLong())
    val _tmp_67: Int = if (tmpEntity.recipeTags.hasComplementarySalad) 1 else 0
    statement.bindLong(87, _tmp_67.toLong())
    val _tmp_68: Int = if (tmpEntity.recipeTags.hasOvenTag) 1 else 0
    statement.bindLong(88, _tmp_68.toLong())
    val _tmp_69: Int = if (tmpEntity.recipeTags.hasSaladDressingTag) 1 else 0
    statement.bindLong(89, _tmp_69.toLong())
    val _tmp_70: Int = if (tmpEntity.recipeTags.hasShakeTag) 1 else 0
    statement.bindLong(90, _tmp_70.toLong())
    val _tmp_71: Int = if (tmpEntity.recipeTags.hasSandwichTag) 1 else 0
    statement.bindLong(91, _tmp_71.toLong())
    val _tmp_72: Int = if (tmpEntity.recipeTags.hasSaucesAndDessings) 1 else 0
    statement.bindLong(92, _tmp_72.toLong())
    val _tmp_73: Int = if (tmpEntity.recipeTags.hasTortillaTag) 1 else 0
    statement.bindLong(93, _tmp_73.toLong())
    val _tmp_74: Int = if (tmpEntity.recipeTags.hasSoupAndCreamsTag) 1 else 0
    statement.bindLong(94, _tmp_74.toLong())
    val _tmp_75: Int = if (tmpEntity.recipeTags.hasShellFishFreeTag) 1 else 0
    statement.bindLong(95, _tmp_75.toLong())
    val _tmp_76: Int = if (tmpEntity.recipeTags.hasMicroWaveTag) 1 else 0
    statement.bindLong(96, _tmp_76.toLong())
    val _tmp_77: Int = if (tmpEntity.recipeTags.hasNoCookingTag) 1 else 0
    statement.bindLong(97, _tmp_77.toLong())
    val _tmp_78: Int = if (tmpEntity.recipeTags.hasStoveTag) 1 else 0
    statement.bindLong(98, _tmp_78.toLong())
    val _tmp_79: Int = if (tmpEntity.recipeTags.hasAirFryerTag) 1 else 0
    statement.bindLong(99, _tmp_79.toLong())
    // authorUid and authorName may be null and become NULL. authorPictureURL at 102 is bound
    // directly and must be non-null.
    val _tmp_80: String? = tmpEntity.author.authorUid
    if (_tmp_80 == null) {
      statement.bindNull(100)
    } else {
      statement.bindString(100, _tmp_80)
    }
    val _tmp_81: String? = tmpEntity.author.authorName
    if (_tmp_81 == null) {
      statement.bindNull(101)
    } else {
      statement.bindString(101, _tmp_81)
    }
    statement.bindString(102, tmpEntity.author.authorPictureURL)
    // The WHERE placeholder takes uniqueID at 103.
    statement.bindString(103, tmpEntity.uniqueID)
  }

  /**
   * Binds 13 placeholders for RecurrentExerciseModel. Only the creation timestamp can be NULL.
   * timeUnit and timePerWeek are Ints widened to Long, and duration and met are doubles.
   */
  private fun bindRecurrentExercise(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: RecurrentExerciseModel = (entity as RecurrentExerciseModel)
    statement.bindString(1, tmpEntity.uniqueID)
    statement.bindString(2, tmpEntity.dailyRecordID)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.creationDateUTC)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    val _tmp_1: Int = if (tmpEntity.isStrength) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindDouble(5, tmpEntity.burnedCalories)
    statement.bindString(6, tmpEntity.objectID)
    statement.bindString(7, tmpEntity.name)
    statement.bindString(8, tmpEntity.category)
    statement.bindDouble(9, tmpEntity.duration)
    statement.bindLong(10, tmpEntity.timeUnit.toLong())
    statement.bindDouble(11, tmpEntity.met)
    statement.bindLong(12, tmpEntity.timePerWeek.toLong())
    statement.bindString(13, tmpEntity.uniqueID)
  }

  /**
   * Binds 6 placeholders for RepetitiveExercisePreferenceModel. Two of its values are stored as
   * JSON text, a flag as 1 or 0, and a raw long timestamp.
   */
  private fun bindRepetitiveExercisePreference(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: RepetitiveExercisePreferenceModel = (entity as RepetitiveExercisePreferenceModel)
    statement.bindString(1, tmpEntity.uid)
    // The receiver must be a RepetitivePreferenceDao. The cast runs after the key is bound, and
    // its converters' gson is the only thing read from it.
    val _converters: RepetitivePreferenceDao = (this.receiver as RepetitivePreferenceDao)
    // weekDays and singleExercise are serialized with the receiver's gson, so they follow whatever
    // configuration that shared instance carries. Both are bound as text without a NULL branch.
    val _tmp: String = _converters.converters.gson.toJson(tmpEntity.weekDays)
    statement.bindString(2, _tmp)
    val _tmp_1: String = _converters.converters.gson.toJson(tmpEntity.singleExercise)
    statement.bindString(3, _tmp_1)
    val _tmp_2: Int = if (tmpEntity.isWeeklyCalorieDistributionEnabled) 1 else 0
    statement.bindLong(4, _tmp_2.toLong())
    // creationDateUTC is already a Long and is bound as is, not through
    // Converters.dateToTimestamp. The column holds exactly the number the model stores.
    statement.bindLong(5, tmpEntity.creationDateUTC)
    statement.bindString(6, tmpEntity.uid)
  }

  /**
   * Binds 8 placeholders for RepetitiveRegularItemModel. firestoreId is the only value that can be
   * NULL, and regularItem is stored as plain text.
   */
  private fun bindRepetitiveRegularItem(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: RepetitiveRegularItemModel = (entity as RepetitiveRegularItemModel)
    statement.bindString(1, tmpEntity.uid)
    statement.bindString(2, tmpEntity.objectId)
    val _tmp: String? = tmpEntity.firestoreId
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, _tmp)
    }
    // datesUTC is serialized by a default Gson with no Type argument, so Gson works from the
    // value's runtime class.
    val _tmp_1: String = Gson().toJson(tmpEntity.datesUTC)
    statement.bindString(4, _tmp_1)
    // selectedMealTypes is flattened with integersToString, and type is an Int widened to Long.
    val _tmp_2: String = Converters.integersToString(tmpEntity.selectedMealTypes)
    statement.bindString(5, _tmp_2)
    statement.bindString(6, tmpEntity.regularItem)
    statement.bindLong(7, tmpEntity.type.toLong())
    statement.bindString(8, tmpEntity.uid)
  }

  /**
   * Binds 46 placeholders for ShoppingListItemModel. It keys on a numeric uid, binds objectId as
   * non-null text, and uses a column named `order` where the food models use mOrder.
   */
  private fun bindShoppingListItem(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: ShoppingListItemModel = (entity as ShoppingListItemModel)
    // uid is widened to Long and serves as the key. It is bound again at 46 for the WHERE clause.
    statement.bindLong(1, tmpEntity.uid.toLong())
    statement.bindString(2, tmpEntity.uniqueID)
    statement.bindString(3, tmpEntity.mealUID)
    statement.bindString(4, tmpEntity.name)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.registrationDate)
    if (_tmp == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp)
    }
    val _tmp_1: Int = if (tmpEntity.isEaten) 1 else 0
    statement.bindLong(6, _tmp_1.toLong())
    statement.bindLong(7, tmpEntity.order.toLong())
    statement.bindString(8, tmpEntity.category)
    statement.bindString(9, tmpEntity.country)
    val _tmp_2: String? = tmpEntity.firestoreId
    if (_tmp_2 == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, _tmp_2)
    }
    val _tmp_3: Int = if (tmpEntity.isCreatedByUser) 1 else 0
    statement.bindLong(11, _tmp_3.toLong())
    val _tmp_4: Int = if (tmpEntity.isFavorite) 1 else 0
    statement.bindLong(12, _tmp_4.toLong())
    // objectId is bound directly here, so it must be non-null, whereas FoodModel and
    // PlannerFoodModel allow NULL.
    statement.bindString(13, tmpEntity.objectId)
    statement.bindString(14, tmpEntity.selectedNumberOfServingsRaw)
    statement.bindString(15, tmpEntity.selectedNumberOfServingType)
    statement.bindString(16, tmpEntity.servingUnit)
    statement.bindString(17, tmpEntity.totalServingName)
    statement.bindDouble(18, tmpEntity.totalServingSize)
    val _tmp_5: List<ServingModel> = tmpEntity.servingsCustom
    val _tmp_6: String? = Converters.servingsToString(_tmp_5)
    if (_tmp_6 == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, _tmp_6)
    }
    val _tmp_7: String? = Converters.servingsToString(tmpEntity.servings)
    if (_tmp_7 == null) {
      statement.bindNull(20)
    } else {
      statement.bindString(20, _tmp_7)
    }
    val _tmp_8: String = Converters.stringsToString(tmpEntity.barCodes)
    statement.bindString(21, _tmp_8)
    statement.bindString(22, tmpEntity.brand)
    val _tmp_9: String? = tmpEntity.cookingState
    if (_tmp_9 == null) {
      statement.bindNull(23)
    } else {
      statement.bindString(23, _tmp_9)
    }
    val _tmp_10: Int = if (tmpEntity.isPurchased) 1 else 0
    statement.bindLong(24, _tmp_10.toLong())
    val _tmp_11: Boolean? = tmpEntity.isVerified
    val _tmp_12: Int? = if (_tmp_11 == null) null else if (_tmp_11) 1 else 0
    if (_tmp_12 == null) {
      statement.bindNull(25)
    } else {
      statement.bindLong(25, _tmp_12.toLong())
    }
    statement.bindString(26, tmpEntity.selectedCokkingState)
    statement.bindString(27, tmpEntity.shoppingCategory)
    statement.bindDouble(28, tmpEntity.sizeConversionFactor)
    val _tmp_13: Int? = tmpEntity.recipeUID
    if (_tmp_13 == null) {
      statement.bindNull(29)
    } else {
      statement.bindLong(29, _tmp_13.toLong())
    }
    // units and totalPortion are doubles. userID, energyUnit, language and imageUrl at 32 to 35
    // are non-null strings.
    statement.bindDouble(30, tmpEntity.units)
    statement.bindDouble(31, tmpEntity.totalPortion)
    statement.bindString(32, tmpEntity.userID)
    statement.bindString(33, tmpEntity.energyUnit)
    statement.bindString(34, tmpEntity.language)
    statement.bindString(35, tmpEntity.imageUrl)
    // nutritionLabel fills 36 to 45 in the same internal order as the other food models.
    statement.bindDouble(36, tmpEntity.nutritionLabel.calories)
    statement.bindDouble(37, tmpEntity.nutritionLabel.proteins)
    statement.bindDouble(38, tmpEntity.nutritionLabel.fats)
    val _tmp_14: Double? = tmpEntity.nutritionLabel.satFats
    if (_tmp_14 == null) {
      statement.bindNull(39)
    } else {
      statement.bindDouble(39, _tmp_14)
    }
    val _tmp_15: Double? = tmpEntity.nutritionLabel.transFats
    if (_tmp_15 == null) {
      statement.bindNull(40)
    } else {
      statement.bindDouble(40, _tmp_15)
    }
    statement.bindDouble(41, tmpEntity.nutritionLabel.carbs)
    val _tmp_16: Double? = tmpEntity.nutritionLabel.sugars
    if (_tmp_16 == null) {
      statement.bindNull(42)
    } else {
      statement.bindDouble(42, _tmp_16)
    }
    val _tmp_17: Double? = tmpEntity.nutritionLabel.fiber
    if (_tmp_17 == null) {
      statement.bindNull(43)
    } else {
      statement.bindDouble(43, _tmp_17)
    }
    val _tmp_18: Double? = tmpEntity.nutritionLabel.sodium
    if (_tmp_18 == null) {
      statement.bindNull(44)
    } else {
      statement.bindDouble(44, _tmp_18)
    }
    val _tmp_19: Double? = tmpEntity.nutritionLabel.salt
    if (_tmp_19 == null) {
      statement.bindNull(45)
    } else {
      statement.bindDouble(45, _tmp_19)
    }
    // The WHERE placeholder repeats uid as a long.
    statement.bindLong(46, tmpEntity.uid.toLong())
  }

  /**
   * Binds 14 placeholders for SingleExerciseModel. The first 11 follow the same layout as
   * RecurrentExerciseModel, then come a nullable registration timestamp, a nullable
   * repetitiveExercisePreferenceUID, and the key.
   */
  private fun bindSingleExercise(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: SingleExerciseModel = (entity as SingleExerciseModel)
    statement.bindString(1, tmpEntity.uniqueID)
    statement.bindString(2, tmpEntity.dailyRecordID)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.creationDateUTC)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    val _tmp_1: Int = if (tmpEntity.isStrength) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindDouble(5, tmpEntity.burnedCalories)
    statement.bindString(6, tmpEntity.objectID)
    statement.bindString(7, tmpEntity.name)
    statement.bindString(8, tmpEntity.category)
    statement.bindDouble(9, tmpEntity.duration)
    statement.bindLong(10, tmpEntity.timeUnit.toLong())
    statement.bindDouble(11, tmpEntity.met)
    val _tmp_2: Long? = Converters.dateToTimestamp(tmpEntity.registritationDateUTC)
    if (_tmp_2 == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, _tmp_2)
    }
    // A null repetitiveExercisePreferenceUID becomes NULL; otherwise the string is stored as is.
    val _tmp_3: String? = tmpEntity.repetitiveExercisePreferenceUID
    if (_tmp_3 == null) {
      statement.bindNull(13)
    } else {
      statement.bindString(13, _tmp_3)
    }
    statement.bindString(14, tmpEntity.uniqueID)
  }

  /**
   * Binds 13 placeholders for SyncExerciseModel. name, timeInterval, typeExerciseHealth and from
   * are required, while overrideBurnedCalories, deletedByUser and deviceId may be NULL.
   */
  private fun bindSyncExercise(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: SyncExerciseModel = (entity as SyncExerciseModel)
    statement.bindString(1, tmpEntity.uniqueID)
    statement.bindString(2, tmpEntity.dailyRecordID)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.creationDateUTC)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    val _tmp_1: Int = if (tmpEntity.isStrength) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindDouble(5, tmpEntity.burnedCalories)
    statement.bindString(6, tmpEntity.name)
    statement.bindDouble(7, tmpEntity.timeInterval)
    statement.bindString(8, tmpEntity.typeExerciseHealth)
    statement.bindString(9, tmpEntity.from)
    // overrideBurnedCalories is stored in its own nullable column, and burnedCalories at 5 is
    // never replaced by it here.
    val _tmp_2: Double? = tmpEntity.overrideBurnedCalories
    if (_tmp_2 == null) {
      statement.bindNull(10)
    } else {
      statement.bindDouble(10, _tmp_2)
    }
    // deletedByUser uses the three-state encoding: null gives NULL, true 1 and false 0.
    val _tmp_3: Int? = if (tmpEntity.deletedByUser == null) null else if (tmpEntity.deletedByUser) 1 else 0
    if (_tmp_3 == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmp_3.toLong())
    }
    val _tmp_4: String? = tmpEntity.deviceId
    if (_tmp_4 == null) {
      statement.bindNull(12)
    } else {
      statement.bindString(12, _tmp_4)
    }
    statement.bindString(13, tmpEntity.uniqueID)
  }

  /**
   * Binds 63 placeholders for UserModel, the routine for every variant outside 0 to 18. It
   * flattens the user's own fields, then the embedded dietModel at 46 to 59 and shoppingList at 60
   * to 62, and puts id at 63 for WHERE.
   */
  private fun bindUser(statement: SupportSQLiteStatement, entity: Any) {
    val tmpEntity: UserModel = (entity as UserModel)
    statement.bindString(1, tmpEntity.id)
    statement.bindString(2, tmpEntity.name)
    statement.bindString(3, tmpEntity.email)
    // The receiver must be a UserDataSourceImpl. Its __converters gson is used only for
    // customNoteTags at 45, and the cast runs after three indices are bound.
    val _converters: UserDataSourceImpl = (this.receiver as UserDataSourceImpl)
    val _tmp: Long? = Converters.dateToTimestamp(tmpEntity.birthday)
    if (_tmp == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmp)
    }
    // height is an Int widened to Long. gender, country and pictureURL are non-null text.
    statement.bindLong(5, tmpEntity.height.toLong())
    statement.bindString(6, tmpEntity.gender)
    statement.bindString(7, tmpEntity.country)
    statement.bindString(8, tmpEntity.pictureURL)
    val _tmp_1: Int = if (tmpEntity.isFreelancer) 1 else 0
    statement.bindLong(9, _tmp_1.toLong())
    val _tmp_2: Int = if (tmpEntity.isPremium) 1 else 0
    statement.bindLong(10, _tmp_2.toLong())
    val _tmp_3: Long? = Converters.dateToTimestamp(tmpEntity.accountCreationDate)
    if (_tmp_3 == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmp_3)
    }
    statement.bindString(12, tmpEntity.language)
    statement.bindString(13, tmpEntity.databaseLanguage)
    // interestFood and interestActivities are flattened with integersToString, each into one
    // non-null text column.
    val _tmp_4: String = Converters.integersToString(tmpEntity.interestFood)
    statement.bindString(14, _tmp_4)
    val _tmp_5: String = Converters.integersToString(tmpEntity.interestActivities)
    statement.bindString(15, _tmp_5)
    // fenroMex goes through the static fenroMexToString here, whereas bindMeal serializes its
    // fenroMex with a new Gson and FenroMexModelToken.
    val _tmp_6: String? = Converters.fenroMexToString(tmpEntity.fenroMex)
    if (_tmp_6 == null) {
      statement.bindNull(16)
    } else {
      statement.bindString(16, _tmp_6)
    }
    val _tmp_7: String? = tmpEntity.description
    if (_tmp_7 == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, _tmp_7)
    }
    val _tmp_8: String? = tmpEntity.urlInstagram
    if (_tmp_8 == null) {
      statement.bindNull(18)
    } else {
      statement.bindString(18, _tmp_8)
    }
    val _tmp_9: String? = tmpEntity.urlTiktok
    if (_tmp_9 == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, _tmp_9)
    }
    val _tmp_10: String? = tmpEntity.urlYoutube
    if (_tmp_10 == null) {
      statement.bindNull(20)
    } else {
      statement.bindString(20, _tmp_10)
    }
    val _tmp_11: String? = tmpEntity.urlFacebook
    if (_tmp_11 == null) {
      statement.bindNull(21)
    } else {
      statement.bindString(21, _tmp_11)
    }
    // The seven planner food selections are non-null lists, each flattened by stringsToString into
    // its own text column from 22 to 28.
    val _tmp_12: String = Converters.stringsToString(tmpEntity.selectedPlannerFoods)
    statement.bindString(22, _tmp_12)
    val _tmp_13: String = Converters.stringsToString(tmpEntity.selectedPlannerFoodsBreakfast)
    statement.bindString(23, _tmp_13)
    val _tmp_14: String = Converters.stringsToString(tmpEntity.selectedPlannerFoodsMidMorning)
    statement.bindString(24, _tmp_14)
    val _tmp_15: String = Converters.stringsToString(tmpEntity.selectedPlannerFoodsLunch)
    statement.bindString(25, _tmp_15)
    val _tmp_16: String = Converters.stringsToString(tmpEntity.selectedPlannerFoodsMidAfternoon)
    statement.bindString(26, _tmp_16)
    val _tmp_17: String = Converters.stringsToString(tmpEntity.selectedPlannerFoodsDinner)
    statement.bindString(27, _tmp_17)
    val _tmp_18: String = Converters.stringsToString(tmpEntity.selectedPlannerFoodsToFilter)
    statement.bindString(28, _tmp_18)
    // firebaseToken is passed to stringsToString, so it is stored as one flattened text value like
    // the planner lists.
    val _tmp_19: String = Converters.stringsToString(tmpEntity.firebaseToken)
    statement.bindString(29, _tmp_19)
    // purchaseToken is JSON from a new Gson given the Type from PurchaseTokenListToken, and is
    // bound with no NULL branch.
    val _tmp_20: String = Gson().toJson(tmpEntity.purchaseToken, PurchaseTokenListToken().type)
    statement.bindString(30, _tmp_20)
    statement.bindString(31, tmpEntity.referralID)
    val _tmp_21: Long? = Converters.dateToTimestamp(tmpEntity.lastDailyRecordsBackupDate)
    if (_tmp_21 == null) {
      statement.bindNull(32)
    } else {
      statement.bindLong(32, _tmp_21)
    }
    statement.bindString(33, tmpEntity.obvaBexId)
    // shortcuts is null-checked first, then serialized with ShortCutListToken's Type. A missing
    // list becomes NULL.
    val _tmp_22: String? = if (tmpEntity.shortcuts == null) null else run {
      val _result_1: String = Gson().toJson(tmpEntity.shortcuts, ShortCutListToken().type)
      _result_1
    }
    if (_tmp_22 == null) {
      statement.bindNull(34)
    } else {
      statement.bindString(34, _tmp_22)
    }
    val _tmp_23: String? = tmpEntity.useCase
    if (_tmp_23 == null) {
      statement.bindNull(35)
    } else {
      statement.bindString(35, _tmp_23)
    }
    val _tmp_24: String? = tmpEntity.activationState
    if (_tmp_24 == null) {
      statement.bindNull(36)
    } else {
      statement.bindString(36, _tmp_24)
    }
    // The !! asserts that the value checked just above is present. It throws only if the property
    // returns null on the second read. The iOS build number below follows the same pattern.
    if (tmpEntity.androidAccountCreationVersionCode == null) {
      statement.bindNull(37)
    } else {
      statement.bindLong(37, tmpEntity.androidAccountCreationVersionCode!!.toLong())
    }
    if (tmpEntity.iOSAccountCreationBuild == null) {
      statement.bindNull(38)
    } else {
      statement.bindLong(38, tmpEntity.iOSAccountCreationBuild!!.toLong())
    }
    val _tmp_25: String? = if (tmpEntity.usedFeatures == null) null else Converters.stringsToString(tmpEntity.usedFeatures)
    if (_tmp_25 == null) {
      statement.bindNull(39)
    } else {
      statement.bindString(39, _tmp_25)
    }
    // perfectWeeks is serialized by a default Gson with no Type argument when present, and is NULL
    // otherwise.
    val _tmp_26: String? = if (tmpEntity.perfectWeeks == null) null else run {
      val _result_2: String = Gson().toJson(tmpEntity.perfectWeeks)
      _result_2
    }
    if (_tmp_26 == null) {
      statement.bindNull(40)
    } else {
      statement.bindString(40, _tmp_26)
    }
    val _tmp_27: Long? = Converters.dateToTimestamp(tmpEntity.lastPurchaseDate)
    if (_tmp_27 == null) {
      statement.bindNull(41)
    } else {
      statement.bindLong(41, _tmp_27)
    }
    val _tmp_28: String? = if (tmpEntity.progressCardsOrder == null) null else Converters.stringsToString(tmpEntity.progressCardsOrder)
    if (_tmp_28 == null) {
      statement.bindNull(42)
    } else {
      statement.bindString(42, _tmp_28)
    }
    val _tmp_29: Long? = Converters.dateToTimestamp(tmpEntity.nutritionScoreUpdateDateUTC)
    if (_tmp_29 == null) {
      statement.bindNull(43)
    } else {
      statement.bindLong(43, _tmp_29)
    }
    val _tmp_30: String? = if (tmpEntity.nutrientsOrder == null) null else Converters.stringsToString(tmpEntity.nutrientsOrder)
    if (_tmp_30 == null) {
      statement.bindNull(44)
    } else {
      statement.bindString(44, _tmp_30)
    }
    // customNoteTags is serialized by the receiver's gson and bound without a NULL branch.
    val _tmp_31: String = _converters.__converters.gson.toJson(tmpEntity.customNoteTags)
    statement.bindString(45, _tmp_31)
    // dietModel is read without a null check. Its creation date, planner flags, counts, goal,
    // weights and meal settings fill 46 to 59 in SET order.
    val _tmp_32: Long? = Converters.dateToTimestamp(tmpEntity.dietModel.creationDate)
    if (_tmp_32 == null) {
      statement.bindNull(46)
    } else {
      statement.bindLong(46, _tmp_32)
    }
    val _tmp_33: Int = if (tmpEntity.dietModel.isPlannerOn) 1 else 0
    statement.bindLong(47, _tmp_33.toLong())
    val _tmp_34: Int = if (tmpEntity.dietModel.requireUpdatePlan) 1 else 0
    statement.bindLong(48, _tmp_34.toLong())
    statement.bindLong(49, tmpEntity.dietModel.plannerSuggestionType.toLong())
    val _tmp_35: Int = if (tmpEntity.dietModel.isUsingEquivalentServingSizes) 1 else 0
    statement.bindLong(50, _tmp_35.toLong())
    statement.bindLong(51, tmpEntity.dietModel.numberOfMeals.toLong())
    statement.bindString(52, tmpEntity.dietModel.goal)
    // goalWeight is written to the column named targetWeight. Columns are matched by position, not
    // by property name, so this index must follow the SET list.
    statement.bindDouble(53, tmpEntity.dietModel.goalWeight)
    statement.bindDouble(54, tmpEntity.dietModel.initialWeight)
    statement.bindString(55, tmpEntity.dietModel.weightChangeVelocity)
    // selectMealTypes fills the column selectedMealTypes, flattened with integersToString.
    val _tmp_36: String = Converters.integersToString(tmpEntity.dietModel.selectMealTypes)
    statement.bindString(56, _tmp_36)
    // mealProportions is JSON from a new Gson given the Type from MealProportionsListToken, and is
    // bound as non-null text.
    val _tmp_37: String = Gson().toJson(tmpEntity.dietModel.mealProportions,
        MealProportionsListToken().type)
    statement.bindString(57, _tmp_37)
    val _tmp_38: String? = tmpEntity.dietModel.mealVarietyLevel
    if (_tmp_38 == null) {
      statement.bindNull(58)
    } else {
      statement.bindString(58, _tmp_38)
    }
    val _tmp_39: Long? = Converters.dateToTimestamp(tmpEntity.dietModel.phaseStartDateUTC)
    if (_tmp_39 == null) {
      statement.bindNull(59)
    } else {
      statement.bindLong(59, _tmp_39)
    }
    // shoppingList is embedded without a null check. needsUpdate is stored as 1 or 0, and its
    // start and end dates may each be NULL.
    val _tmp_40: Int = if (tmpEntity.shoppingList.needsUpdate) 1 else 0
    statement.bindLong(60, _tmp_40.toLong())
    val _tmp_41: Long? = Converters.dateToTimestamp(tmpEntity.shoppingList.startDate)
    if (_tmp_41 == null) {
      statement.bindNull(61)
    } else {
      statement.bindLong(61, _tmp_41)
    }
    val _tmp_42: Long? = Converters.dateToTimestamp(tmpEntity.shoppingList.endDate)
    if (_tmp_42 == null) {
      statement.bindNull(62)
    } else {
      statement.bindLong(62, _tmp_42)
    }
    // The WHERE placeholder takes id, the same value bound at index 1.
    statement.bindString(63, tmpEntity.id)
  }
}
