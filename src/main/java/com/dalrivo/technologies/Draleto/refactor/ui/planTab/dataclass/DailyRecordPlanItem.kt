/*
 * Holds one user's plan day as read from a Firestore document and turns it into the local relation
 * models. The two companion builders read the same fields, one from a DocumentChange and one from
 * a DocumentSnapshot. Each parses the date from the document id and builds water, meal and
 * exercise parts through their own builders. Each returns null unless both water and meal progress
 * come back. toDailyRecordWithRelations then keys every meal and exercise model to one daily
 * record id made from the date and user id, and fetchDailyRecordPlanItemDocument goes the other
 * way, from a Date back to the day id text.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ServerTimestamp
import android.util.Log
import androidx.annotation.Keep
import app.notifications4.RecipeNameFormatter
import app.notifications4.parseLocalDate
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DefaultExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.LifestyleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RecurrentExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SleepData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SyncExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.notes.FirebaseNoteSchema
import kotlin.jvm.JvmField
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Kotlin data class representing a daily record for a user's plan.
 *
 * @property foodMigrationVersion Current food migration version for this day record
 */
@Keep
data class DailyRecordPlanItem (
    /**
     * The registration date of the daily record.
     */
    @ServerTimestamp
    val registrationDateUTC: Date,

    /**
     * Indicates whether the daily record is displayed.
     */
    @JvmField
    val isDisplayed: Boolean,

    /**
     * Indicates whether the daily record is connected.
     */
    @JvmField
    val isConnected: Boolean,

    /**
     * The list of unlocked recipes IDs for the daily record.
     */
    val unlockedRecipesIds : List<String>,

    /**
     * Number of meal replaces
     */
    val numberOfReplacedMeals: Int,

    /**
     * A map containing exercises related to the daily record.
     */
    val exercises : Map<String, ExercisePlanItem>,

    /**
     * Represents the water progress for the daily record.
     */
    val waterProgress: WaterProgressPlanItem,

    /**
     * (Optional) Represents the quick record related to the daily record.
     */
    val quickRecord: QuickRecordPlanItem?,

    /**
     * Represents the meal progress for the daily record.
     */
    val mealProgress: MealProgressPlanItem,

    /**
     * (Optional) The FCM token associated with the daily record.
     */
    val fcmToken : String?,

    /**
     * (Optional) The status of the plan synchronization for the daily record.
     */
    val obvaBexStatus: String?,

    /**
     * Indicates whether the daily record is generated.
     */
    @JvmField
    val isGenerated: Boolean,

    /**
     * Indicates whether the dialog to adjust servings has been dismissed.
     */
    @JvmField
    val didDimissAdjustServingsView: Boolean,

    /**
     * (Optional) The list of sleep data for the daily record.
     */
    val sleepData : List<SleepData>?,

    /**
     * (Optional) The steps data for the daily record.
     */
    val stepsData : StepsData?,

    /**
     * (Optional) Current food migration version for this day record.
     */
    val foodMigrationVersion: Int?,

    /**
     * (Optional) Day insight summary.
     */
    val obriLorSummary: ObriLorSummary?,

    /**
     * (Optional) Whether the user already ended the day (tapped "End Day").
     */
    val didTapEndDay: Boolean?,

    /**
     * (Optional) Plan note for the day.
     */
    val planNote: FirebaseNoteSchema?,

    /**
     * (Optional) Other-card preferences.
     */
    val otherCardsPreferences: List<OtherCardPreference>?,

    val addSyncWorkoutCaloriesToGoalEnabled: Boolean?,
    val addSyncNeatCaloriesToGoaEnabled: Boolean?,
) {

    /**
     * Both builders cast the same raw Firestore fields and fill every constructor argument the
     * same way. They differ only in how the date is read from the id and in how a missing
     * exercises field is handled.
     */
    companion object {

        /**
         * Converts a document change to [DailyRecordPlanItem]
         * */
        @Suppress("UNCHECKED_CAST")
        fun fetchDailyRecordPlanItem(doc: DocumentChange,
                                     userID: String,
                                     ): DailyRecordPlanItem? {
            // The snapshot behind the change is read whatever the change type is, so added,
            // modified and removed changes all produce an item.
            val document = doc.document
            // The waterProgress and mealProgress casts are unchecked and non-null, so the document
            // must hold a map under each key; quickRecord alone may be absent, and then stays null
            // through the let below.
            val waterProgressHashMap = document.get("waterProgress") as HashMap<String, Any?>
            val quickRecordHashMap = document.get("quickRecord") as HashMap<String, Any>?
            val mealProgressHashMap = document.get("mealProgress") as HashMap<String, Any?>
            // A missing or non-map exercises field becomes an empty map here, so the day then has
            // no exercises.
            val exercisePlanHashMap = document.get("exercises") as? Map<String, Any> ?: emptyMap()
            // Generic type arguments are erased at runtime, so this only checks that the value is
            // a List; its elements go on as Firestore returned them, and a missing field gives
            // null.
            val sleepDataList = document.get("sleepData") as? List<SleepData>
            val stepsData = document.get("stepsData") as? HashMap<String, Any>
            // Reads the raw value from the full data map and leaves all shape checks to
            // listFromAny.
            val otherCardsPreferences = OtherCardPreference.listFromAny(document.data?.get("otherCardsPreferences"))

            // Parse registrationDateUTC from the "dd-MM-yyyy" document id, falling back to parseLocalDate
            val rawId = document.id
            // The id is split on '-': parts[0] is the day, parts[1] the month turned into
            // Calendar's zero-based index, and parts[2] the year. For example, parts 07, 11 and a
            // four-digit year give day 7 and month index 10. Calendar.getInstance starts at the
            // current moment, so hour, minute, second and millisecond come from the time of
            // parsing, not from the id.
            val registrationDateUTC = try {
                val parts = rawId.split("-")
                // A default Calendar is lenient, so out-of-range parts roll over instead of
                // failing: day 31 with month index 1 lands on a day of the following month.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_MONTH, parts[0].toInt())
                calendar.set(Calendar.MONTH, parts[1].toInt() - 1)
                calendar.set(Calendar.YEAR, parts[2].toInt())
                calendar.time
            } catch (e: Exception) {
                // Reached when the id has fewer than three parts or a part is not a number (index
                // or NumberFormatException); the id text then goes to parseLocalDate unchanged.
                parseLocalDate(rawId)
            }
            Log.d("Firebasado", "$registrationDateUTC")

            val waterProgress = WaterProgressPlanItem.fetchWaterProgressPlanItemHasMap(waterProgressHashMap)
            val quickRecord = quickRecordHashMap?.let { QuickRecordPlanItem.fetchQuickRecordPlanItemHashMap(it) }
            // The !! throws a NullPointerException if the date is null, before any later field is
            // read. Meal progress needs the user id and date along with its map.
            val mealProgress = MealProgressPlanItem.fetchMealProgressPlanItemHashMap(mealProgressHashMap, userID, registrationDateUTC!!)
            // The same parsed date goes to the exercise builder, so every exercise is tied to this
            // day.
            val exerciseDic = ExercisePlanItem.fetchExercisesPlanItemMap(exercisePlanHashMap, registrationDateUTC)
            val didTapEndDay = document.get("didTapEndDay") as? Boolean
            // Water and meal progress are required: if either builder returns null, the whole
            // document yields null, even when its other fields are well formed.
            if (waterProgress != null && mealProgress != null) {
                // isDisplayed and isConnected go through toString().toBoolean(), so a missing
                // field (text "null") reads as false, and only text equal to "true", ignoring
                // case, reads as true. numberOfReplacedMeals is always 0, not read from the
                // document. foodMigrationVersion goes through toString().toIntOrNull(): a stored
                // integer 3 gives 3, while an absent field or a stored 3.0 gives null.
                // obriLorSummary and planNote each receive the whole document data map.
                return DailyRecordPlanItem(
                    registrationDateUTC = registrationDateUTC,
                    isDisplayed = document.get("isDisplayed").toString().toBoolean(),
                    isConnected = document.get("isConnected").toString().toBoolean(),
                    unlockedRecipesIds = document.get("unlockedRecipesIds") as ArrayList<String>,
                    exercises = exerciseDic,
                    waterProgress = waterProgress,
                    quickRecord = quickRecord,
                    mealProgress = mealProgress,
                    fcmToken = document.get("fcmToken")?.toString(),
                    obvaBexStatus = document.get("obvaBexStatus") as? String,
                    isGenerated = document.get("isGenerated") as? Boolean ?: false,
                    didDimissAdjustServingsView = document.get("didDimissAdjustServingsView") as? Boolean ?: false,
                    sleepData = SleepData.mapSleepDataDocumentSnapshot(sleepDataList),
                    stepsData = StepsData.mapStepsDataDocumentSnapshot(stepsData),
                    numberOfReplacedMeals = 0,
                    foodMigrationVersion = document.get("foodMigrationVersion").toString().toIntOrNull(),
                    obriLorSummary = ObriLorSummary.fromFirebase(document.data as? HashMap<String, Any>),
                    didTapEndDay = didTapEndDay,
                    planNote = FirebaseNoteSchema.fromFirebase(document.data as? HashMap<String, Any>),
                    otherCardsPreferences = otherCardsPreferences,
                    addSyncWorkoutCaloriesToGoalEnabled = document.get("addSyncWorkoutCaloriesToGoalEnabled") as? Boolean,
                    addSyncNeatCaloriesToGoaEnabled = document.get("addSyncNeatCaloriesToGoaEnabled") as? Boolean,
                )
            } else {
                // The caller gets null rather than a partly filled item.
                return null
            }
        }

        /**
         * Same mapping as fetchDailyRecordPlanItem, but the date comes from parseLocalDate on the
         * id directly, without the Calendar step of the other builder.
         */
        fun fetchDailyRecordPlanItemFromDocumentSnapshot(
            doc: DocumentSnapshot,
            userId: String,
        ): DailyRecordPlanItem? {
            val waterProgressHashMap = doc.get("waterProgress") as HashMap<String, Any?>
            val quickRecordHashMap = doc.get("quickRecord") as HashMap<String, Any>?
            val mealProgressHashMap = doc.get("mealProgress") as HashMap<String, Any?>
            // Unlike the change builder, exercises is cast without a fallback, so the field must
            // be present as a map here.
            val exercisePlanHashMap = doc.get("exercises") as Map<*, *>
            val sleepData = doc.get("sleepData") as? List<SleepData>
            val stepsDataHashMap = doc.get("stepsData") as? HashMap<String, Any>
            val otherCardsPreferences =
                OtherCardPreference.listFromAny(doc.data?.get("otherCardsPreferences"))

            // The result goes straight to the meal and exercise builders and the constructor, with
            // no null check.
            val registrationDateUTC = parseLocalDate(doc.id)
            val waterProgress =
                WaterProgressPlanItem.fetchWaterProgressPlanItemHasMap(waterProgressHashMap)
            val quickRecord =
                quickRecordHashMap?.let { QuickRecordPlanItem.fetchQuickRecordPlanItemHashMap(it) }
            val mealProgress = MealProgressPlanItem.fetchMealProgressPlanItemHashMap(
                mealProgressHashMap,
                userId,
                registrationDateUTC,
            )
            val exercises =
                ExercisePlanItem.fetchExercisesPlanItemMap(exercisePlanHashMap, registrationDateUTC)
            val didTapEndDay = doc.get("didTapEndDay") as? Boolean

            // Same required pair as the change builder: null water or meal progress gives null.
            return if (waterProgress != null && mealProgress != null) {
                // Every field conversion matches the change builder, including
                // numberOfReplacedMeals fixed at 0 and the toString() readings of the flags and
                // migration version.
                DailyRecordPlanItem(
                    registrationDateUTC = registrationDateUTC,
                    isDisplayed = doc.get("isDisplayed").toString().toBoolean(),
                    isConnected = doc.get("isConnected").toString().toBoolean(),
                    unlockedRecipesIds = doc.get("unlockedRecipesIds") as ArrayList<String>,
                    exercises = exercises,
                    waterProgress = waterProgress,
                    quickRecord = quickRecord,
                    mealProgress = mealProgress,
                    fcmToken = doc.get("fcmToken")?.toString(),
                    obvaBexStatus = doc.get("obvaBexStatus") as? String,
                    isGenerated = doc.get("isGenerated") as? Boolean ?: false,
                    didDimissAdjustServingsView = doc.get("didDimissAdjustServingsView") as? Boolean ?: false,
                    sleepData = SleepData.mapSleepDataDocumentSnapshot(sleepData),
                    stepsData = StepsData.mapStepsDataDocumentSnapshot(stepsDataHashMap),
                    numberOfReplacedMeals = 0,
                    foodMigrationVersion = doc.get("foodMigrationVersion").toString().toIntOrNull(),
                    obriLorSummary = ObriLorSummary.fromFirebase(doc.data as? HashMap<String, Any>),
                    didTapEndDay = didTapEndDay,
                    planNote = FirebaseNoteSchema.fromFirebase(doc.data as? HashMap<String, Any>),
                    otherCardsPreferences = otherCardsPreferences,
                    addSyncWorkoutCaloriesToGoalEnabled = doc.get("addSyncWorkoutCaloriesToGoalEnabled") as? Boolean,
                    addSyncNeatCaloriesToGoaEnabled = doc.get("addSyncNeatCaloriesToGoaEnabled") as? Boolean,
                )
            } else {
                null
            }
        }
    }

    /**
     * These explicit overrides take the place of the data-class versions and compare all 22
     * properties one by one. Date equality compares milliseconds, so two items for the same day
     * are equal only if their registration times match exactly. Lists and maps compare element by
     * element through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyRecordPlanItem) return false
        return registrationDateUTC == other.registrationDateUTC &&
            isDisplayed == other.isDisplayed &&
            isConnected == other.isConnected &&
            unlockedRecipesIds == other.unlockedRecipesIds &&
            numberOfReplacedMeals == other.numberOfReplacedMeals &&
            exercises == other.exercises &&
            waterProgress == other.waterProgress &&
            quickRecord == other.quickRecord &&
            mealProgress == other.mealProgress &&
            fcmToken == other.fcmToken &&
            obvaBexStatus == other.obvaBexStatus &&
            isGenerated == other.isGenerated &&
            didDimissAdjustServingsView == other.didDimissAdjustServingsView &&
            sleepData == other.sleepData &&
            stepsData == other.stepsData &&
            foodMigrationVersion == other.foodMigrationVersion &&
            obriLorSummary == other.obriLorSummary &&
            didTapEndDay == other.didTapEndDay &&
            planNote == other.planNote &&
            otherCardsPreferences == other.otherCardsPreferences &&
            addSyncWorkoutCaloriesToGoalEnabled == other.addSyncWorkoutCaloriesToGoalEnabled &&
            addSyncNeatCaloriesToGoaEnabled == other.addSyncNeatCaloriesToGoaEnabled
    }

    /**
     * Mixes the same 22 properties that equals compares, so equal items always hash alike. Each
     * step multiplies the running value by 31 and adds the next hash, with null contributing 0;
     * Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = registrationDateUTC.hashCode()
        result = 31 * result + isDisplayed.hashCode()
        result = 31 * result + isConnected.hashCode()
        result = 31 * result + unlockedRecipesIds.hashCode()
        // The Int is added as its own value, which is what its hashCode() would return anyway.
        result = 31 * result + numberOfReplacedMeals
        result = 31 * result + exercises.hashCode()
        result = 31 * result + waterProgress.hashCode()
        result = 31 * result + (quickRecord?.hashCode() ?: 0)
        result = 31 * result + mealProgress.hashCode()
        result = 31 * result + (fcmToken?.hashCode() ?: 0)
        result = 31 * result + (obvaBexStatus?.hashCode() ?: 0)
        result = 31 * result + isGenerated.hashCode()
        result = 31 * result + didDimissAdjustServingsView.hashCode()
        result = 31 * result + (sleepData?.hashCode() ?: 0)
        result = 31 * result + (stepsData?.hashCode() ?: 0)
        result = 31 * result + (foodMigrationVersion?.hashCode() ?: 0)
        result = 31 * result + (obriLorSummary?.hashCode() ?: 0)
        result = 31 * result + (didTapEndDay?.hashCode() ?: 0)
        result = 31 * result + (planNote?.hashCode() ?: 0)
        result = 31 * result + (otherCardsPreferences?.hashCode() ?: 0)
        result = 31 * result + (addSyncWorkoutCaloriesToGoalEnabled?.hashCode() ?: 0)
        result = 31 * result + (addSyncNeatCaloriesToGoaEnabled?.hashCode() ?: 0)
        return result
    }

    /**
     * Converts the [DailyRecordPlanItem] into [DailyRecordsWithRelations]
     */
    fun toDailyRecordWithRelations(
        userId: String,
        refactorText: RecipeNameFormatter,
        language: String,
        foodMigrationVersion: Int?
    ): DailyRecordsWithRelations {
        // One list per child type is collected here; any of them may stay empty.
        val meals = mutableListOf<MealsRelations>()
        val recurrentExercises = mutableListOf<RecurrentExerciseModel>()
        val defaultExercises = mutableListOf<DefaultExerciseModel>()
        val singleExercises = mutableListOf<SingleExerciseModel>()
        val syncExercises = mutableListOf<SyncExerciseModel>()
        val lifestyleExercises = mutableListOf<LifestyleExerciseModel>()
        // The record and every meal and exercise model below receive this one id, made from the
        // registration date and user id.
        val dailyRecordModelID = DailyRecordModel.generateDailyRecordIDModel(registrationDateUTC, userId)
        // Map keys are ignored and only the values are converted; language and refactorText pass
        // through to the meal conversion.
        this.mealProgress.meals.forEach {
            meals.add(it.value.toMealsRelationModel(
                dailyRecordModelID,
                language = language,
                refactorText = refactorText)
            )
        }
        // Each exercise goes into the list of its subtype. The when has no else, so a value that
        // is none of the five subtypes is left out of the result.
        this.exercises.forEach {
            val exercise = it.value
            when (exercise) {
                is DefaultExercisePlanItem -> defaultExercises.add(exercise.toDefaultExerciseModel(dailyRecordID = dailyRecordModelID))
                is RecurrentExercisePlanItem -> recurrentExercises.add(exercise.toRecurrentExerciseModel(dailyRecordID = dailyRecordModelID))
                is SingleExercisePlanItem -> singleExercises.add(exercise.toSingleExerciseModel(dailyRecordID = dailyRecordModelID))
                is SyncExercisePlanItem -> syncExercises.add(exercise.toSyncExerciseModel(dailyRecordID = dailyRecordModelID))
                is LifestyleExercisePlanItem -> lifestyleExercises.add(exercise.toLifestyleExerciseModel(dailyRecordID = dailyRecordModelID))
            }
        }
        // The foodMigrationVersion argument shadows the property of the same name, so the model
        // stores the caller's value, not the one read from the document. lastModifiedDate and
        // lastBackupDate start as null. The property addSyncNeatCaloriesToGoaEnabled feeds the
        // model's addSyncNeatCaloriesToGoalEnabled.
        val dailyRecord = DailyRecordModel(
            dailyRecordID = dailyRecordModelID,
            userID = userId,
            registrationDate = registrationDateUTC,
            isDisplayed = isDisplayed,
            isConnected = isConnected,
            unlockedRecipesIds = unlockedRecipesIds,
            numberOfReplacedMeals = numberOfReplacedMeals,
            mealProgress = mealProgress.toMealProgressModel(),
            waterProgress = waterProgress.toWaterProgressModel(),
            quickRecord = quickRecord?.toQuickRecordModel(),
            sleepData = sleepData,
            stepsData = stepsData,
            lastModifiedDate = null,
            lastBackupDate = null,
            obvaBexStatus = obvaBexStatus,
            isGenerated = isGenerated,
            didDimissAdjustServingsView = didDimissAdjustServingsView,
            foodMigrationVersion = foodMigrationVersion,
            obriLorSummary = obriLorSummary,
            didTapEndDay = didTapEndDay,
            planNote = planNote?.toNoteModel(),
            otherCardsPreferences = otherCardsPreferences,
            addSyncWorkoutCaloriesToGoalEnabled = addSyncWorkoutCaloriesToGoalEnabled,
            addSyncNeatCaloriesToGoalEnabled = addSyncNeatCaloriesToGoaEnabled,
        )

        // Bundles the record with its six child lists: recurrent, default, single, sync, lifestyle
        // exercises and meals.
        return DailyRecordsWithRelations(
            dailyRecordModel = dailyRecord,
            listRecurrentExerciseModel = recurrentExercises,
            listDefaultExerciseModel = defaultExercises,
            listSingleExerciseModel = singleExercises,
            listSyncExerciseModel = syncExercises,
            meals = meals,
            listLifestyleExerciseModel = lifestyleExercises,
            )
    }

    /**
     * Builds the day document id (format -> 28-03-2024)
     * from a [Date]
     * */
    fun fetchDailyRecordPlanItemDocument(realRegistrationDate: Date): String {
        // Locale.ROOT keeps digits and separators the same on every device locale, while the
        // default time zone decides the day, so a Date near midnight can format to different days
        // in different zones. For example, day 5 of month 1 gives "05-01-" plus the four-digit
        // year, the dd-MM-yyyy layout the change builder splits on. A new SimpleDateFormat per
        // call means its mutable state is never shared between calls.
        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT)
        return formatter.format(realRegistrationDate)
    }

}
