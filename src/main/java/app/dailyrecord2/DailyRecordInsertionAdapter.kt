package app.dailyrecord2

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.migrations.Converters
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel

/**
 * A single insertion adapter serving the entity tables of the DAO holders; `variant` chooses the
 * table. Each INSERT lists the same columns, in the same order, as that table's statement in
 * [MultiEntityUpdateAdapter], whose binder fills them, so the two stay in step; the binder's last
 * position (the key of the UPDATE's WHERE) has no place in the INSERT and is left out. A zero
 * ShoppingListItemModel uid is stored as NULL, so SQLite gives the row the next id.
 */
public class DailyRecordInsertionAdapter(
  /** The DAO holder that owns the converters; the binder of each table casts it to its type. */
  public val receiver: Any,
  database: DraletoDatabase_Impl,
  public val variant: Int,
) : EntityInsertionAdapter<Any>(database) {

  private val updateBinder: MultiEntityUpdateAdapter? = updateVariant()?.let { MultiEntityUpdateAdapter(receiver, database, it) }

  public override fun createQuery(): String = when (variant) {
    1 -> "INSERT OR REPLACE INTO `DailyRecordModel` (`dailyRecordID`,`userID`,`registrationDate`,`isDisplayed`,`isConnected`,`unlockedRecipesIds`,`numberOfReplacedMeals:`,`timesExchangeMealItem`,`sleepData`,`stepsData`,`lastModifiedDate`,`lastBackupDate`,`obvaBexStatus`,`isGenerated`,`didDimissAdjustServingsView`,`foodMigrationVersion`,`obriLorSummary`,`didTapEndDay`,`planNote`,`otherCardsPreferences`,`addSyncWorkoutCaloriesToGoalEnabled`,`addSyncNeatCaloriesToGoalEnabled`,`targetCalories`,`targetProteins`,`targetCarbs`,`targetFats`,`targetFiber`,`targetSugars`,`targetSodium`,`targetSalt`,`targetSaturatedFats`,`targetTransFat`,`targetAddedSugars`,`consumedCalories`,`isCompletedDayEventLogged`,`fixedStatus`,`didShowLoggedDayStreakNotification`,`didShowPerfectDayStreakNotification`,`isLoggedDayEventLogged`,`isLoggedDayOutOfRangeEventLogged`,`nutrientsProgress`,`nutritionScore`,`dailyTargetCaloriesConfiguration`,`containerType`,`containerVolumeInMl`,`totalNumberOfContainers`,`consumedNumberOfContainers`,`importedMl`,`offsetMl`,`title`,`tips`,`score`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    2 -> "INSERT OR REPLACE INTO `DefaultExerciseModel` (`uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`physicalActivityLevel`) VALUES (?,?,?,?,?,?)"
    3 -> "INSERT OR REPLACE INTO `FastModel` (`uid`,`startDateUTC`,`endDateUTC`,`finishDateUTC`,`duration`,`status`,`entryType`) VALUES (?,?,?,?,?,?,?)"
    6 -> "INSERT OR REPLACE INTO `MealModel` (`mealID`,`dailyRecordID`,`registrationDate`,`targetCalories`,`targetProteins`,`targetCarbs`,`targetFats`,`caloriesAccuracy`,`fenroMex`,`draftItems`,`pictureURL`,`cardRotation`,`cardScale`,`cardOffsetX`,`cardOffsetY`,`pictureUri`,`didDismissCopyView`,`orderSelected`,`lowerLimitCalories`,`upperLimitCalories`,`lowerLimitProteins`,`upperLimitProteins`,`lowerLimitCarbs`,`upperLimitCarbs`,`lowerLimitFats`,`upperLimitFats`,`id`,`name`,`order`,`baseProportion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    5 -> "INSERT OR REPLACE INTO `LifestyleExerciseModel` (`uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`defaultLifestyleLevelRaw`) VALUES (?,?,?,?,?,?)"
    4 -> "INSERT OR REPLACE INTO `FoodModel` (`uniqueID`,`mealUID`,`userUID`,`name`,`registrationDate`,`isEaten`,`mOrder`,`category`,`country`,`firestoreId`,`isCreatedByUser`,`isFavorite`,`objectId`,`selectedNumberOfServingsRaw`,`selectedNumberOfServingType`,`servingUnit`,`totalServingName`,`totalServingSize`,`servingsCustom`,`servings`,`barCodes`,`brand`,`cookingState`,`isPurchased`,`isVerified`,`selectedCokkingState`,`shoppingCategory`,`sizeConversionFactor`,`recipeUID`,`energyUnit`,`language`,`isGeneratedByAI`,`nutritionTableType`,`repetitiveRegularItemUID`,`subcollection`,`nutritionalScore`,`nutrients`,`foodCategory`,`foodSubcategory`,`ingredients`,`processingLevel`,`primaryAllergens`,`secondaryAllergens`,`version`,`ghostServing`,`calories`,`proteins`,`fats`,`satFats`,`transFats`,`carbs`,`sugars`,`fiber`,`sodium`,`salt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    10 -> "INSERT OR REPLACE INTO `PlannerFoodModel` (`uniqueID`,`mealUID`,`name`,`registrationDate`,`isEaten`,`category`,`mOrder`,`country`,`firestoreId`,`isCreatedByUser`,`isFavorite`,`objectId`,`selectedNumberOfServingsRaw`,`selectedNumberOfServingType`,`servingUnit`,`totalServingName`,`totalServingSize`,`servingsCustom`,`servings`,`barCodes`,`brand`,`cookingState`,`isPurchased`,`isVerified`,`selectedCokkingState`,`shoppingCategory`,`sizeConversionFactor`,`recipeUID`,`imgUrl`,`recomendations`,`plannerCategoryRaw`,`macroType`,`includeInBreakfast`,`includeInMidMorning`,`includeInLunch`,`includeInMidAftertoon`,`includeInDinner`,`minSize`,`maxSize`,`sizeIntervals`,`neverWith`,`onlyWith`,`energyUnit`,`language`,`tropicalizedName`,`repetitiveRegularItemUID`,`nutrients`,`foodCategory`,`foodSubcategory`,`ingredients`,`processingLevel`,`primaryAllergens`,`secondaryAllergens`,`version`,`ghostServing`,`calories`,`proteins`,`fats`,`satFats`,`transFats`,`carbs`,`sugars`,`fiber`,`sodium`,`salt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    11 -> "INSERT OR REPLACE INTO `PreferencesModel` (`uid`,`mealSuggestionFilterPreferences`,`otherCardsPreferences`,`defaultContainerType`,`defaultContainerVolumeInMl`,`defaultNumberOfContainers`,`selectedContainerType`,`selectedContainerVolumeMl`,`selectedNumberOfContainers`,`baseCalories`,`calorieDeficitPercentage`,`macrosDistributionType`,`caloriesGoal`,`proteinsGoal`,`carbsGoal`,`fatsGoal`,`isAutomaticCaloriesAdjustmentEnabled`,`lastAutomaticCaloriesAdjustmentDate`,`weightForCaloriesCalculation`,`caloriesToAdjust`,`isCopyFromYesterdayEnabled`,`isServingsAdjustmentEnabled`,`targetCaloriesConfiguration`,`calorieCycling`,`setting`,`phyisicalActivityLevel`,`isStrength`,`healthSyncType`,`defaultLifestyleLevel`,`lifestyleSetting`,`massVolumeUnit`,`lengthUnit`,`energyUnit`,`isEnabled`,`startTimeUTC`,`endTimeUTC`,`lastEnableDateUTC`,`steps_target`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    14 -> "INSERT OR REPLACE INTO `QuickItemModel` (`uniqueID`,`mealUID`,`name`,`registrationDate`,`isEaten`,`mOrder`,`calories`,`proteins`,`carbs`,`fats`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    15 -> "INSERT OR REPLACE INTO `RecipeModel` (`uniqueID`,`mealUID`,`userUID`,`name`,`registrationDate`,`isEaten`,`mOrder`,`category`,`country`,`firestoreId`,`isCreatedByUser`,`isFavorite`,`objectId`,`selectedNumberOfServingsRaw`,`selectedNumberOfServingType`,`servingUnit`,`totalServingName`,`totalServingSize`,`servingsCustom`,`servings`,`servingsPerRecipe`,`cookingSteps`,`difficultyLevel`,`preparationTime`,`pictureUrl`,`picture`,`iconName`,`isModifiedByPlanner`,`defaultServings`,`listFood`,`isGeneratedByAI`,`nutritionTableType`,`repetitiveRegularItemUID`,`subcollection`,`nutritionalScore`,`brand`,`nutrients`,`selectedBoiledSizeInGrams`,`calories`,`proteins`,`fats`,`satFats`,`transFats`,`carbs`,`sugars`,`fiber`,`sodium`,`salt`,`hasLowInCaloriesTag`,`hasHighInProteinsTag`,`hasLowInCarbsTag`,`hasKetoTag`,`hasLowInFatsTag`,`hasLowInSodiumTag`,`hasLowInSugarsTag`,`hasHighInFiberTag`,`hasVeganTag`,`hasVegetarianTag`,`hasBreakfastTag`,`hasLunchTag`,`hasDinnerTag`,`hasMidAfternoonTag`,`hasMidMorningTag`,`hasPreWorkoutTag`,`hasPostWorkoutTag`,`hasGlutenFreeTag`,`hasSweetTag`,`hasSaltyTag`,`hasDessertTag`,`hasLactoseFreeTag`,`hasChickenTag`,`hasMeatTag`,`hasFishTag`,`hasEggTag`,`hasLegumsTag`,`hasFruitsTag`,`hasDairyTag`,`hasEasyCookingTag`,`hasSoupTag`,`hasUnder15MinutesTag`,`hasSaladTag`,`hasSmoothieTag`,`hasSauceTag`,`hasSpicyTag`,`hasPlannerTag`,`hasComplementaryMeal`,`hasComplementarySalad`,`hasOvenTag`,`hasSaladDressingTag`,`hasShakeTag`,`hasSandwichTag`,`hasSaucesAndDessings`,`hasTortillaTag`,`hasSoupAndCreamsTag`,`hasShellFishFreeTag`,`hasMicroWaveTag`,`hasNoCookingTag`,`hasStoveTag`,`hasAirFryerTag`,`authorUid`,`authorName`,`authorPictureURL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    16 -> "INSERT OR REPLACE INTO `RecurrentExerciseModel` (`uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`objectID`,`name`,`category`,`duration`,`timeUnit`,`met`,`timePerWeek`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
    17 -> "INSERT OR REPLACE INTO `RepetitiveExercisePreferenceModel` (`uid`,`weekDays`,`singleExercise`,`isWeeklyCalorieDistributionEnabled`,`creationDateUTC`) VALUES (?,?,?,?,?)"
    18 -> "INSERT OR REPLACE INTO `RepetitiveRegularItemModel` (`uid`,`objectId`,`firestoreId`,`datesUTC`,`selectedMealTypes`,`regularItem`,`type`) VALUES (?,?,?,?,?,?,?)"
    19 -> "INSERT OR REPLACE INTO `ShoppingListItemModel` (`uid`,`uniqueID`,`mealUID`,`name`,`registrationDate`,`isEaten`,`order`,`category`,`country`,`firestoreId`,`isCreatedByUser`,`isFavorite`,`objectId`,`selectedNumberOfServingsRaw`,`selectedNumberOfServingType`,`servingUnit`,`totalServingName`,`totalServingSize`,`servingsCustom`,`servings`,`barCodes`,`brand`,`cookingState`,`isPurchased`,`isVerified`,`selectedCokkingState`,`shoppingCategory`,`sizeConversionFactor`,`recipeUID`,`units`,`totalPortion`,`userID`,`energyUnit`,`language`,`imageUrl`,`calories`,`proteins`,`fats`,`satFats`,`transFats`,`carbs`,`sugars`,`fiber`,`sodium`,`salt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    20 -> "INSERT OR REPLACE INTO `SingleExerciseModel` (`uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`objectID`,`name`,`category`,`duration`,`timeUnit`,`met`,`registritationDateUTC`,`repetitiveExercisePreferenceUID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
    21 -> "INSERT OR REPLACE INTO `SyncExerciseModel` (`uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`name`,`timeInterval`,`typeExerciseHealth`,`from`,`overrideBurnedCalories`,`deletedByUser`,`deviceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
    24 -> "INSERT OR REPLACE INTO `UserModel` (`id`,`name`,`email`,`birthday`,`height`,`gender`,`country`,`pictureURL`,`isFreelancer`,`isPremium`,`accountCreationDate`,`language`,`databaseLanguage`,`interestFood`,`interestActivities`,`fenroMex`,`description`,`urlInstagram`,`urlTiktok`,`urlYoutube`,`urlFacebook`,`selectedPlannerFoods`,`selectedPlannerFoodsBreakfast`,`selectedPlannerFoodsMidMorning`,`selectedPlannerFoodsLunch`,`selectedPlannerFoodsMidAfternoon`,`selectedPlannerFoodsDinner`,`selectedPlannerFoodsToFilter`,`firebaseToken`,`purchaseToken`,`referralID`,`lastDailyRecordsBackupDate`,`obvaBexId`,`shortcuts`,`useCase`,`activationState`,`androidAccountCreationVersionCode`,`iOSAccountCreationBuild`,`usedFeatures`,`perfectWeeks`,`lastPurchaseDate`,`progressCardsOrder`,`nutritionScoreUpdateDateUTC`,`nutrientsOrder`,`customNoteTags`,`creationDate`,`isPlannerOn`,`requireUpdatePlan`,`plannerSuggestionType`,`isUsingEquivalentServingSizes`,`numberOfMeals:`,`goal`,`targetWeight`,`initialWeight`,`weightChangeVelocity`,`selectedMealTypes`,`mealProportions`,`mealVarietyLevel`,`phaseStartDateUTC`,`needsUpdate`,`startDate`,`endDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    25 -> "INSERT OR REPLACE INTO `WeightModel` (`uid`,`userID`,`value`,`registrationDateUTC`,`images`,`source`) VALUES (?,?,?,?,?,?)"
    else -> throw IllegalArgumentException("No insert statement for variant $variant")
  }

  public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
    val binder = updateBinder
    if (binder != null) {
      binder.bind(FirstPositions(statement, columnCount()), entity)
    } else {
      bindWeight(statement, entity as WeightModel)
    }
  }

  private fun updateVariant(): Int? = when (variant) {
    1 -> 1
    2 -> 2
    3 -> 3
    4 -> 4
    5 -> 5
    6 -> 6
    10 -> 9
    11 -> 10
    14 -> 11
    15 -> 12
    16 -> 13
    17 -> 14
    18 -> 15
    19 -> 16
    20 -> 17
    21 -> 18
    24 -> -1
    else -> null
  }

  private fun columnCount(): Int = when (variant) {
    1 -> 53
    2 -> 6
    3 -> 7
    4 -> 55
    5 -> 6
    6 -> 30
    10 -> 65
    11 -> 38
    14 -> 10
    15 -> 102
    16 -> 12
    17 -> 5
    18 -> 7
    19 -> 45
    20 -> 13
    21 -> 12
    24 -> 62
    else -> 0
  }

  private fun bindWeight(statement: SupportSQLiteStatement, entity: WeightModel) {
    statement.bindString(1, entity.uid)
    statement.bindString(2, entity.userID)
    statement.bindDouble(3, entity.value)
    val registrationDate: Long? = Converters.dateToTimestamp(entity.registrationDateUTC)
    if (registrationDate == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, registrationDate)
    }
    statement.bindString(5, Converters.stringsToString(entity.images))
    val source: String? = entity.source
    if (source == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, source)
    }
  }

  /**
   * Passes on the bindings of the first [count] positions and drops the others.
   */
  private class FirstPositions(
    private val statement: SupportSQLiteStatement,
    private val count: Int,
  ) : SupportSQLiteStatement by statement {
    override fun bindNull(index: Int) {
      if (index <= count) statement.bindNull(index)
    }

    override fun bindLong(index: Int, value: Long) {
      if (index <= count) statement.bindLong(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
      if (index <= count) statement.bindDouble(index, value)
    }

    override fun bindString(index: Int, value: String) {
      if (index <= count) statement.bindString(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
      if (index <= count) statement.bindBlob(index, value)
    }
  }
}
