/*
 * Holds the app's user as one serializable data class, together with the calculations that read
 * it: energy needs, weight goals, logging streaks and weights in the chosen unit.
 * fetchUserDocumentSnapshot builds a user from its Firestore document. It fills a UserModel and
 * turns it into a User, using the preferences read from the same document. toModel goes the other
 * way, and saveDataToPrefs stores that model as JSON. The calorie methods form a chain:
 * getLastWeightForCalculation feeds defaultBmr, fetchBmr adds the adjustment, fetchTef and
 * fetchNeat take fixed shares of it, fetchTdeeWithCustomCalories sums them with exercise, and
 * fetchTargetCalories applies the goal's deficit or surplus and writes the result back into the
 * preferences. Many members force-unwrap preferences or its calories-and-macros part, so they
 * throw on a user whose preferences are not loaded.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PerfectWeek
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PurchaseToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import app.notifications4.toArrayList
import java.io.Serializable
import java.util.Date
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.CustomExercise
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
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
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import java.util.Locale
import androidx.annotation.DrawableRes
import com.google.firebase.auth.FirebaseAuth
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.StreakLoggedDaysRepsonse
import app.meal.CategoryLabel
import app.migrations.AppPreferences
import java.util.Calendar
import app.util.UnitConverter
import app.notifications4.daysBetween
import app.notifications4.endOfDay
import app.notifications4.toDayPrecision
import app.meal.Gender
import bundles.BundleUtils
import app.permission.UserSession
import kotlin.math.absoluteValue
import android.content.SharedPreferences
import com.google.gson.Gson
import app.notifications4.addDays
import app.notifications4.getWeekBounds
import app.notifications4.startOfDay
import app.notifications4.toSystemZoneFromUtc
import storage.PreferencesProvider
import kotlin.text.Regex
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.TargetCaloriesConfiguration
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DietModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.PreferencesWithRelations
import app.planner.ShortCutFactory
import app.meal.LanguageConstants
import com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList.ShoppingListModel
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import kotlin.math.log10

@Keep
data class User(

    val userID: String,

    var name: String,

    var email: String,

    var birthday: Date,

    var height: Int,

    var gender: String,

    var country: String,

    var pictureURL: String,

    var isFreelancer: Boolean,

    var isPremium: Boolean,

    var accountCreationDate: Date,

    var language: String,

    var databaseLanguage: String,

    var weights: List<Weight>,

    var preferences: Preferences?,

    var bodyMeasures: List<ZalreTec>,

    val medals: List<Medal>,

    var diet: Diet,

    var interestFood: List<Int> = mutableListOf(),

    var interestActivities: List<Int> = mutableListOf(),

    var fenroMex: ArrayList<FenroMexModel> = arrayListOf(),

    var description: String? = null,

    var urlInstagram: String? = null,

    var urlTiktok: String? = null,

    var urlYoutube: String? = null,

    var urlFacebook: String? = null,

    var selectedPlannerFoods: ArrayList<String> = arrayListOf(),

    var selectedPlannerFoodToFilter: ArrayList<String>,

    val shoppingList: ShoppingList,

    val firebaseToken: List<String>,

    val purchaseToken: List<PurchaseToken>,

    var referralID: String,

    val lastDailyRecordsBackupDate: Date?,

    var obvaBexID: String,

    var selectedPlannerFoodsBreakfast: ArrayList<String>,

    var selectedPlannerFoodsMidMorning: ArrayList<String>,

    var selectedPlannerFoodsLunch: ArrayList<String>,

    var selectedPlannerFoodsMidAfternoon: ArrayList<String>,

    var selectedPlannerFoodsDinner: ArrayList<String>,

    var shortCuts: List<ShortCut>,

    var useCase: String?,

    var activationState: String?,

    var androidAccountCreationVersionCode: Int?,

    var iOSAccountCreationBuild: Int?,

    var usedFeatures: List<String>,

    var perfectWeeks: List<PerfectWeek>?,

    var lastPurchaseDate: Date?,

    val progressCardsOrder: List<String>?,

    val nutritionScoreUpdateDateUTC: Date?,

    val nutrientsOrder: List<String>?,

    val customNoteTags: List<NoteTag.CustomTag>
): Serializable {

    // Properties declared in the class body, from here on, are outside the constructor. A
    // data-class copy() starts them at their initial values, and the hand-written equals, hashCode
    // and toString below leave all of them out.
    private var currentTeamReferencePath = ""

    /**
     * This user, under the name RechangeFoodFragment reads on its cached user (BaseFragment.mUserViewModel, the
     * menu's switchedData value) to update its tutorial flags in place.
     */
    val currentUser: User get() = this

    /**
     * Guess: the user's general tutorial flags, that RechangeFoodFragment reads and sets on its cached user once a
     * tutorial bubble was shown; they are kept in memory only.
     */
    val general: General = General()

    /** The tutorial flags of [general]: false until the bookmark (rechange) or the added-meal bubble was shown. */
    class General(var bookmarkTutorialRechage: Boolean = false, var addMealTutorial: Boolean = false)

    /**
     * Guess: a food the voice log is given with the recording (AuthRepository2.processVoiceRecording hands the
     * list on as the custom foods of fetchListToRecyclerDummyMealV2), so it is a [Food].
     */
    typealias ItemToAvoid = com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

    // Shared by every instance: threshold constants, the sample user, the fat-percentage formula,
    // the document parser and the purchase-identity setup.
    companion object{
        /**
         * Lower and upper bounds of this ratio. The lower one, 18.5, is also the factor that
         * weightLower multiplies by height squared in metres.
         */
        const val IMC_LOWER = 18.5
        const val IMC_UPPER = 25.0
        /**
         * Height tiers in cm. fetchUserHeightForPlannerManager uses the same edges as literals: up
         * to 159, 160 to 180, and above 180.
         */
        const val HEIGHT_MEDIUM = 160
        const val HEIGHT_TALL = 180
        /**
         * Date patterns, one day-first with digits and one with a month name first.
         */
        const val DATE_ESP_FORMAT = "dd/MM/yyyy"
        const val DATE_US_FORMAT = "MMM dd yyyy"
        /**
         * These fractions are the same values that percentageDeficitRecomended returns as literals
         * for "Lento", "Recomendado" and "Acelerado": 0.15/0.25/0.35 when losing and
         * 0.05/0.15/0.25 when gaining.
         */
        const val SLOW_DEFICIT = 0.15
        const val RECOMMENDED_DEFICIT = 0.25
        const val FAST_DEFICIT = 0.35
        const val SLOW_SUPERAVIT = 0.05
        const val RECOMMENDED_SUPERAVIT = 0.15
        const val FAST_SUPERAVIT = 0.25

        // Sample user filled with placeholder data
        val dummyUser = User(
            userID = "abcde",
            name = "Alex Sample",
            email = "alex.sample@example.com",
            birthday = dateFromOffset(9000),
            height = 180,
            gender = "Hombre",
            country = "IT",
            pictureURL = "https://example.com/images/profiles/alex_sample.jpg",
            isFreelancer = false,
            isPremium = true,
            accountCreationDate = dateFromOffset(-120),
            language = "it",
            databaseLanguage = "it",
            weights = emptyList(),
            preferences = Preferences.preferencesDummy,
            bodyMeasures = emptyList(),
            medals = emptyList(),
            diet = Diet(
                creationDate = dateFromOffset(-360),
                isPlannerOn = true,
                requireUpdatePlan = false,
                plannerSuggestionType = 1,
                isUsingEquivalentServingSizes = false,
                numberOfMeals = 4,
                goal = "Perder Peso",
                targetWeight = 80.0,
                initialWeight = 85.0,
                weightChangeVelocity = "Recomendado",
                selectedMealTypes = arrayListOf(0, 1, 2, 4),
                mealProportions = MealProportions.fetchArrayMealPropotionsByDefaultValues(
                    arrayListOf(0, 1, 2, 4)
                ).toArrayList(),
                mealVarietyLevel = null,
                phaseStartDateUTC = dateFromOffset(-3)
            ),
            interestFood = listOf(101, 205, 30),
            interestActivities = listOf(1, 5, 12),
            fenroMex = arrayListOf(),
            description = "Appassionato di fitness, tecnologia e buona cucina. Cerco di migliorare ogni giorno.",
            urlInstagram = "https://instagram.com/alexsamplefit",
            urlTiktok = null,
            urlYoutube = "https://youtube.com/c/alexsamplechannel",
            urlFacebook = null,
            selectedPlannerFoods = arrayListOf("food_id_123", "recipe_id_456"),
            selectedPlannerFoodToFilter = arrayListOf("gluten_free"),
            shoppingList = ShoppingList(
                needsUpdate = false,
                startDate = Date(),
                endDate = Date()
            ),
            firebaseToken = listOf("c3R...1_TOKEN_FIREBASE...A7s"),
            purchaseToken = emptyList(),
            referralID = "ALEX-SAMPLE-REF-123",
            lastDailyRecordsBackupDate = null,
            obvaBexID = "sync-plan-xyz-98765",
            selectedPlannerFoodsBreakfast = arrayListOf("oatmeal_banana", "yogurt_nuts"),
            selectedPlannerFoodsMidMorning = arrayListOf("apple", "almonds"),
            selectedPlannerFoodsLunch = arrayListOf("chicken_salad", "rice_beans"),
            selectedPlannerFoodsMidAfternoon = arrayListOf("protein_shake"),
            selectedPlannerFoodsDinner = arrayListOf("salmon_vegetables", "lentil_soup"),
            shortCuts = emptyList(),
            useCase = "weight_loss",
            activationState = "active",
            androidAccountCreationVersionCode = 152,
            iOSAccountCreationBuild = null,
            usedFeatures = listOf("planner", "weight_tracker", "recipes_search", "shopping_list"),
            perfectWeeks = emptyList(),
            lastPurchaseDate = null,
            progressCardsOrder = emptyList(),
            nutritionScoreUpdateDateUTC = dateFromOffset(-1),
            nutrientsOrder = null,
            customNoteTags = emptyList()
        )

        /**
         * Estimates body fat from circumference measures in the same unit as height, which is in
         * cm. Any missing or non-positive height, waist or neck gives 0.0, and so does a women's
         * case without a hip value. The density term is turned into a percent with 495/d - 450 and
         * clamped at 0. Example, male, 180 cm, waist 90, neck 40: log10(50)=1.69897 and
         * log10(180)=2.25527, so d = 1.0324 - 0.32411 + 0.34858 = 1.05686 and 495/1.05686 - 450 ≈
         * 18.4%.
         */
        fun calculateFatPercentage(user: User, zalreTec: ZalreTec): Double {
            val waist = zalreTec.waist ?: 0.0
            val neck = zalreTec.neck ?: 0.0
            val hip = zalreTec.hip ?: 0.0
            val height = user.height.toDouble()

            // Validaciones básicas
            if (height <= 0 || waist <= 0 || neck <= 0) return 0.0

            // The branch depends on Gender.isMale applied to the raw gender string. Any value that
            // it does not count as male takes the hip-based branch, unlike defaultBmr, which tests
            // for "Hombre" directly.
            return if (Gender.isMale(user.gender)) {
                // Fórmula para hombres
                val diff = waist - neck
                // A waist not larger than the neck would make the logarithm's argument zero or
                // negative, so the method returns 0 before calling log10.
                if (diff <= 0) return 0.0
                val log10Diff = log10(diff)
                val log10Height = log10(height)
                val denominator = 1.0324 - 0.19077 * log10Diff + 0.15456 * log10Height
                val bodyFatPercentage = (495.0 / denominator) - 450.0
                maxOf(bodyFatPercentage, 0.0)
            } else {
                // Fórmula para mujeres
                if (hip <= 0) return 0.0
                // Women's case: waist plus hip minus neck. Example, 165 cm, waist 75, hip 100,
                // neck 33: log10(142)=2.15229 and log10(165)=2.21748, so d = 1.29579 - 0.75339 +
                // 0.49006 = 1.03246 and 495/1.03246 - 450 ≈ 29.4%.
                val diff = waist + hip - neck
                val log10Diff = log10(diff)
                val log10Height = log10(height)
                val denominator = 1.29579 - 0.35004 * log10Diff + 0.22100 * log10Height
                val bodyFatPercentage = (495.0 / denominator) - 450.0
                maxOf(bodyFatPercentage, 0.0)
            }
        }

        /**
         * The user that [document] (the user's document in "Usuarios") describes, with the
         * preferences that the same document holds. Weights, body measures and medals are kept in
         * their own collections and are not read here; the shopping list starts anew (one week).
         * A missing field gets the value a new account has; a document without a goal and without
         * a target calories configuration throws [Failure.InconsistentData], as its preferences do.
         */
        fun fetchUserDocumentSnapshot(document: DocumentSnapshot, context: Context): User {
            // Reads a list field as strings. A missing field or a non-list value gives null, and
            // each element goes through toString, so a stored number 7 becomes "7" and a null
            // element becomes "null".
            val strings = { field: String -> (document.get(field) as? List<*>)?.map { it.toString() } }
            // Only values stored as a Firestore Timestamp are read. A field of any other type
            // gives null, so the caller's fallback applies.
            val date = { field: String -> (document.get(field) as? Timestamp)?.toDate() }
            // The meal count defaults to 3 and is parsed through its text. A stored 4 reads as "4"
            // and gives 4, but text such as "4.0" throws NumberFormatException.
            val cantMeals = (document.get("cantMeals") ?: 3).toString().toInt()
            // Stored selected meals win, each string parsed with toInt. Otherwise the count
            // chooses a default: 2 gives [0, 2], 4 gives [0, 1, 2, 4], 5 gives [0, 1, 2, 3, 4],
            // and 3 or any other count gives [0, 2, 4].
            val selectedMeals = strings("selectedMeals")?.map { it.toInt() } ?: when (cantMeals) {
                2 -> listOf(0, 2)
                4 -> listOf(0, 1, 2, 4)
                5 -> listOf(0, 1, 2, 3, 4)
                else -> listOf(0, 2, 4)
            }
            // Stored proportions are parsed when present; otherwise defaults are built for the
            // selected meals. The diet's meal types are then taken from these proportions through
            // mealProportionsEnabled, not from selectedMeals directly.
            val proportions = (document.get("mealProportions") as? List<*>)
                ?.let { MealProportions.fetchMealProportionsFromHashMap(it, context) }
                ?: MealProportions.fetchArrayMealPropotionsByDefaultValues(selectedMeals, context = context)
            // The creation date prefers "fechaRegistro", then "fechaCreacion", then the current
            // time. requireUpdatePlan always starts false on load, and numeric fields are parsed
            // from their text, so an absent weight becomes 0.0 and an absent velocity becomes
            // "Recomendado".
            val diet = DietModel(
                creationDate = date("fechaRegistro") ?: date("fechaCreacion") ?: Date(),
                isPlannerOn = (document.get("planificador") ?: false).toString().toBoolean(),
                requireUpdatePlan = false,
                plannerSuggestionType = (document.get("tipoPlanner") ?: 0).toString().toInt(),
                isUsingEquivalentServingSizes = (document.get("medidasCaseras") ?: false).toString().toBoolean(),
                numberOfMeals = cantMeals,
                goal = (document.get("objetivo") ?: "").toString(),
                goalWeight = (document.get("pesoMeta") ?: 0.0).toString().toDouble(),
                initialWeight = (document.get("pesoInicial") ?: 0.0).toString().toDouble(),
                weightChangeVelocity = (document.get("velocidad") ?: "Recomendado").toString(),
                selectMealTypes = mealProportionsEnabled(proportions),
                mealProportions = proportions,
                mealVarietyLevel = document.get("mealVarietyLevel") as? String,
                phaseStartDateUTC = date("phaseStartDateUTC")
            )
            // The same id list fills both selectedPlannerFoods and selectedPlannerFoodsToFilter,
            // so a freshly loaded user starts with the two equal.
            val plannerFoods = strings("availablePlannerFoodIds").orEmpty()
            // A missing field gets an empty or default value. Height is parsed as a double and
            // truncated, so 172.9 becomes 172. Gender falls back to Gender.FEMALE.key, and
            // databaseLanguage falls back to language. The shopping list spans the current time to
            // seven days later. Purchase tokens, referral id and backup date are not read from the
            // document, and obvaBexId is the path of the stored DocumentReference or "" when there
            // is none.
            val model = UserModel(
                id = document.id,
                name = (document.get("nombre") ?: "").toString(),
                email = (document.get("correo") ?: "").toString(),
                birthday = date("fechaNacimiento") ?: Date(),
                height = document.get("altura")?.toString()?.toDoubleOrNull()?.toInt() ?: 0,
                gender = (document.get("sexo") ?: Gender.FEMALE.key).toString(),
                country = (document.get("pais") ?: "").toString(),
                pictureURL = (document.get("urlFoto") ?: "").toString(),
                isFreelancer = (document.get("freelancer") ?: false).toString().toBoolean(),
                isPremium = (document.get("premium") ?: false).toString().toBoolean(),
                accountCreationDate = date("fechaCreacion") ?: Date(),
                language = (document.get("language") ?: "").toString(),
                databaseLanguage = (document.get("databaseLanguage") ?: document.get("language") ?: "").toString(),
                dietModel = diet,
                interestFood = (document.get("interestsFoods") as? List<*>)?.mapNotNull { (it as? Number)?.toInt() }.orEmpty(),
                interestActivities = (document.get("interestsActivities") as? List<*>)?.mapNotNull { (it as? Number)?.toInt() }.orEmpty(),
                description = document.get("description") as? String,
                urlInstagram = document.get("urlInstagram") as? String,
                urlTiktok = document.get("urlTiktok") as? String,
                urlYoutube = document.get("urlYoutube") as? String,
                urlFacebook = document.get("urlFacebook") as? String,
                selectedPlannerFoods = plannerFoods,
                selectedPlannerFoodsBreakfast = strings("availableBreakfastPlannerFoods").orEmpty(),
                selectedPlannerFoodsMidMorning = strings("availableMidMorningPlannerFoods").orEmpty(),
                selectedPlannerFoodsLunch = strings("availableLunchPlannerFoods").orEmpty(),
                selectedPlannerFoodsMidAfternoon = strings("availableMidAfternoonPlannerFoods").orEmpty(),
                selectedPlannerFoodsDinner = strings("availableDinnerPlannerFoods").orEmpty(),
                selectedPlannerFoodsToFilter = plannerFoods,
                shoppingList = ShoppingListModel(needsUpdate = false, startDate = Date(), endDate = DateUtils.addDays(7, Date())),
                firebaseToken = strings("notificationTokens").orEmpty(),
                purchaseToken = emptyList(),
                referralID = "",
                lastDailyRecordsBackupDate = null,
                obvaBexId = (document.get("obvaBexReference") as? DocumentReference)?.path ?: "",
                shortcuts = ShortCutFactory.shortCutsFromMaps(document.get("shortcuts") as? ArrayList<*>, context),
                useCase = document.get("useCase") as? String,
                activationState = document.get("activationState") as? String,
                androidAccountCreationVersionCode = document.get("androidAccountCreationVersionCode")?.toString()?.toIntOrNull(),
                iOSAccountCreationBuild = document.get("iOSAccountCreationBuild")?.toString()?.toIntOrNull(),
                usedFeatures = strings("usedFeatures"),
                perfectWeeks = PerfectWeek.fetchPerfectWeeksFromHashMap(document.get("perfectWeeks") as? List<*>),
                lastPurchaseDate = date("lastPurchaseDate"),
                progressCardsOrder = strings("progressCardsOrder"),
                nutritionScoreUpdateDateUTC = date("nutritionScoreUpdateDateUTC"),
                nutrientsOrder = strings("nutrientsOrder"),
                customNoteTags = NoteTag.CustomTag.listFromFirebase(document.get("customNoteTags") as? ArrayList<HashMap<String, Any>>)
            )
            // The preferences come from the same snapshot, keyed by the document id. Per the KDoc
            // above, this is where a document without goal or target configuration throws.
            val preferences = PreferencesWithRelations(Preferences.fetchPreferencesDocumentSnapshot(document, document.id), null)
            // The model becomes the returned User through toUser, with the parsed preferences
            // attached.
            return model.toUser(preferences = preferences.toPreferences())
        }


    /**
     * Returns the one shared sample instance built when the companion was first used. Its
     * properties are mutable, so a change made through one caller is seen by every other caller.
     */
    fun getDummyUser(): User {
        return dummyUser
    }

        /**
         * Sends email and user id to Qonversion as user properties, then identifies the user there
         * by email. Only an empty email makes the user id the identity. The email property is set
         * even when it is empty.
         */
        fun setPurchaseParamaters(user: User) {

            Qonversion.shared.setUserProperty(QUserPropertyKey.Email, user.email)
            Qonversion.shared.setUserProperty(QUserPropertyKey.CustomUserId, user.userID)

            if (user.email.isEmpty()) {
                Qonversion.shared.identify(user.userID)
            }else{
                Qonversion.shared.identify(user.email)
            }



    }
    }
    // Lowest daily calorie goal: 22 per unit of the given user's calculation weight, but never
    // under 1100. Examples: 45 gives 990, which is raised to 1100; 70 gives 1540.
    private fun minimumCaloriesV2(user: User):Double{

        val safetyTDEEMinimo = 22.0
        val result = user.getLastWeightForCalculation() * safetyTDEEMinimo
        var minimumCalories = 1100
        if (result < minimumCalories) return minimumCalories.toDouble()
        return result
    }
    // Calories burned by an exercise session. The stored calculation weight cancels out of the
    // product, so the result is MET × adjusted BMR × minutes / 1440. Example: MET 8, BMR 1700, 30
    // minutes gives 8 × 1700 × 30 / 1440 = 283.3, which is returned as 283.0. Without preferences
    // or a calculation weight the result is 0.0.
    fun calculateCaloriesPerSessionWithSelectedMetric(minutes: Double, exercise: CustomExercise, context: Context): Double {
        val weightForCalculation = preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation
        Log.d("weightForCalculation", weightForCalculation.toString())
        // Obtener weight en la unidad seleccionada por el usuario
        val weight = preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation ?: return 0.0

        // With weight w this factor equals 1 / (7.2 × w). A weight of 0 makes it infinite, and the
        // later product 0 × infinity is NaN, which the NaN branch below catches.
        val conversionFactor = 0.0001388888888888889 /weight * 1000

        println(" conversion ${conversionFactor}" )
        // Obtener el factor de tasa metabólica basal (BMR)
        val factor = fetchBmr(true,context) * conversionFactor


        println("bmr ${fetchBmr(true,context)}" )
        println(" factor $factor" )

        // Calcular calorías por minuto a partir del MET del ejercicio
        val met =  exercise.met
        val caloriesMinKg = (met * factor) / 200.0

        println(" caloriesMinKg $caloriesMinKg" )

        // Calcular calorías totales basándonos en el tiempo de actividad
        println("bmr ${defaultBmr(context)}" )
        val caloriesPerSession =(weight * caloriesMinKg) *minutes
        // A NaN result is reported to Crashlytics as InconsistentData, with the exercise and the
        // intermediate values as custom keys, and the session counts as 0 calories.
        if(caloriesPerSession.isNaN()){
            FirebaseCrashlytics.getInstance()
                .recordException(Failure.InconsistentData("isNAN"))
            FirebaseCrashlytics.getInstance().setCustomKey("customExercise", exercise.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("factor", factor.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("caloriesMinKg", caloriesMinKg.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("weightForCalculation", preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation.toString())
            return 0.0
        }
        // Rounded to whole calories, with ties going up, and handed back as a Double.
        return caloriesPerSession.roundToInt().toDouble()

        }

    // Estimates the days left to reach targetWeight at the configured pace. The daily burn is the
    // stored TDEE if a target configuration exists. Otherwise it is base calories plus fetchEat of
    // the day's record, or 0 without a record. The burn times the deficit percentage, over 7700
    // and divided by (1 - fetchMassConstant), gives a weight change per day. Example: burn 2500,
    // percentage 0.25, losing: 625 / 7700 / 0.7 ≈ 0.116 per day, so 5 remaining gives 43.
    fun calculateEstimateDaysV2(
        user: User,
        targetWeight: Double,
        weightList: List<Weight>,
        currentDailyRecord: DailyRecord?,
        context: Context
    ): Int {
        user.preferences?.metricPreferences?.isImperialMassVolume
        val calBurnedPerDay =  user.preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration ?.let {  config ->
            config.tdee
        } ?: (( user.preferences?.caloriesAndMacrosPreference?.baseCalories ?: 0.0 )  +( if (currentDailyRecord == null) 0.0 else user.fetchEat(currentDailyRecord) ))
        val percentageDeficit = user.preferences?.caloriesAndMacrosPreference?.calorieDeficitPercentage ?: 0.0
        val calSurplusDeficit = abs(calBurnedPerDay * percentageDeficit)
        val weightFactor: Double = 1.0 - fetchMassConstant(user)
        // Despite its name this holds a weight change per day, not a day count. A NaN, such as
        // 0/0, ends the estimate with 0.
        val days = (calSurplusDeficit / 7700.0) / weightFactor
        if(days.isNaN()){
            return 0
        }
        // The latest entry by real registration date gives the current weight. An empty list gives
        // 0.0.
        val lastWeight = weightList.maxByOrNull { it.realRegistrationDate }?.value ?: 0.0
        val remainingWeight: Double = abs(lastWeight - targetWeight)
        if(remainingWeight.isNaN()){
            return 0
        }

        // The goal is already reached
        if ((user.diet.goal == "Ganar Peso" && lastWeight >= targetWeight) || (user.diet.goal == "Perder Peso" && lastWeight <= targetWeight))
            // Both goal names are compared as literal strings here. Any other goal never returns
            // early.
            return 0

        // A zero daily change is replaced by 1 so the division cannot be by zero. The rounded
        // estimate is clamped at 0.
        val estimatedDays = remainingWeight / (if (days == 0.0) 1.0 else days)
        if(estimatedDays.isNaN()){
            return 0
        }
        return max(estimatedDays.roundToInt(), 0)
    }

    // Resting energy from weight, height in cm and age: 10 × weight + 6.25 × height - 5 × age,
    // plus 5 for "Hombre" and minus 161 for any other gender string. Example: 80, 180 cm, 30 years
    // gives 800 + 1125 - 150 + 5 = 1780 for "Hombre" and 1614 otherwise. It throws like
    // getLastWeightForCalculation when preferences are missing, and context is not read.
    fun defaultBmr(context: Context): Double {

        val bmr = if ( gender == "Hombre") {
            (10 * getLastWeightForCalculation()) + 5 +
                    (6.25*height) - (5 * getAge())}
        else {
            (10 * getLastWeightForCalculation()) +
                    (6.25 * height) - (5 * getAge()) - 161}
        return bmr

    }

    // Compares the constructor properties one by one in declaration order and ignores every
    // property declared in the class body. hashCode hashes the same set, and the two must stay in
    // step so that equal users hash alike.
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

    // Longest run of consecutive logged days, walking one day at a time from initDate, or from the
    // account's creation day, up to today. Each day is looked up by the id that
    // generateDailyRecordIDModel builds for that day and userID, so the map must be keyed by those
    // ids. Example: logged, logged, no record, logged gives saved counts 1, 2, 2, 1 and a result
    // of 2.
    fun fetchBestLoggedStreak(
        allDailyRecords: Map<String, DailyRecordEntry>?,
        date: Date,
        userID: String,
        initDate: Date? = null
    ): Int {
        val countList = mutableListOf<Int>()
        // Records dated after date are dropped. The walk still runs to today, so each day after
        // date finds no record and resets the count.
        val dailyRecordEntryCopy = allDailyRecords?.filter { entry ->
            val dailyDate = DateUtils.normalizeDate(entry.value.dailyRecord.fetchRealRegistrationDate(userID))
            val pivotDate = DateUtils.normalizeDate(date)
            dailyDate.time <= pivotDate.time
        }
        var pivotDate = initDate?.let { DateUtils.normalizeDate(it) } ?: DateUtils.normalizeDate(accountCreationDate)
        val todayDate = todayMillis()
        var count = 0
        // Loops while compareToToday of the pivot is not positive. Every branch that goes on to
        // the next day advances the pivot by exactly one normalized day.
        while (pivotDate.compareToToday() <= 0) {
            val key = DailyRecordModel.generateDailyRecordIDModel(pivotDate, userID)
            val dailyRecord = dailyRecordEntryCopy?.get(key)?.dailyRecord
            // A day counts when something was eaten, when the meal progress has a fixed status, or
            // when a quick record has a non-negative score or one of the three listed statuses.
            // Each increment is also saved to countList, so the maximum is kept even if the run
            // never breaks.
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
                    pivotDate = DateUtils.normalizeDate(DateUtils.addDays(1, pivotDate))
                    continue
                }

            } else {
                // A day with no record at all also ends the run and resets the count.
                countList.add(count)
                Log.d(
                    "fetchBestLoggedStreak",
                    " DAILYRECORD  pivotDate " + pivotDate + " count :x " + count
                )
                count = 0
            }

            pivotDate = DateUtils.normalizeDate(DateUtils.addDays(1, pivotDate))
        }
        // The final run is saved before the maximum is taken. countList always holds at least this
        // entry, so the fallback of 0 only covers an empty list.
        countList.add(count)
        return countList.maxOrNull() ?: 0
    }

    // Resting energy, plus the stored calorie adjustment when caloriesToAdjust is true. A missing
    // adjustment adds 0.
    fun fetchBmr(caloriesToAdjust: Boolean, context: Context): Double {
        return if (caloriesToAdjust) {
            defaultBmr(context) + (preferences?.caloriesAndMacrosPreference?.caloriesToAdjust
                ?: 0.0)
        } else defaultBmr(context)
    }

    // The first record in list order whose normalized real registration date equals todayMillis(),
    // or null when none does. With duplicates for today, later ones are ignored.
    fun fetchCurrentDailyRecord(dailyRecords: List<DailyRecord>): DailyRecord? {
        return dailyRecords.firstOrNull { dailyRecord ->
            DateUtils.normalizeDate(dailyRecord.fetchRealRegistrationDate(userID)).time == todayMillis()
        }
    }

    // Builds the phase summary from the phase start date, converted from UTC to the system zone,
    // or dateFromOffset(-30) when it is unset. The latest weight up to today is used, or 0.0 when
    // that weight has no value.
    fun fetchCurrentPhase(): PhaseInfo {
        val phases = PhaseInfo.phases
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

    // Matches the stored activity level against each enum level. No match, or no preferences,
    // falls back to the desk-job label.
    fun fetchCurrentPhisicalLevelName(context: Context): String {
        val physicalActivityLevel = PhysicalActivityLevel.values().find {
            it.level == preferences?.exercisePreferences?.phyisicalActivityLevel
        }?.labelResId ?: R.string.fixed_and_desk_jobs

        return context.getString(physicalActivityLevel)

    }

    // The database language is upper-cased with Locale.ROOT, so the device locale cannot change
    // the casing. Only the two codes map to a label; any other value throws InconsistentData.
    fun fetchDatabaseLanguageString(context: Context): String {
        when (databaseLanguage!!.uppercase(Locale.ROOT)) {
            LanguageHelper.SPANISH -> return context.getString(R.string.spanish)
            LanguageHelper.ENGLISH -> return context.getString(R.string.english)
            else -> throw Failure.InconsistentData()
        }
    }

    // (base calories + exercise calories) × deficit percentage, keeping the percentage's sign.
    // Example: (2000 + 300) × 0.25 = 575. It throws when preferences or the calories-and-macros
    // part are null.
    fun fetchDeficit(currentDailyRecord: DailyRecord): Double {
        return (preferences!!.caloriesAndMacrosPreference!!.baseCalories
                + fetchEat(currentDailyRecord))
            .times(preferences!!.caloriesAndMacrosPreference!!.calorieDeficitPercentage)
    }

    // Exercise calories, chosen in order. First comes the target configuration's eat value if one
    // is stored. With the EASY setting, next come the calories of the day's default exercise at
    // the user's activity level, or of a new default exercise when the record has none. Any other
    // setting uses the record's recurring-exercise average.
    fun fetchEat(currentDailyRecord: DailyRecord): Double {
        return preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration?.eat
        ?: if (preferences?.exercisePreferences?.setting == ExerciseLevel.EASY.levelValueString) {
            (currentDailyRecord.exercises.filterIsInstance<DefaultExercise>()
                .find {
                    it.physicalActivityLevel == preferences?.exercisePreferences?.phyisicalActivityLevel
                } ?: DefaultExercise.fetchNewDefaultExercise(preferences!!, false)).burnedCalories

        } else currentDailyRecord.recurrentExerciseAverage()
    }
    // Upper limit for a goal weight, using integer math on the truncated weight. When losing it is
    // one below, so 80.7 gives 79. For any other goal it is 130%, with integer division, so 70.4
    // gives 70 × 130 / 100 = 91, but never below the truncated weightLower.
    fun fetchGoalWeightMax(lastWeight: Double): Int {
        return when (this.diet.goal) {
            WeightGoal.perderPeso -> lastWeight.toInt() - 1
            else -> if ((lastWeight.toInt() * 130 / 100) < this.weightLower.toInt()) this.weightLower.toInt() else lastWeight.toInt() * 130 / 100
        }
    }

    // Lower limit for a goal weight. When losing it is 60% of the truncated weight, kept between
    // 30 and the truncated weightLower. At 180 cm weightLower is 59.94, so 80 gives 48 and 120
    // gives 72, which is capped to 59. For any other goal it is one above the truncated weight.
    fun fetchGoalWeightMin(lastWeight: Double): Int {
        return when (this.diet.goal) {
            WeightGoal.perderPeso -> if ((lastWeight.toInt() * 60 / 100) < 30) 30 else if ((lastWeight.toInt() * 60 / 100) > this.weightLower.toInt()) this.weightLower.toInt() else lastWeight.toInt() * 60 / 100
            else -> lastWeight.toInt() + 1
        }
    }


    // Picks the gold icon for a premium user and the greyscale one otherwise.
    @DrawableRes
    fun fetchIconPremiumToFunctionalities(): Int {
        return if (this.isPremium) R.drawable.draleto_pro_icon_baseline_gold else R.drawable.draleto_pro_icon_baseline_greyscale
    }

    // Same premium choice as above, for the icon that carries text.
    @DrawableRes
    fun fetchIconPremiumToFunctionalitiesText(): Int {
        return if (this.isPremium) R.drawable.draleto_pro_text_icon_gold else R.drawable.draleto_pro_text_icon_grey
    }

    // The label follows the app language stored in AppPreferences, not this user's language field,
    // which is only printed. Upper-casing uses the default locale, and any code other than the two
    // constants throws InconsistentData.
    fun fetchLanguageString(context: Context, sharedPreferencesDraleto:AppPreferences): String {
        println("fetchLanguageString ->${this.language}")

        return when (sharedPreferencesDraleto.getAppLanguage().uppercase()) {
            LanguageHelper.es -> context.getString(R.string.spanish)
            LanguageHelper.en -> context.getString(R.string.english)
            else -> throw Failure.InconsistentData()
        }
    }

    // Share of a weight change that calculateEstimateDaysV2 divides out as (1 - share): 0.3 for
    // losing, 0.5 for gaining, and 0 otherwise, so the divisor is then 1.
    fun fetchMassConstant(user: User): Double {
        val goal = user.diet.goal
        return when (goal) {
            WeightGoal.perderPeso -> 0.3
            WeightGoal.ganarPeso -> 0.5
            WeightGoal.mantenerPeso -> 0.0
            else -> 0.0
        }
    }


    // Display name from the application context. An empty name becomes the localized no-name text
    // plus "-" and the last four characters of the id, so "abcde" ends in "-bcde". Names over 40
    // characters are cut to their first 20 plus ".. ", and names of 21 to 40 characters are
    // returned whole.
    fun fetchName(): String {
        val context = DraletoApplication.appContext
        return if (this.name.length > 40) {
            this.name.substring(0, 20) + ".. "
        } else if (this.name == "") {
            context.getString(R.string.user_without_name) + "-" + this.userID.takeLast(4)
        } else {
            this.name
        }
    }

    // Fixed 15% of resting energy. Example: BMR 1780 gives 267.
    fun fetchNeat(adjustCalories: Boolean, context: Context): Double {
        return this.fetchBmr(adjustCalories, context) * 0.15
    }

    // Proposes a new goal five units away from the latest weight, or from the target weight when
    // that weight has no value. Losing gives 5 below, gaining gives 5 above, maintaining keeps the
    // weight, and any other goal throws InconsistentData.
    @Throws(Failure.InconsistentData::class)
    fun fetchNewGoalWeight(initialWeight: Double?): Double {
        val weight = this.getLastWeight().value ?: this.diet.targetWeight
        return when (this.diet.goal) {
            WeightGoal.ganarPeso -> weight + 5
            WeightGoal.perderPeso -> weight - 5
            WeightGoal.mantenerPeso -> weight
            else -> throw Failure.InconsistentData()
        }
    }

    // Only the three planner fields go to the remote map, in insertion order. The food ids are
    // passed as a new list made by toList, so later edits to selectedPlannerFoods do not change
    // the map.
    fun fetchObvaBexUserHashMapRemote(): HashMap<String, Any?> {
        return linkedMapOf(
            "selectedMeals" to this.diet.selectedMealTypes,
            "availablePlannerFoodIds" to this.selectedPlannerFoods.toList(),
            "tipoPlanner" to this.diet.plannerSuggestionType
        )
    }

    // Counts consecutive logged days back from today and reports whether today's record is still
    // empty. Defaults for today's bounds are taken at call time, and the parameters allow fixed
    // bounds instead. An empty list gives (0, 0, false).
    fun fetchStreakLoggedDays(
        dailyRecords: List<DailyRecord>,
        todayStartMillis: Long = DateUtils.startOfDay(Date()).time,
        todayEndMillis: Long = DateUtils.endOfDay(Date()).time
    ): StreakLoggedDaysRepsonse {
        if (dailyRecords.isEmpty()) return StreakLoggedDaysRepsonse(0, 0, false)

        // Records are ordered by their id strings, newest first by that order, and anything
        // starting after today's end is dropped. Days with no record are simply absent, so a
        // missing day does not by itself end the walk; only a present record that fails both tests
        // does.
        val sortedRecords = dailyRecords
            .sortedByDescending { it.dailyRecordID }
            .filter { DateUtils.startOfDay(it.fetchRealRegistrationDate(this.userID)).time <= todayEndMillis }

        var currentStreak = 0
        var maxStreak = 0
        var isTodayComplete = false


        // La racha se corta en el primer día no registrado; hoy sin registrar no la corta.
        for (record in sortedRecords) {
            val isRecordLogged = record.mealProgress.consumedCalories > 0
            // A day counts when it has a fixed status, when its quick record is positive, or when
            // it has no quick record, some calories eaten and a non-zero target. A quick record
            // that is not positive never counts.
            if (record.mealProgress.fixedStatus != null || record.quickRecord != null && record.quickRecord?.status == CategoryLabel.positive || record.quickRecord == null && isRecordLogged && record.mealProgress.targetCalories != 0.0 && DateUtils.startOfDay(
                    record.fetchRealRegistrationDate(this.userID)
                ).time <= todayEndMillis
            ) {
                maxStreak = currentStreak
                currentStreak++
            } else if (record.quickRecord == null && !isRecordLogged && DateUtils.startOfDay(record.fetchRealRegistrationDate(this.userID)).time == todayStartMillis) {
                isTodayComplete = true
            } else {
                break
            }
        }


        return StreakLoggedDaysRepsonse(currentStreak, maxStreak, isTodayComplete)
    }


    // Daily calorie goal: base calories plus exercise calories, then the absolute deficit
    // percentage is taken off when losing or added when gaining. Example: 1800 + 300 = 2100 and
    // 25% is 525, giving 1575 when losing and 2625 when gaining. An unknown goal returns 0.0
    // without touching the preferences.
    fun fetchTargetCalories(currentDailyRecord: DailyRecord ,context: Context): Double {
        // The force-unwrap makes a user without calories-and-macros preferences throw here, before
        // anything is computed.
        val caloriesAndMacrosPreference = this.preferences?.caloriesAndMacrosPreference!!
        val baseCal = caloriesAndMacrosPreference.baseCalories
        val eat = this.fetchEat(currentDailyRecord)
        var targetCalories = baseCal + eat
        val deficitOrGain = targetCalories * abs(caloriesAndMacrosPreference.calorieDeficitPercentage)

        when (this.diet.goal) {
            WeightGoal.perderPeso -> {
                targetCalories -= deficitOrGain
            }

            WeightGoal.ganarPeso -> {
                targetCalories += deficitOrGain
            }

            WeightGoal.mantenerPeso -> {}
            else -> return 0.0
        }

        println("New target Calories $targetCalories")
        // Side effect: the result is stored as caloriesGoal in the user's preferences. Only calls
        // whose goal is one of the three known values reach this write.
        this.preferences?.caloriesAndMacrosPreference?.caloriesGoal = targetCalories
        return targetCalories
    }

    // Daily energy expenditure. A stored target configuration wins, and its TDEE is returned as
    // is, ignoring customCalories. A custom velocity ("Personalizado") with customCalories other
    // than -1 gives customCalories plus exercise. Otherwise it is BMR + TEF + NEAT + exercise,
    // which is 1.2 × adjusted BMR + exercise. Example: BMR 1780 gives 2136 plus exercise.
    fun fetchTdeeWithCustomCalories(customCalories: Double, context: Context): Double {

        if (this.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration != null) {
            val tdee =
                this.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.tdee;
            return tdee;
        }
        val tdeeWithCustomCalories = if (this.diet.weightChangeVelocity == "Personalizado" && customCalories != -1.0) {
            // Con velocidad personalizada se parte de las calorías indicadas.
            val eat = DefaultExercise.fetchEatWithPhyisicalActivityLevel(this.preferences?.exercisePreferences?.phyisicalActivityLevel ?: 1, false, null)

            customCalories + eat
        } else {
            val bmr = fetchBmr(true, context)
            val tef = fetchTef(true, context)
            val neat = fetchNeat(true, context)
            // Exercise calories come from the activity level alone, using 1 when no level is
            // stored, not from any day's record.
            val eat = DefaultExercise.fetchEatWithPhyisicalActivityLevel(
                this.preferences?.exercisePreferences?.phyisicalActivityLevel ?: 1, false, null
            )
            (bmr + tef + neat) + eat
        }
        println("tdee ->  $tdeeWithCustomCalories")
        return tdeeWithCustomCalories
    }

    // Fixed 5% of resting energy. Example: BMR 1780 gives 89.
    fun fetchTef(adjustCalories: Boolean, context: Context): Double {
        return this.fetchBmr(adjustCalories, context) * 0.05
    }

    // Counts records that start on or before today and hold any log: a quick record, any calories
    // eaten, or a fixed status. The closing 10% window test adds no case beyond the calories-eaten
    // test.
    fun fetchTotalDaysLogged(dailyRecords: List<DailyRecord>): Int {

        val totalDaysLogged = dailyRecords.filter {
            return@filter DateUtils.startOfDay(it.fetchRealRegistrationDate(this.userID)).compareToToday() <= 0

        }.count {
            val targetCaloriesFrom10PercentLess = it.mealProgress.targetCalories * 0.9
            val targetCaloriesFrom10PercentMore = it.mealProgress.targetCalories * 1.1

            val isDayLogged =
                it.quickRecord != null || it.mealProgress.consumedCalories > 0 || it.mealProgress.fixedStatus != null || it.mealProgress.consumedCalories > 0 && targetCaloriesFrom10PercentLess < targetCaloriesFrom10PercentMore && it.mealProgress.consumedCalories >= targetCaloriesFrom10PercentLess && it.mealProgress.consumedCalories <= targetCaloriesFrom10PercentMore
            Log.d(
                "DEBUGS_STREAK_TOTAL_DAYS_LOGGED",
                "dailyRecordID ${it.dailyRecordID} isDayLogged $isDayLogged"
            )
            isDayLogged
        }

        return totalDaysLogged
    }

    // Returns one value per height tier. Below 160 cm it is 80, or 3.0 in imperial. From 160 to
    // 180 cm it is 100, or 3.5. Above 180 cm it is 120, or 4.0. Imperial is chosen only when the
    // mass-volume unit is exactly "imperial".
    fun fetchUserHeightForPlannerManager(forceGrams: Boolean): Double {
        val measureUnit = this.preferences?.metricPreferences?.massVolumeUnit
        return when (this.height) {
            in Int.MIN_VALUE..159 -> if (measureUnit == "imperial") 3.0 else 80.0
            in 160..180 -> if (measureUnit == "imperial") 3.5 else 100.0
            else -> if (measureUnit == "imperial") 4.0 else 120.0
        }
    }


    // Reads the sign-in account's creation time from FirebaseAuth. It throws when no user is
    // signed in or the metadata is null.
    fun getAccountCreationFirebase(): Date {
        return Date(
            FirebaseAuth.getInstance().currentUser!!.metadata!!.creationTimestamp
        )
    }

    // Takes the provider id of the second entry in the signed-in user's provider data. It returns
    // null with no signed-in user or fewer than two entries.
    fun getAccountProvider(): String? {

        val user = FirebaseAuth.getInstance().currentUser
        val providerData =
            user?.providerData?.getOrNull(1)

        return providerData?.providerId;
    }

    // Whole years since the birthday, in the device calendar's zone. One is taken off while this
    // year's birthday is still ahead. Example: born on the 15th of a month and today the 10th of
    // that month gives the year difference minus one.
    fun getAge(): Int {
        val today = Calendar.getInstance()
        val birthDate = Calendar.getInstance()
        birthDate.timeInMillis = this.birthday.time

        var age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)


        if (today.get(Calendar.MONTH) + 1 < birthDate.get(Calendar.MONTH) + 1 ||
            today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH) &&
            today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH)
        ) {
            age -= 1
        }

        return age
    }


    // Longest run of on-target days in date order, up to today. A day counts when its fixed status
    // is positive, when its quick record is positive, or, without a quick record, when calories
    // eaten fall within 90% to 110% of a positive target. Example: a target of 2000 accepts 1800
    // to 2200. A non-positive quick record or any other day saves the run and resets it.
    fun getBestPerfectStreak(dailyRecords: List<DailyRecord>): Int {


        val listStreaks = mutableListOf<Int>()
        var countStreak = 0;
        val dailyRecordsReverse =
            dailyRecords.filter { DateUtils.startOfDay(it.fetchRealRegistrationDate(this.userID)).time <= todayMillis() }
                .sortedWith { o1, o2 ->
                    compareValues(o1.fetchRealRegistrationDate(this.userID), o2.fetchRealRegistrationDate(this.userID))
                }
        for (index in dailyRecordsReverse.indices) {

            val consumedCalories = dailyRecordsReverse[index].mealProgress.consumedCalories
            val targetCaloriesFrom10PercentLess =
                dailyRecordsReverse[index].mealProgress.targetCalories * 0.9
            val targetCaloriesFrom10PercentMore =
                dailyRecordsReverse[index].mealProgress.targetCalories * 1.1


            if (dailyRecordsReverse[index].mealProgress.fixedStatus == CategoryLabel.positive) {
                countStreak += 1;
            } else if (dailyRecordsReverse[index].quickRecord != null && dailyRecordsReverse[index].quickRecord?.status == CategoryLabel.positive) {
                countStreak += 1;
                if (index == dailyRecordsReverse.size - 1) {
                    Log.d(
                        "getBestStreak", "DAILYRECORD COMPLETED ${dailyRecordsReverse[index].dailyRecordID}"
                    );
                    listStreaks.add(countStreak);

                }
            } else if (dailyRecordsReverse[index].quickRecord != null && dailyRecordsReverse[index].quickRecord?.status != CategoryLabel.positive) {

                Log.d(
                    "getBestStreak",
                    "DAILYRECORD BROKEN ${dailyRecordsReverse[index].dailyRecordID} countStreak $countStreak"
                );
                listStreaks.add(countStreak);
                countStreak = 0;

            } else if (targetCaloriesFrom10PercentLess <= consumedCalories && consumedCalories <= targetCaloriesFrom10PercentMore && consumedCalories > 0 && targetCaloriesFrom10PercentLess < targetCaloriesFrom10PercentMore) {
                countStreak += 1;
                Log.d(
                    "getBestStreak", "DAILYRECORD COMPLETED ${dailyRecordsReverse[index].dailyRecordID}"
                );

                if (index == dailyRecordsReverse.size - 1) {
                    listStreaks.add(countStreak);
                }
            } else {
                Log.d(
                    "getBestStreak",
                    "DAILYRECORD BROKEN ${dailyRecordsReverse[index].dailyRecordID} countStreak $countStreak"
                );
                listStreaks.add(countStreak);
                countStreak = 0;

            }
        }

        // The open run is saved at the end. A run whose last day qualified by fixed status is
        // saved only by this line.
        listStreaks.add(countStreak);
        return listStreaks.maxOrNull() ?: 0

    }

    // Current run of perfect days counted back from today, ordered by the stored registration
    // date. A status of 0 counts without further checks. A non-zero quick record ends the run. A
    // day outside 90% to 110% of its target, or with a zero target, also ends it, unless it is
    // today's not-yet-perfect record, which is skipped. Example: today empty, yesterday 1950 of
    // 2000, the day before 2500 of 2000 gives 1.
    fun getCurrentPerfectStreak(dailyRecords: List<DailyRecord>): Int {
        var streak = 0

        val endOfDayRegistrationDate = Date().endOfDay().time

        val todayMillis = todayMillis()
        // Sorting and filtering use registrationDate, while the today check below uses
        // fetchRealRegistrationDate. A record whose two dates fall on different days is treated by
        // each rule separately.
        dailyRecords.sortedByDescending { it.registrationDate }.filter {
            it.registrationDate.time <= endOfDayRegistrationDate
        }.forEach {
            val isPerfectDay =
                it.mealProgress.consumedCalories >= it.mealProgress.targetCalories * 0.9 &&
                        it.mealProgress.consumedCalories <= it.mealProgress.targetCalories * 1.1

            val fixedStatus = it.mealProgress.fixedStatus
            // A status of 0, on the meal progress or on the quick record, always counts for the streak
            if (fixedStatus != 0 && it.quickRecord?.status != 0) {
                if (it.quickRecord != null && it.quickRecord?.status != 0) return streak

                if (!isPerfectDay || it.mealProgress.targetCalories == 0.0 ||
                    it.registrationDate.toDayPrecision().time > endOfDayRegistrationDate
                ) {
                    // Today's record that is not perfect yet neither counts nor breaks the streak
                    if (!isPerfectDay && it.fetchRealRegistrationDate(userID).toDayPrecision().time == todayMillis) {
                        return@forEach
                    }
                    return streak
                }
            }

            streak++
        }

        return streak
    }


    // Whole days from the sign-in account's creation to now through daysBetween. With no signed-in
    // user or no metadata the result is Int.MAX_VALUE.
    fun getDaysAccountCreated(): Int {
        val currentUser = FirebaseAuth.getInstance().currentUser
        val creationDateMillis = currentUser?.metadata?.creationTimestamp
        // Convertir las fechas a objetos Date
        val creationDate = creationDateMillis?.let { Date(it) }
        // Calcular la diferencia en días
        return creationDate?.let { daysBetween(it, Date()) } ?: Int.MAX_VALUE
    }


    // Counts the records whose isConnected flag is set, regardless of date.
    fun getDaysConnected(dailyRecords: List<DailyRecord>, userID: String): Int {
        return dailyRecords.count { it.isConnected }
    }


    // Maps the stored gender code to the enum. An unknown code gives MALE.
    fun getGenderEnum(): Gender {
        return Gender.getGenderForCode(gender) ?: Gender.MALE
    }

    /** [getGenderEnum] as the Kotlin callers read it; its JVM getter is not a bean getter, so it is not stored. */
    val genderEnum: Gender
        // The getter needs its own JVM name. Its default name, getGenderEnum, would clash on the
        // JVM with the function getGenderEnum() above.
        @JvmName("fetchGenderEnum") get() = getGenderEnum()


    // True only when the signed-in account was created before the fixed calendar instant built
    // here, with its year set explicitly. No signed-in user, or no creation timestamp, gives
    // false.
    fun getHasNewMealNames(): Boolean {
        val calendar = BundleUtils.calendarOf(5, 20, 2, 10)
        calendar.set(Calendar.YEAR, 2024)

        // Obtener el timestamp de la fecha de creación en milisegundos
        val currentUser = FirebaseAuth.getInstance().currentUser
        val accountTimestamp = currentUser?.metadata?.creationTimestamp

        // Verificar si accountTimestamp es anterior a la fecha objetivo
        return accountTimestamp?.let {
            it < calendar.timeInMillis
        } ?: false
    }

    // Hours between account creation and now, as an absolute value rounded with ties up, so 90
    // minutes gives 2. Without a signed-in user the creation time is taken as now, giving 0. Any
    // exception is printed and yields null.
    fun getHoursAccountCreated(): Int? {
        try {
            val currentUser = FirebaseAuth.getInstance().currentUser
            val creationDateMillis = currentUser?.metadata?.creationTimestamp ?: (Date()).time

            // Convertir las fechas a objetos Date
            val creationDate = Date(creationDateMillis)
            val today = Date()
            println("CREATION DATE " + creationDate + "  Today " + today + " ")
            // Calcular la diferencia en milisegundos
            val diff = Date().time - creationDate.time

            // Convertir la diferencia de milisegundos a horas
            val hours = diff.absoluteValue / 1000.0 / 3600.0
            return hours.roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    // Initial weight in pounds when the mass-volume unit is "imperial", otherwise as stored. It
    // throws when preferences are null.
    fun getInitWeightWithMetricSelected(): Double {
        return if (preferences!!.metricPreferences.massVolumeUnit == "imperial") {
            UnitConverter.kgToLb(diet.initialWeight, false)
        } else {
            diet.initialWeight
        }
    }

    // "ES" for the listed country codes, matched exactly and case-sensitively; any other country,
    // including an empty one, gives "EN".
    fun getLanguageRaw(): String {
        val languageCode = if (country in listOf(
                "AR", "BO", "CL", "CO", "CR", "CU", "EC", "SV", "ES", "GT",
                "HN", "MX", "NI", "PA", "PY", "PE", "PR", "DO", "UY", "VE"
            )
        )
            "ES"
        else
            "EN"

        return languageCode
    }


    // When no weight has a value, a Weight is built instead. It uses the id for the account's
    // creation day, the diet's initial weight, the creation date and "draleto" as its source, so
    // callers always get an entry.
    fun getLastWeight(): Weight {
        if (this.weightsWithValue.isNotEmpty()) {
            return this.weightsWithValue.sortedByDescending { it.realRegistrationDate }.last()
        }
        return Weight(
            DailyRecordModel.generateDailyRecordIDModel(accountCreationDate, userID),
            diet.initialWeight,
            accountCreationDate,
            arrayListOf<String>(),
            "draleto"
        )
    }

    // The newest valued weight dated up to the end of today. When every valued weight lies after
    // today the filtered list is empty and the force-unwrap throws.
    fun getLastWeightBeforeToday(): Weight {
        if (this.weightsWithValue.isNotEmpty()) {
            return this.weightsWithValue.filter { it.realRegistrationDate <= Date().endOfDay() }
                .maxByOrNull { it.realRegistrationDate }!!
        }
        return Weight(
            DailyRecordModel.generateDailyRecordIDModel(accountCreationDate, userID),
            diet.initialWeight,
            accountCreationDate,
            arrayListOf<String>(),
            "draleto"
        )
    }

    // Both preferences and the calculation weight must be present or this throws. The fallback to
    // getLastWeight also throws when that weight's value is null.
    fun getLastWeightForCalculation(): Double {
        val weightForCalculation =
            preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation!!
        // A stored value of 0 means no weight was chosen, so the last weight is used
        return if (weightForCalculation == 0.0) {
            this.getLastWeight().value!!
        } else {
            weightForCalculation
        }
    }


    // The latest weight in pounds when the mass-volume unit is imperial, otherwise as stored. A
    // null value gives 0.0 in both cases.
    fun getLastWeightWithSelectedMetric(): Double {
        return if (this.isImperialMassVolume()) {
            this.getLastWeight().value?.let { UnitConverter.kgToLb(it, true) } ?: 0.0
        } else {
            this.getLastWeight().value ?: 0.0
        }
    }

    // True when the last purchase lies within 24 hours of account creation, on either side, since
    // the difference is absolute. Creation time comes from FirebaseAuth, then from the session's
    // user, then from the current time. A user with no purchase date gives false.
    fun getPurchaseWithin24Hours(): Boolean {
        val currentUser = FirebaseAuth.getInstance().currentUser
        val creationDateMillis = currentUser?.metadata?.creationTimestamp
            ?: (UserSession.currentUser?.accountCreationDate?.time ?: BundleUtils.currentTimeMillis())
        val creationDate = Date(creationDateMillis)

        val accountCreationTime = creationDate.time
        val lastPurchaseDateTime =
            this.lastPurchaseDate?.time ?: return false // si es null, no ha hecho compras

        // Calcular la diferencia en milisegundos
        val timeDifference = abs(lastPurchaseDateTime - accountCreationTime)

        // 24 horas en milisegundos
        val twentyFourHoursInMillis = 24 * 60 * 60 * 1000

        // Devolver si la diferencia es menor a 24 horas
        return timeDifference < twentyFourHoursInMillis
    }

    // Target weight in pounds when the mass-volume unit is "imperial". Null preferences leave it
    // as stored.
    fun getTargetWeightWithMetricSelected(): Double {
        return if (preferences?.metricPreferences?.massVolumeUnit == "imperial") {
            UnitConverter.kgToLb(this.diet.targetWeight, false)
        } else {
            this.diet.targetWeight
        }
    }

    // Counts records that are perfect. That means calories eaten within 90% to 110% of a positive
    // target, any fixed status, or a quick record with status 0 dated up to today. Records in the
    // future are not excluded unless they are matched only by the quick-record rule.
    fun getTotalPerfectDays(dailyRecords: List<DailyRecord>, context: Context): Int {
        val perfectDayDocuments = ArrayList<Any?>()
        return dailyRecords.filter { record ->
            val isPerfectDay = (record.mealProgress.consumedCalories > 0.0 &&
                    record.mealProgress.targetCalories * 0.9 < record.mealProgress.targetCalories * 1.1 &&
                    record.mealProgress.consumedCalories >= record.mealProgress.targetCalories * 0.9 &&
                    record.mealProgress.consumedCalories <= record.mealProgress.targetCalories * 1.1) ||
                    record.mealProgress.fixedStatus != null ||
                    (record.quickRecord?.status == 0
                            && record.fetchRealRegistrationDate(this.userID).toDayPrecision().time <= todayMillis())
            if (isPerfectDay) {
                perfectDayDocuments.add(record.fetchDailyRecordDocument())
            }
            isPerfectDay
        }.count()
    }
    // True only when preferences exist and the length unit is exactly "imperial".
    fun isImperialLength(): Boolean {
        return preferences?.metricPreferences?.lengthUnit == "imperial"
    }

    /** [isImperialLength] in the property form some Kotlin callers read. */
    @get:JvmName("imperialLength")
    val isImperialLength: Boolean get() = isImperialLength()

    // True only when preferences exist and the mass-volume unit is exactly "imperial".
    fun isImperialMassVolume(): Boolean {
        return preferences?.metricPreferences?.massVolumeUnit == "imperial"
    }

    /** [isPremium] in the call form that some screens use. */
    @JvmName("premiumNow")
    fun isPremium(): Boolean = isPremium

    /** [isImperialMassVolume] in the property form that most Kotlin callers read. */
    @get:JvmName("imperialMassVolume")
    val isImperialMassVolume: Boolean get() = isImperialMassVolume()

    /** [getLastWeightForCalculation] in the property form the calorie-cycling loaders read. */
    val lastWeightForCalculation: Double
        // The JVM name is needed because the default getter name, getLastWeightForCalculation,
        // would clash with the function of the same signature. Each read recomputes the value and
        // can throw as that function does.
        @JvmName("fetchLastWeightForCalculation") get() = getLastWeightForCalculation()

    /** The value of [getLastWeight] (kg), the form the new onboarding flow reads off its stored user draft. */
    val currentWeightInKg: Double?
        get() = getLastWeight().value

    // Lower bound of a healthy weight (BMI 18.5) for the user's height in cm
    val weightLower: Double
        get() = height / 100.0 * (height / 100.0 * 18.5)

    /** The user's id, [userID], under the short name the repositories use. */
    val id: String
        get() = userID

    // In imperial mode each valued weight is rebuilt as a new Weight with the value converted to
    // pounds, keeping id, date, images and source. Otherwise the valued weights are returned as
    // they are. It throws when preferences are null, and it is recomputed on every read.
    val weightsWithMetricSelected: List<Weight>
        get() {
            val isImperial = preferences!!.metricPreferences.massVolumeUnit ==
                    "imperial"
            return if (isImperial) {
                weightsWithValue.map { weight ->
                    val value = weight.value!!
                    val weightToPass = app.util.UnitConverter.kgToLb(value, false)

                    Weight(
                        weight.uid,
                        weightToPass,
                        weight.registrationDateUTC,
                        weight.images,
                        weight.source
                    )
                }
            } else {
                weightsWithValue
            }
        }

    // The weights that have a value, filtered again on every access. Members that read it several
    // times, such as getLastWeight, filter more than once.
    val weightsWithValue: List<Weight>
        get() = weights.filter {
            it.value != null
        }

    // True only when preferences exist and their metric preferences mark kJ.
    fun isKJ(): Boolean {
        return preferences?.metricPreferences?.isKj == true
    }

    // Hashes the same constructor properties that equals compares, with the 31-multiplier pattern.
    // A null nullable field contributes 0, and height is added as its Int value directly. A field
    // added to equals must be added here too.
    override fun hashCode(): Int {
        var result = userID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + height
        result = 31 * result + gender.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + pictureURL.hashCode()
        result = 31 * result + isFreelancer.hashCode()
        result = 31 * result + isPremium.hashCode()
        result = 31 * result + accountCreationDate.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + databaseLanguage.hashCode()
        result = 31 * result + weights.hashCode()
        result = 31 * result + (preferences?.hashCode() ?: 0)
        result = 31 * result + bodyMeasures.hashCode()
        result = 31 * result + medals.hashCode()
        result = 31 * result + diet.hashCode()
        result = 31 * result + interestFood.hashCode()
        result = 31 * result + interestActivities.hashCode()
        result = 31 * result + fenroMex.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (urlInstagram?.hashCode() ?: 0)
        result = 31 * result + (urlTiktok?.hashCode() ?: 0)
        result = 31 * result + (urlYoutube?.hashCode() ?: 0)
        result = 31 * result + (urlFacebook?.hashCode() ?: 0)
        result = 31 * result + selectedPlannerFoods.hashCode()
        result = 31 * result + selectedPlannerFoodToFilter.hashCode()
        result = 31 * result + shoppingList.hashCode()
        result = 31 * result + firebaseToken.hashCode()
        result = 31 * result + purchaseToken.hashCode()
        result = 31 * result + referralID.hashCode()
        result = 31 * result + (lastDailyRecordsBackupDate?.hashCode() ?: 0)
        result = 31 * result + obvaBexID.hashCode()
        result = 31 * result + selectedPlannerFoodsBreakfast.hashCode()
        result = 31 * result + selectedPlannerFoodsMidMorning.hashCode()
        result = 31 * result + selectedPlannerFoodsLunch.hashCode()
        result = 31 * result + selectedPlannerFoodsMidAfternoon.hashCode()
        result = 31 * result + selectedPlannerFoodsDinner.hashCode()
        result = 31 * result + shortCuts.hashCode()
        result = 31 * result + (useCase?.hashCode() ?: 0)
        result = 31 * result + (activationState?.hashCode() ?: 0)
        result = 31 * result + (androidAccountCreationVersionCode?.hashCode() ?: 0)
        result = 31 * result + (iOSAccountCreationBuild?.hashCode() ?: 0)
        result = 31 * result + usedFeatures.hashCode()
        result = 31 * result + (perfectWeeks?.hashCode() ?: 0)
        result = 31 * result + (lastPurchaseDate?.hashCode() ?: 0)
        result = 31 * result + (progressCardsOrder?.hashCode() ?: 0)
        result = 31 * result + (nutritionScoreUpdateDateUTC?.hashCode() ?: 0)
        result = 31 * result + (nutrientsOrder?.hashCode() ?: 0)
        result = 31 * result + customNoteTags.hashCode()
        return result
    }

    // True for exactly one fixed user id and false for every other user.
    fun isDobby(): Boolean = userID == "CbiIwyGYe1ZuyyWeEDENBoR1pE62"

    // Reads three flags from the app's shared preferences, each defaulting to false when missing.
    // The result is true only when all three are set and the user is not premium.
    fun isGeneralSearchReloaded(): Boolean {
        val sharedPreferences: SharedPreferences = PreferencesProvider.getSharedPreferences(DraletoApplication.appContext)

        val gson = Gson()

        val newIndex = sharedPreferences.getBoolean("isGeneralSearchReloadedCountries", false) && sharedPreferences.getBoolean("generalSearchReloadedLanguages", false) && !this.isPremium && sharedPreferences.getBoolean("isUserSelectedForGeneralSearchReloaded", false)

        Log.d("ISNEWINDEXBD", "isnewIndexbD ${newIndex} ${" isUserSelectedForGeneralSearchReloaded "}${sharedPreferences.getBoolean("isUserSelectedForGeneralSearchReloaded", false)}${" isGeneralSearchReloadedLanguages "}${sharedPreferences.getBoolean("generalSearchReloadedLanguages", false)}${" isUserSelectedForGeneralSearchReloaded "}${sharedPreferences.getBoolean("isUserSelectedForGeneralSearchReloaded", false)}${" isPremium "}${this.isPremium} ")
        return newIndex
    }

    // Looks for a perfect week whose start matches the week bound of the date seven days before
    // date. Each stored start is converted from UTC to the system zone and taken at start of day
    // before the comparison. Null perfectWeeks, or no match, gives false.
    fun isPerfectWeekAdded(date: Date): Boolean {
        val mondayDate = addDays(-7, date).startOfDay().getWeekBounds().first

        val candidate = perfectWeeks?.firstOrNull { entry ->
            val monday = mondayDate.startOfDay()
            val startDateLocalDae = entry.toPerfectWeekFirebase().startDateUTC.toSystemZoneFromUtc().startOfDay()
            Log.d("PERFECTWEEK", "MONDAY ${monday} startDateLocalDae ${startDateLocalDae}")
            startDateLocalDae.startOfDay() == mondayDate.startOfDay()
        }

        return candidate != null
    }

    // True only for country "US" when the database language and the app language differ, compared
    // case-insensitively.
    fun isTestingGeneralAndTallariaSearch(): Boolean = country == "US" && (databaseLanguage.lowercase() != language.lowercase())

    // True when none of the thirteen listed ids appears in selectedPlannerFoods. The match is
    // exact on whole strings, so an empty selection counts as true.
    fun isVegan(): Boolean {
        return (
                !selectedPlannerFoods.contains("301") &&
                        !selectedPlannerFoods.contains("302") &&
                        !selectedPlannerFoods.contains("303") &&
                        !selectedPlannerFoods.contains("304") &&
                        !selectedPlannerFoods.contains("1") &&
                        !selectedPlannerFoods.contains("2") &&
                        !selectedPlannerFoods.contains("3") &&
                        !selectedPlannerFoods.contains("4") &&
                        !selectedPlannerFoods.contains("5") &&
                        !selectedPlannerFoods.contains("6") &&
                        !selectedPlannerFoods.contains("7") &&
                        !selectedPlannerFoods.contains("8") &&
                        !selectedPlannerFoods.contains("9")
                )
    }

    // Deficit or surplus fraction by goal and velocity. Losing gives 0.15, 0.25 or 0.35, and
    // gaining gives 0.05, 0.15 or 0.25. forceRecommended, or an unknown velocity, picks the middle
    // value, and any other goal gives 0.0. context is not read.
    fun percentageDeficitRecomended(context: Context, forceRecommended: Boolean): Double {
        return when (diet.goal) {
            "Perder Peso" -> {
                if (forceRecommended) {
                    0.25
                } else {
                    when (diet.weightChangeVelocity) {
                        "Lento" -> 0.15
                        "Recomendado" -> 0.25
                        "Acelerado" -> 0.35
                        else -> 0.25
                    }
                }
            }

            "Ganar Peso" -> {
                if (forceRecommended) {
                    0.15
                } else {
                    when (diet.weightChangeVelocity) {
                        "Lento" -> 0.05
                        "Recomendado" -> 0.15
                        "Acelerado" -> 0.25
                        else -> 0.15
                    }
                }
            }

            else -> 0.0
        }

    }

    // When losing, the calorie cut is a share of TDEE with a floor: "Lento" is 10% and at least
    // 300, "Recomendado" is 20% and at least 400, "Acelerado" is 30% and at least 500. An unknown
    // velocity throws InconsistentData. A goal other than the two names returns 0.0 at once.
    @Throws(Failure.InconsistentData::class)
    fun percentageDeficitRecomendedV2(user: User, tdee: Double): Double {
        val percentage = when (diet.goal) {
            "Perder Peso" -> {
                when (diet.weightChangeVelocity) {
                    "Lento" -> if (tdee * 0.10 >= 300) tdee * 0.10 * -1 else -300.0
                    "Recomendado" -> if (tdee * 0.20 >= 400) tdee * 0.20 * -1 else -400.0
                    "Acelerado" -> if (tdee * 0.30 >= 500) tdee * 0.30 * -1 else -500.0
                    else -> throw Failure.InconsistentData()
                }
            }
            "Ganar Peso" -> {
                when (diet.weightChangeVelocity) {
                    "Lento" -> 0.05
                    "Recomendado" -> 0.15
                    "Acelerado" -> 0.25
                    else -> 0.15
                }
            }
            else -> return 0.0
        }
        // When losing, the goal is raised to minimumCaloriesV2 for the given user, and the change
        // is returned as a negative fraction of TDEE. Example: TDEE 2500, "Recomendado", weight
        // 70: 2500 - 500 = 2000, which is above 1540, giving -0.2. With TDEE 1800, 1800 - 400 =
        // 1400 is raised to 1540, giving -260/1800 ≈ -0.144.
        val calorieGoal = tdee + percentage
        val adjustedCalorieDeficit = if (this.diet.goal == "Perder Peso") {
            max(calorieGoal, minimumCaloriesV2(user))
        } else {
            calorieGoal
        }
        return (adjustedCalorieDeficit - tdee) / tdee
    }

    // Replaces every "s" followed by digits anywhere in the URL, not only the first match. With
    // newSize "400", "=s96-c" becomes "=s400-c", but a segment such as "items42" would change too.
    // The replacement text is read by the regex engine, so newSize should hold only digits, since
    // a dollar sign or backslash in it has a special meaning there.
    fun replaceSNumberInUrl(url: String, newSize: String): String {
        // Usamos una expresión regular para buscar 's' seguido de uno o más dígitos.
        // El '\\d+' es una forma compacta de decir "uno o más dígitos de 0 a 9".
        val regex = Regex("s\\d+")

        // La función replace de Kotlin es muy sencilla.
        // Le pasamos la regex que debe buscar y el texto con el que debe reemplazar.
        val newUrl = url.replace(regex, "s$newSize")
        Log.d("newURL", newUrl)
        return newUrl
    }

    // Copies the constructor fields into a UserModel, with diet and shopping list converted
    // through their own toModel methods. Weights, preferences, body measures, medals and the body
    // properties are not passed to the model.
    fun toModel(): UserModel {
        return UserModel(
            id = userID,
            name = name,
            email = email,
            birthday = birthday,
            height = height,
            gender = gender,
            country = country,
            pictureURL = pictureURL,
            isFreelancer = isFreelancer,
            isPremium = isPremium,
            accountCreationDate = accountCreationDate,
            language = language,
            databaseLanguage = databaseLanguage,
            dietModel = diet.toModel(),
            interestFood = interestFood,
            interestActivities = interestActivities,
            fenroMex = fenroMex,
            description = description,
            urlInstagram = urlInstagram,
            urlTiktok = urlTiktok,
            urlYoutube = urlYoutube,
            urlFacebook = urlFacebook,
            selectedPlannerFoods = selectedPlannerFoods,
            selectedPlannerFoodsBreakfast = selectedPlannerFoodsBreakfast,
            selectedPlannerFoodsMidMorning = selectedPlannerFoodsMidMorning,
            selectedPlannerFoodsLunch = selectedPlannerFoodsLunch,
            selectedPlannerFoodsMidAfternoon = selectedPlannerFoodsMidAfternoon,
            selectedPlannerFoodsDinner = selectedPlannerFoodsDinner,
            selectedPlannerFoodsToFilter = selectedPlannerFoodToFilter,
            shoppingList = shoppingList.toShoppingListModel(),
            firebaseToken = firebaseToken,
            purchaseToken = purchaseToken,
            referralID = referralID,
            lastDailyRecordsBackupDate = lastDailyRecordsBackupDate,
            obvaBexId = obvaBexID,
            shortcuts = shortCuts,
            useCase = useCase,
            activationState = activationState,
            androidAccountCreationVersionCode = androidAccountCreationVersionCode,
            iOSAccountCreationBuild = iOSAccountCreationBuild,
            usedFeatures = usedFeatures,
            perfectWeeks = perfectWeeks,
            lastPurchaseDate = lastPurchaseDate,
            progressCardsOrder = progressCardsOrder,
            nutritionScoreUpdateDateUTC = nutritionScoreUpdateDateUTC,
            nutrientsOrder = nutrientsOrder,
            customNoteTags = customNoteTags
        )
    }

    // Lists the constructor properties in declaration order and leaves out the body properties, as
    // equals does. Email and tokens are included, so this text appears wherever a user is logged.
    override fun toString(): String =
        "User(userID=$userID, name=$name, email=$email, birthday=$birthday, height=$height, gender=$gender, country=$country, pictureURL=$pictureURL, isFreelancer=$isFreelancer, isPremium=$isPremium, accountCreationDate=$accountCreationDate, language=$language, databaseLanguage=$databaseLanguage, weights=$weights, preferences=$preferences, bodyMeasures=$bodyMeasures, medals=$medals, diet=$diet, interestFood=$interestFood, interestActivities=$interestActivities, fenroMex=$fenroMex, description=$description, urlInstagram=$urlInstagram, urlTiktok=$urlTiktok, urlYoutube=$urlYoutube, urlFacebook=$urlFacebook, selectedPlannerFoods=$selectedPlannerFoods, selectedPlannerFoodToFilter=$selectedPlannerFoodToFilter, shoppingList=$shoppingList, firebaseToken=$firebaseToken, purchaseToken=$purchaseToken, referralID=$referralID, lastDailyRecordsBackupDate=$lastDailyRecordsBackupDate, obvaBexID=$obvaBexID, selectedPlannerFoodsBreakfast=$selectedPlannerFoodsBreakfast, selectedPlannerFoodsMidMorning=$selectedPlannerFoodsMidMorning, selectedPlannerFoodsLunch=$selectedPlannerFoodsLunch, selectedPlannerFoodsMidAfternoon=$selectedPlannerFoodsMidAfternoon, selectedPlannerFoodsDinner=$selectedPlannerFoodsDinner, shortCuts=$shortCuts, useCase=$useCase, activationState=$activationState, androidAccountCreationVersionCode=$androidAccountCreationVersionCode, iOSAccountCreationBuild=$iOSAccountCreationBuild, usedFeatures=$usedFeatures, perfectWeeks=$perfectWeeks, lastPurchaseDate=$lastPurchaseDate, progressCardsOrder=$progressCardsOrder, nutritionScoreUpdateDateUTC=$nutritionScoreUpdateDateUTC, nutrientsOrder=$nutrientsOrder, customNoteTags=$customNoteTags)"

    // Rebuilds the target configuration from energy parts. An argument left null takes the stored
    // value, and no stored configuration gives null. TDEE is (eat + neat + bmr) / 0.9, and TEF is
    // 10% of it, so the four parts add up to TDEE. Example: 300 + 270 + 1800 = 2370 gives TDEE
    // 2633.3 and TEF 263.3. The result is a copy; this method does not assign it back to the
    // preferences.
    fun updatingTdeeWithUserValues(
        eat: Double? = null, neat: Double? = null, bmr: Double? = null, tef: Double? = null,
    ): TargetCaloriesConfiguration? {
        val targetCaloriesConfiguration: TargetCaloriesConfiguration? =
            preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration ?: return null
        val eat = eat ?: preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.eat
        val neat = neat ?: preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.neat
        val bmr = bmr ?: preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.bmr
        // The thermic effect of food is taken as a fixed share of the total daily energy expenditure
        val eatPercentage: Double = 0.10
        val tdee: Double =
            (eat + neat + bmr) / (1 - eatPercentage)
        val tef: Double = tdee * eatPercentage


        return preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration?.copy(
            bmr = bmr,
            neat = neat,
            eat = eat,
            tef = tef,
            tdee = tdee
        )

    }

    /**
     * Guess: stores this user's id and model (as JSON) in the app's preferences, as the sign-in
     * flow keeps them there ([AppPreferences.setLoggedUserId], [AppPreferences.setLoggedUserModel]).
     */
    fun saveDataToPrefs(context: Context) {
        // The id is written first and then the model. Both go through the AppPreferences setters
        // for the given context.
        val prefs = AppPreferences(context)
        prefs.setLoggedUserId(userID)
        // Gson serializes the model from toModel, so the stored JSON holds only what toModel
        // passes on. Weights, preferences and the in-memory flags declared in the class body are
        // not in it.
        prefs.setLoggedUserModel(Gson().toJson(toModel()))
    }

    /**
     * Guess: the user's Health Connect write switches; ZalreTecSaver turns weight on after its
     * first successful write and then saves the preferences.
     */
    var healthConnectPreferences: HealthConnectUserPreferences = HealthConnectUserPreferences()

    /**
     * Guess: set once the user has granted the notification permission during onboarding
     * (InitialOnBoardingNotificationFragment), before [updateDiffUserPreferences] stores the user.
     */
    var postNotificationPermissions: Boolean = false

    /** Guess: stores the changed user in the app's preferences, as [saveDataToPrefs] does, with the app's context. */
    fun updateDiffUserPreferences() = saveDataToPrefs(DraletoApplication.appContext)

    /**
     * Guess: the copy whose custom note tags are named by id (UserNoteTagsUpdater): keeps this user's
     * tags whose id is listed, in the list's order; an id with no tag here is dropped, as a bare id
     * carries no title or emoji.
     */
    fun copy(customNoteTags: ArrayList<String>): User =
        copy(customNoteTags = customNoteTags.mapNotNull { id -> this.customNoteTags.firstOrNull { it.id == id } })
}
