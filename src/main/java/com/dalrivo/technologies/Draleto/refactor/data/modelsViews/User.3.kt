package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import app.meal.ExerciseLevel
import app.meal.LanguageHelper
import app.meal.PhysicalActivityLevel
import enums.QuickRecordStatus
import app.meal.WeightGoal
import app.notifications4.DateUtils
import app.planner.DailyRecordEntry
import phases.PhaseInfo
import phasegen.createWeightGoalSummary
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PerfectWeek
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PurchaseToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date
import java.util.Locale

@Keep
class User: Serializable{
    private val userID: String? = null
    var name: String? = null
    var email: String? = null
    var birthday: Date? = null
    var height: Int = 0
    var gender: String? = null
    var country: String? = null
    var pictureURL: String? = null
    var isFreelancer = false
    var isPremium = false
    lateinit var accountCreationDate: Date
    var language: String? = null
    var databaseLanguage: String? = null
    var weights: List<Weight>? = null
    var preferences: Preferences? = null
    var bodyMeasures: List<ZalreTec>? = null
    private val medals: List<Medal>? = null
    var diet: Diet? = null
    var interestFood: List<Int>? = null
    var interestActivities: List<Int>? = null
    var fenroMex: ArrayList<FenroMexModel>? = null
    var description: String? = null
    var urlInstagram: String? = null
    var urlTiktok: String? = null
    var urlYoutube: String? = null
    var urlFacebook: String? = null
    var selectedPlannerFoods: ArrayList<String>? = null
    var selectedPlannerFoodToFilter: ArrayList<String>? = null
    private val shoppingList: ShoppingList? = null
    private val firebaseToken: List<String>? = null
    private val purchaseToken: List<PurchaseToken>? = null
    var referralID: String? = null
    private val lastDailyRecordsBackupDate: Date? = null

    var obvaBexID: String? = null
    var selectedPlannerFoodsBreakfast: ArrayList<String>? = null
    var selectedPlannerFoodsMidMorning: ArrayList<String>? = null
    var selectedPlannerFoodsLunch: ArrayList<String>? = null
    var selectedPlannerFoodsMidAfternoon: ArrayList<String>? = null
    var selectedPlannerFoodsDinner: ArrayList<String>? = null
    var shortCuts: List<ShortCut>? = null
    var useCase: String? = null
    var activationState: String? = null
    var androidAccountCreationVersionCode: Int? = null
    var iOSAccountCreationBuild: Int? = null
    var usedFeatures: List<String>? = null
    var perfectWeeks: List<PerfectWeek>? = null
    var lastPurchaseDate: Date? = null

    private val progressCardsOrder: List<String>? = null

    private val nutritionScoreUpdateDateUTC: Date? = null

    private val nutrientsOrder: List<String>? = null

    //Note Tags
    private val customNoteTags: List<NoteTag.CustomTag>? = null

    /**
     * Compares every stored field, private ones included; a new field needs a line here or users
     * differing only in it compare equal. hashCode is not overridden alongside.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (userID != other.userID) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (birthday != other.birthday) return false
        if (height != other.height) return false
        if (gender != other.gender) return false
        if (country != other.country) return false
        if (pictureURL != other.pictureURL) return false
        if (isFreelancer != other.isFreelancer) return false
        if (isPremium != other.isPremium) return false
        if (accountCreationDate != other.accountCreationDate) return false
        if (language != other.language) return false
        if (databaseLanguage != other.databaseLanguage) return false
        if (weights != other.weights) return false
        if (preferences != other.preferences) return false
        if (bodyMeasures != other.bodyMeasures) return false
        if (medals != other.medals) return false
        if (diet != other.diet) return false
        if (interestFood != other.interestFood) return false
        if (interestActivities != other.interestActivities) return false
        if (fenroMex != other.fenroMex) return false
        if (description != other.description) return false
        if (urlInstagram != other.urlInstagram) return false
        if (urlTiktok != other.urlTiktok) return false
        if (urlYoutube != other.urlYoutube) return false
        if (urlFacebook != other.urlFacebook) return false
        if (selectedPlannerFoods != other.selectedPlannerFoods) return false
        if (selectedPlannerFoodToFilter != other.selectedPlannerFoodToFilter) return false
        if (shoppingList != other.shoppingList) return false
        if (firebaseToken != other.firebaseToken) return false
        if (purchaseToken != other.purchaseToken) return false
        if (referralID != other.referralID) return false
        if (lastDailyRecordsBackupDate != other.lastDailyRecordsBackupDate) return false
        if (obvaBexID != other.obvaBexID) return false
        if (selectedPlannerFoodsBreakfast != other.selectedPlannerFoodsBreakfast) return false
        if (selectedPlannerFoodsMidMorning != other.selectedPlannerFoodsMidMorning) return false
        if (selectedPlannerFoodsLunch != other.selectedPlannerFoodsLunch) return false
        if (selectedPlannerFoodsMidAfternoon != other.selectedPlannerFoodsMidAfternoon) return false
        if (selectedPlannerFoodsDinner != other.selectedPlannerFoodsDinner) return false
        if (shortCuts != other.shortCuts) return false
        if (useCase != other.useCase) return false
        if (activationState != other.activationState) return false
        if (androidAccountCreationVersionCode != other.androidAccountCreationVersionCode) return false
        if (iOSAccountCreationBuild != other.iOSAccountCreationBuild) return false
        if (usedFeatures != other.usedFeatures) return false
        if (perfectWeeks != other.perfectWeeks) return false
        if (lastPurchaseDate != other.lastPurchaseDate) return false
        if (progressCardsOrder != other.progressCardsOrder) return false
        if (nutritionScoreUpdateDateUTC != other.nutritionScoreUpdateDateUTC) return false
        if (nutrientsOrder != other.nutrientsOrder) return false
        if (customNoteTags != other.customNoteTags) return false

        return true
    }

    /**
     * Returns the longest run of consecutive days with something logged, counted from initDate or
     * the account creation date.
     */
    fun fetchBestLoggedStreak(
        allDailyRecords: Map<String, DailyRecordEntry>?,
        date: Date,
        userID: String,
        initDate: Date?
    ): Int {
        val countList = mutableListOf<Int>()
        // Only records registered on or before the given date are kept, so days after it count as
        // missing and break a run even when logged.
        val dailyRecordEntryCopy = allDailyRecords?.filter { entry ->
            val dailyDate = DateUtils.normalizeDate(entry.value.dailyRecord.fetchRealRegistrationDate(userID))
            val pivotDate = DateUtils.normalizeDate(date)
            dailyDate.time <= pivotDate.time
        }
        // With no initDate the count starts at the normalized account creation date;
        // accountCreationDate is lateinit and throws if it was never set.
        var pivotDate = initDate?.let { DateUtils.normalizeDate(it) } ?: DateUtils.normalizeDate(accountCreationDate)
        val todayDate = todayMillis()
        var count = 0
        // Walks one day at a time from the start date through today; countList keeps every run
        // length seen, and the maximum of it is the result.
        while (pivotDate.compareToToday() <= 0) {
            val key = DailyRecordModel.generateDailyRecordIDModel(pivotDate, userID)
            val dailyRecord = dailyRecordEntryCopy?.get(key)?.dailyRecord
            // Read before the branches so the today check below can tell an empty record from one
            // with calories.
            val alreadyEat: Boolean = (dailyRecord?.mealProgress?.consumedCalories ?: 0.0) > 0
            if (dailyRecord != null) {
                if (dailyRecord.mealProgress.consumedCalories > 0) {
                    count++
                    Log.d(
                        "fetchBestLoggedStreak",
                        " COUNT " + count
                    )
                    countList.add(count)
                } else if (dailyRecord.mealProgress.fixedStatus != null) {
                    count++
                    Log.d("fetchBestLoggedStreak", " COUNT " + count)
                    countList.add(count)
                } else if (dailyRecord.quickRecord?.let {
                        it.score >= 0 ||
                                (it.status == QuickRecordStatus.CUMPLIDO ||
                                        it.status == QuickRecordStatus.BAD ||
                                        it.status == QuickRecordStatus.GOOD_FOR_NOW)
                    } == true) {
                    count++
                    Log.d(
                        "fetchBestLoggedStreak",
                        " COUNT " + count
                    )
                    countList.add(count)
                } else if (alreadyEat || DateUtils.normalizeDate(dailyRecord.fetchRealRegistrationDate(userID)).time != todayDate) {
                    Log.d(
                        "fetchBestLoggedStreak",
                        "DAILYRECORD ELSE pivotDate " + pivotDate + " count : " + count
                    )
                    countList.add(count)
                    count = 0
                } else {
                    // Today's record with nothing logged yet does not break the streak
                    Log.d(
                       "fetchBestLoggedStreak",
                        "PASSSING TODAY " + pivotDate + " count : " + count
                    )
                    // The day is advanced here because the continue skips the shared advance at
                    // the bottom of the loop; removing this line would loop forever on today.
                    pivotDate = DateUtils.normalizeDate(DateUtils.addDays(1, pivotDate))
                    continue
                }

            } else {
                countList.add(count)
                Log.d(
                    "fetchBestLoggedStreak",
                    " DAILYRECORD  pivotDate " + pivotDate + " count :x " + count
                )
                count = 0
            }

            pivotDate = DateUtils.normalizeDate(DateUtils.addDays(1, pivotDate))
        }
        // The run still open when the loop ends (typically the one reaching today) is recorded
        // here, since it was never closed by a broken day.
        countList.add(count)
        // Example: logged, logged, missing, logged, logged, logged gives countList entries up to
        // 2, then 2, then up to 3, so the result is 3. With no days in range the list holds only
        // 0.
        return countList.maxOrNull() ?: 0
    }

    fun fetchBmr(caloriesToAdjust: Boolean, context: Context): Double {
        return if (caloriesToAdjust) {
            // The adjustment is added only when requested; a missing preference adds 0.0, leaving
            // the plain default value.
            defaultBmr(context) + (preferences?.caloriesAndMacrosPreference?.caloriesToAdjust
                ?: 0.0)
        } else defaultBmr(context)
    }

    /**
     * Matches by normalized registration date against today, so the first record of today wins if
     * several are present.
     */
    fun fetchCurrentDailyRecord(dailyRecords: List<DailyRecord>): DailyRecord? {
        return dailyRecords.firstOrNull { dailyRecord ->
            DateUtils.normalizeDate(dailyRecord.fetchRealRegistrationDate(userID)).time == todayMillis()
        }
    }

    fun fetchCurrentPhase(): PhaseInfo {
        val phases = PhaseInfo.phases
        // Without a stored phase start the phase is assumed to have begun 30 days ago. Diet must
        // be non-null here or this throws.
        val startDate = this.diet!!.phaseStartDateUTC?.let { DateUtils.toSystemZoneFromUtc(it) } ?: dateFromOffset(-30)
        val currentDate = Date()
        val goal = WeightGoal.fromGoal(this.diet!!.goal)
        return createWeightGoalSummary(
            startDate,
            currentDate,
            goal,
            this.diet!!.initialWeight,
            getLastWeightBeforeToday().value ?: 0.0,
            this.diet!!.targetWeight
        )
    }

    fun fetchCurrentPhisicalLevelName(context: Context): String {
        // An unmatched or missing activity level falls back to the desk-job label instead of
        // failing.
        val physicalActivityLevel = PhysicalActivityLevel.values().find {
            it.level == preferences?.exercisePreferences?.phyisicalActivityLevel
        }?.labelResId ?: R.string.fixed_and_desk_jobs

        return context.getString(physicalActivityLevel)

    }

    fun fetchDatabaseLanguageString(context: Context): String {
        // Only the Spanish and English codes are accepted, compared case-insensitively; any other
        // value throws InconsistentData, and a null language throws a null-pointer exception.
        when (databaseLanguage!!.uppercase(Locale.ROOT)) {
            LanguageHelper.SPANISH -> return context.getString(R.string.spanish)
            LanguageHelper.ENGLISH -> return context.getString(R.string.english)
            else -> throw Failure.InconsistentData()
        }
    }

    fun fetchDeficit(currentDailyRecord: DailyRecord): Double {
        // Both preferences and caloriesAndMacrosPreference must be set or this throws. Example:
        // base 2000 plus 300 eaten, times 0.2, gives 460.
        return (preferences!!.caloriesAndMacrosPreference!!.baseCalories
                + fetchEat(currentDailyRecord))
            .times(preferences!!.caloriesAndMacrosPreference!!.calorieDeficitPercentage)
    }

    fun fetchEat(currentDailyRecord: DailyRecord): Double {
        // An explicit eat value in the target configuration takes priority over anything derived
        // from exercise.
        return preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration?.eat
        ?: if (preferences?.exercisePreferences?.setting == ExerciseLevel.EASY.levelValueString) {
            (currentDailyRecord.exercises.filterIsInstance<DefaultExercise>()
                .find {
                    // At the easy setting the burned calories come from today's default exercise
                    // matching the activity level; if none is found a new default is built, which
                    // requires preferences to be non-null.
                    it.physicalActivityLevel == preferences?.exercisePreferences?.phyisicalActivityLevel
                } ?: DefaultExercise.fetchNewDefaultExercise(preferences!!, false)).burnedCalories

        } else currentDailyRecord.recurrentExerciseAverage()
    }
}
