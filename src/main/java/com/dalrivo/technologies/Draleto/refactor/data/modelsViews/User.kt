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

@Keep
data class User(

    private val userID: String,

    private var name: String,

    private var email: String,

    private var birthday: Date,

    private var height: Int,

    private var gender: String,

    private var country: String,

    private var pictureURL: String,

    private var isFreelancer: Boolean,

    private var isPremium: Boolean,

    private var accountCreationDate: Date,

    private var language: String,

    private var databaseLanguage: String,

    private var weights: List<Weight>,

    private var preferences: Preferences?,

    private var bodyMeasures: List<ZalreTec>,

    private val medals: List<Medal>,

    private var diet: Diet,

    private var interestFood: List<Int> = mutableListOf(),

    private var interestActivities: List<Int> = mutableListOf(),

    private var fenroMex: ArrayList<FenroMexModel> = arrayListOf(),

    private var description: String? = null,

    private var urlInstagram: String? = null,

    private var urlTiktok: String? = null,

    private var urlYoutube: String? = null,

    private var urlFacebook: String? = null,

    private var selectedPlannerFoods: ArrayList<String> = arrayListOf(),

    private var selectedPlannerFoodToFilter: ArrayList<String>,

    private val shoppingList: ShoppingList,

    private val firebaseToken: List<String>,

    private val purchaseToken: List<PurchaseToken>,

    private var referralID: String,

    private val lastDailyRecordsBackupDate: Date?,

    private var obvaBexID: String,

    private var selectedPlannerFoodsBreakfast: ArrayList<String>,

    private var selectedPlannerFoodsMidMorning: ArrayList<String>,

    private var selectedPlannerFoodsLunch: ArrayList<String>,

    private var selectedPlannerFoodsMidAfternoon: ArrayList<String>,

    private var selectedPlannerFoodsDinner: ArrayList<String>,

    private var shortCuts: List<ShortCut>,

    private var useCase: String?,

    private var activationState: String?,

    private var androidAccountCreationVersionCode: Int?,

    private var iOSAccountCreationBuild: Int?,

    private var usedFeatures: List<String>,

    private var perfectWeeks: List<PerfectWeek>?,

    private var lastPurchaseDate: Date?,

    private val progressCardsOrder: List<String>?,

    val nutritionScoreUpdateDateUTC: Date?,

    val nutrientsOrder: List<String>?,

    val customNoteTags: List<NoteTag.CustomTag>
): Serializable {

    // This is declared in the class body, not the constructor, so equals, hashCode, toString and
    // copy all ignore it. A copy() always starts it again as an empty string.
    private var currentTeamReferencePath = ""

    // These constants belong to the class, not to any one user, so callers read them without
    // building a User.
    companion object{
        /**
         * IMC_LOWER and IMC_UPPER are a lower and upper bound. A value from 18.5 up to 25.0 falls
         * between them.
         */
        const val IMC_LOWER = 18.5
        const val IMC_UPPER = 25.0
        /**
         * HEIGHT_MEDIUM and HEIGHT_TALL are whole numbers on the same scale as the Int height
         * property. The sample user's height of 180 equals HEIGHT_TALL.
         */
        const val HEIGHT_MEDIUM = 160
        const val HEIGHT_TALL = 180
        /**
         * These are java.text pattern strings. "dd/MM/yyyy" gives day/month/year with zero
         * padding. "MMM dd yyyy" gives an abbreviated month name, so its text depends on the
         * locale used to format it.
         */
        const val DATE_ESP_FORMAT = "dd/MM/yyyy"
        const val DATE_US_FORMAT = "MMM dd yyyy"
        /**
         * The deficit and superavit values are fractions, not percentages. For example, 0.25 of
         * 2000 is 500 and 0.15 of 2000 is 300. Each set rises from slow to recommended to fast.
         */
        const val SLOW_DEFICIT = 0.15
        const val RECOMMENDED_DEFICIT = 0.25
        const val FAST_DEFICIT = 0.35
        /**
         * Each superavit step sits 0.10 below the deficit step of the same name. For example, 0.15
         * is the recommended superavit and also the slow deficit.
         */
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
            preferences = Preferences(
                dateLastSync = "preferences",
                nutritionScore = null,
                caloriesAndMacrosPreferences = CaloriesAndMacrosPreferences(
                    caloricPercentageAdjust = 2000.0,
                    adaptativeNeatPercentage = 0.20,
                    mealsLayoutSuggestion = "Recomendada",
                    kcalsAdjustmentBuild = 2500.0,
                    carbsPercentage = 100.0,
                    proteinPercentage = 250.0,
                    fatsPercentage = 90.0,
                    autoAdaptativeNeatEnabled = true,
                    adaptativeNeatExecutionDate = dateFromOffset(-60),
                    adaptativeNeatGoalSelected = 80.1,
                    customExerciseNeatAverage = 0.0,
                    estimatedKcalsAdjustmentBuild = false,
                    useAdaptativeNeatReductionBuild = false,
                    dateLastSync = null,
                    tempAdaptativeNeatGoalSelected = null
                ),
                exercisePreferences = ExercisePreferences(
                    intensity = "Facil",
                    weeklyRecord = 3,
                    neatisDeprecated = false,
                    neatCalculated = "exercisesAndNeat",
                    stepsLinkToHappyBar = null,
                    dateLastSyncNeat = null
                ),
                language = null,
                metricPreferences = MetricPreferences(
                    massVolumeUnit = "metric",
                    lengthUnit = "metric",
                    energyUnit = "kcal"
                ),
                mealVariety = null,
                plannerSuggestionType = null,
                mealSuggestionFilterPreferences = arrayListOf(),
                otherCardConfig = OtherCardPreference.defaultOtherCardPreferences()
            ),
            bodyMeasures = emptyList(),
            medals = emptyList(),
            diet = Diet(
                startDate = dateFromOffset(-360),
                isOnDiet = true,
                hasTemporalProgram = false,
                methodType = 1,
                isBuildingPhase = false,
                dietPeriodInYears = 5,
                formula = "Hombre",
                premadeTDEE = 80.0,
                btnCalculatedActive = 70.0,
                activitySelected = "Recomendado",
                interestFoodID = arrayListOf(0, 1, 2, 4),
                arrayOfMealsPerDay = MealProportions.fetchArrayMealPropotionsByDefaultValues(
                    arrayListOf(0, 1, 2, 4),
                    customProportions = null
                ).toArrayList(),
                lastMealsPerDayTimeTracked = dateFromOffset(-3),
                tdeeHasChangedFrom = "high"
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
                isOnEmptyKitchenStage = false,
                dateScanned = Date(),
                dateGenerated = Date()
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

    }

}
