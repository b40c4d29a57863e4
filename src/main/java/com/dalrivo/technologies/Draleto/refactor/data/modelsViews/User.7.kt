package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PerfectWeek
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PurchaseToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.TargetCaloriesConfiguration
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

@Keep
class User(
    private val userID: String,
    var name: String = "",
    var email: String? = null,
    var birthday: Date? = null,
    var height: Int = 0,
    var gender: String? = null,
    var country: String? = null,
    var pictureURL: String,
    var isFreelancer: Boolean,
    var isPremium: Boolean,
    var accountCreationDate: Date? = null,
    var language: String? = null,
    var databaseLanguage: String? = null,

    var weights: List<Weight> = listOf(),
    var preferences: Preferences? = null,
    var bodyMeasures: List<ZalreTec>? = null,
    private val medals: List<Medal>,
    var diet: Diet,

    var interestFood: List<Int>? = null,
    var interestActivities: List<Int>? = null,
    var fenroMex: ArrayList<FenroMexModel> = arrayListOf(),
    var description: String? = null,
    var urlInstagram: String? = null,
    var urlTiktok: String? = null,
    var urlYoutube: String? = null,
    var urlFacebook: String? = null,

    var selectedPlannerFoods: ArrayList<String> = arrayListOf(),
    var selectedPlannerFoodToFilter: ArrayList<String> = arrayListOf(),
    private val shoppingList: ShoppingList,
    private val firebaseToken: List<String>,
    private val purchaseToken: List<PurchaseToken>,
    var referralID: String,
    private val lastDailyRecordsBackupDate: Date,
    var obvaBexID: String = "",
    var selectedPlannerFoodsBreakfast: ArrayList<String> = arrayListOf(),
    var selectedPlannerFoodsMidMorning: ArrayList<String> = arrayListOf(),
    var selectedPlannerFoodsLunch: ArrayList<String> = arrayListOf(),
    var selectedPlannerFoodsMidAfternoon: ArrayList<String> = arrayListOf(),
    var selectedPlannerFoodsDinner: ArrayList<String> = arrayListOf(),
    var shortCuts: List<ShortCut> = listOf(),
    var useCase: String? = null,
    var activationState: String? = null,
    var androidAccountCreationVersionCode: Int? = null,
    var iOSAccountCreationBuild: Int? = null,
    var usedFeatures: List<String> = listOf(),
    var perfectWeeks: List<PerfectWeek>? = null,
    var lastPurchaseDate: Date? = null,
    private val progressCardsOrder: List<String>,
    private val nutritionScoreUpdateDateUTC: Date,
    private val nutrientsOrder: List<String>,
    private val customNoteTags: List<NoteTag.CustomTag>,
) : Serializable {

    // Maps this view object to the local UserModel. Weights, preferences, body measures and medals
    // are not passed on, so those values do not reach the model through this call. Diet and
    // shopping list are converted through their own mappers, while the lists are passed as the
    // same references.
    fun toModel(): UserModel {
        return UserModel(
            userID = userID,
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
            diet = diet.toModel(),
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
            selectedPlannerFoodToFilter = selectedPlannerFoodToFilter,
            shoppingList = shoppingList.toShoppingListModel(),
            firebaseToken = firebaseToken,
            purchaseToken = purchaseToken,
            referralID = referralID,
            lastDailyRecordsBackupDate = lastDailyRecordsBackupDate,
            obvaBexID = obvaBexID,
            shortCuts = shortCuts,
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

    // This string lists every constructor property, including the private ones. Keep it in step
    // when fields are added or removed.
    override fun toString(): String =
        "User(userID=$userID, name=$name, email=$email, birthday=$birthday, height=$height, gender=$gender, country=$country, pictureURL=$pictureURL, isFreelancer=$isFreelancer, isPremium=$isPremium, accountCreationDate=$accountCreationDate, language=$language, databaseLanguage=$databaseLanguage, weights=$weights, preferences=$preferences, bodyMeasures=$bodyMeasures, medals=$medals, diet=$diet, interestFood=$interestFood, interestActivities=$interestActivities, fenroMex=$fenroMex, description=$description, urlInstagram=$urlInstagram, urlTiktok=$urlTiktok, urlYoutube=$urlYoutube, urlFacebook=$urlFacebook, selectedPlannerFoods=$selectedPlannerFoods, selectedPlannerFoodToFilter=$selectedPlannerFoodToFilter, shoppingList=$shoppingList, firebaseToken=$firebaseToken, purchaseToken=$purchaseToken, referralID=$referralID, lastDailyRecordsBackupDate=$lastDailyRecordsBackupDate, obvaBexID=$obvaBexID, selectedPlannerFoodsBreakfast=$selectedPlannerFoodsBreakfast, selectedPlannerFoodsMidMorning=$selectedPlannerFoodsMidMorning, selectedPlannerFoodsLunch=$selectedPlannerFoodsLunch, selectedPlannerFoodsMidAfternoon=$selectedPlannerFoodsMidAfternoon, selectedPlannerFoodsDinner=$selectedPlannerFoodsDinner, shortCuts=$shortCuts, useCase=$useCase, activationState=$activationState, androidAccountCreationVersionCode=$androidAccountCreationVersionCode, iOSAccountCreationBuild=$iOSAccountCreationBuild, usedFeatures=$usedFeatures, perfectWeeks=$perfectWeeks, lastPurchaseDate=$lastPurchaseDate, progressCardsOrder=$progressCardsOrder, nutritionScoreUpdateDateUTC=$nutritionScoreUpdateDateUTC, nutrientsOrder=$nutrientsOrder, customNoteTags=$customNoteTags)"

    // Recomputes the energy expenditure breakdown from the given values, falling back to the
    // stored ones. It returns null when the user has no target calories configuration.
    fun updatingTdeeWithUserValues(
        eat: Double?, neat: Double?, bmr: Double?, tef: Double?,
    ): TargetCaloriesConfiguration? {
        // The function returns null here when preferences, the calories and macros preference or
        // its target configuration is missing. The `!!` reads below rely on this early return and
        // would throw if it were moved after them.
        val targetCaloriesConfiguration: TargetCaloriesConfiguration? =
            preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration ?: return null
        // A null argument keeps the value already stored in the configuration. This applies to
        // eat, neat and bmr, so callers can override any subset of them.
        val eat = eat ?: preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.eat
        val neat = neat ?: preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.neat
        val bmr = bmr ?: preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.bmr
        // The thermic effect of food is taken as a fixed share of the total daily energy expenditure
        val eatPercentage: Double = 0.10
        // The divisor makes the three inputs add up to 90 percent of the total, so the thermic
        // share is 10 percent of the result. For example, eat 200, neat 400 and bmr 1200 give (200
        // + 400 + 1200) / 0.9 = 2000 kcal, and tef is then 200.
        val tdee: Double =
            (eat + neat + bmr) / (1 - eatPercentage)
        // The tef passed in is shadowed here, so the stored tef always comes from the recomputed
        // tdee and never from the argument.
        val tef: Double = tdee * eatPercentage


        // The copy only works on the configuration object. The user's own preferences are never
        // modified, so callers must store the returned value themselves to keep it.
        return preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration?.copy(
            bmr = bmr,
            neat = neat,
            eat = eat,
            tef = tef,
            totalDailyEnergyExpenditure = tdee
        )

    }
}
