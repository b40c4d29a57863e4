package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import android.content.Context
import android.util.Log
import app.time.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import app.meal.Gender
import app.meal.LanguageConstants
import app.meal.MealDefaults
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.core.bases.DateHelper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PerfectWeek
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList.ShoppingListModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCutType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import kotlin.math.log10

@Keep
data class User(
    var userID: String = "",
    var name: String,
    var email: String,
    var dateOfBirth: Date = Date(),
    var height: Int,
    var gender: String = "",
    var country: String,
    var photoUrl: String = "",
    var freelancer: Boolean = false,
    var premium: Boolean = false,
    var joinDate: Date,
    var language: String = "",
    var autoLanguagePreference: String? = null,
    var mealNamePerCalendar: List<Map<String, String>> = listOf(),
    var preferences: Preferences,
    var selectedMeals: List<Int> = listOf(),
    var mealProportions: List<MealProportionModel> = listOf(),
    var diet: Diet,
        var interestsFoods: List<Int> = listOf(),
        var interestsActivities: List<Int> = listOf(),
    var repetitiveMeals: ArrayList<FenroMexModel> = arrayListOf(),
    var description: String? = "",
    var instagramUrl: String? = null,
    var tiktokUrl: String? = null,
    var youtubeUrl: String? = null,
    var facebookUrl: String? = null,
    var nutritionsTag: MutableList<String> = mutableListOf(),
    var userTags: MutableList<String> = mutableListOf(),
    var shoppingList: ShoppingList,
    var myMealTemplates: List<MieMeal>? = listOf(),
    var favoriteFoodIds: List<Int>? = listOf(),
    var fcmRegistration: String = "",
    var userTimeOfNotifications: Date? = null,
    var obvaBexReference: String = "",
    var availableBreakfastPlannerFoods: List<String> = listOf(),
    var availableMidMorningPlannerFoods: List<String> = listOf(),
    var availableLunchPlannerFoods: List<String> = listOf(),
    var availableMidAfternoonPlannerFoods: List<String> = listOf(),
    var availableDinnerPlannerFoods: List<String> = listOf(),
    var shortCutSerialized: ArrayList<ShortCut> = arrayListOf(ShortCut(name = "Helpers", type = ShortCutType.TOOL_FOLDER, shortcutId = "inital")),
    var useCase: String? = null,
    var activationState: String? = null,
    var androidAccountCreationVersionCode: Int? = null,
        var iOSAccountCreationBuild: Int? = 0,
    var usedFeatures: ArrayList<String> = arrayListOf(),
    var perfectWeeks: ArrayList<PerfectWeek> = arrayListOf(),
    var lastPurchaseDateUTC: Date? = null,
    var progressCardsOrder: List<String>? = null,
    var nutritionScoreUpdateDateUTC: Date? = null,
    var nutrientsOrder: List<String>? = null,
    var customNoteTags: List<NoteTag.CustomTag> = listOf(),
    ) : Serializable {

    companion object {
        /**
         * This is a fixed in-memory profile with premium set to true. joinDate is the class load
         * time.
         */
        private val dummyUser : User = User(userID = "sky-test", name = "Test User", email = "test.user@mail.example", dateOfBirth = DateHelper.parseStringDate("20/02/2010", DateHelper.FORMAT_DD_SLASH_MM_SLASH_YYYY), gender = Gender.MALE, country = "Colombia", height = 172, premium = true, joinDate = Calendar.getInstance().time, language = LanguageConstants.SPANISH_LANGUAGE, mealNamePerCalendar = listOf(), preferences = Preferences(), diet = Diet(), shoppingList = ShoppingList(), obvaBexReference = "sky-test")


        /**
         * This is the circumference method, with all lengths in centimetres. Missing measures
         * count as 0, which returns 0.0. A result below zero is clamped to 0.0.
         */
        fun calculateFatPercentage(user: User, zalreTec: ZalreTec): Double {
            val waist = zalreTec.waist ?: 0.0
            val neck = zalreTec.neck ?: 0.0
            val hip = zalreTec.hip ?: 0.0
            val height = user.height.toDouble()

            // Validaciones básicas
            if (height <= 0 || waist <= 0 || neck <= 0) return 0.0

            // Example: waist 90, neck 40, height 172 gives diff 50. The denominator is 1.0324 −
            // 0.19077·1.699 + 0.15456·2.2355 ≈ 1.0540, so the result is 495/1.0540 − 450 ≈ 19.6%.
            return if (Gender.isMale(user.gender)) {
                // Fórmula para hombres
                val diff = waist - neck
                // log10 of zero or a negative number is undefined, so a neck at or above the waist
                // returns 0.0.
                if (diff <= 0) return 0.0
                val log10Diff = log10(diff)
                val log10Height = log10(height)
                val denominator = 1.0324 - 0.19077 * log10Diff + 0.15456 * log10Height
                val bodyFatPercentage = (495.0 / denominator) - 450.0
                maxOf(bodyFatPercentage, 0.0)
            } else {
                // Fórmula para mujeres
                if (hip <= 0) return 0.0
                // The women's formula also needs the hip. Because waist + hip − neck is used
                // without a sign check, a large neck can make log10 return NaN.
                val diff = waist + hip - neck
                val log10Diff = log10(diff)
                val log10Height = log10(height)
                val denominator = 1.29579 - 0.35004 * log10Diff + 0.22100 * log10Height
                val bodyFatPercentage = (495.0 / denominator) - 450.0
                maxOf(bodyFatPercentage, 0.0)
            }
        }

        @Throws(Failure.InconsistentData::class)
        fun fetchUserDocumentSnapshot(documentSnapshot: DocumentSnapshot, context: Context): User {
            // The non-null assertion throws if the snapshot has no data, for example when the
            // document does not exist.
            var data = documentSnapshot.data!!
            val userID = documentSnapshot.id
            Log.d("documentUser", "fetchUserDocumentSnapshot: userID $userID")
            //Dieta
            //Por defecto startDate tendrá la fecha de registro del usaurio
            var startDate = (data["fechaRegistro"]  as? Timestamp)?.toDate() ?: Date()
            // Values go through toString so that both native types and their string forms parse.
            // For booleans, any text other than "true" (ignoring case) yields false.
            val planner = (data["planificador"] ?: false).toString().toBoolean()
            val plannerType = (data["tipoPlanner"] ?: 0).toString().toInt()
            val kitchenWarriorMode = (data["medidasCaseras"] ?: false).toString().toBoolean()
            val mealsPerDay = (data["cantMeals"] ?: 3).toString().toInt()
            val goal = (data["objetivo"] ?: "").toString()
            // A stored Long such as 70 becomes "70" and then 70.0, so integer weights load
            // correctly.
            val goalWeightKg = (data["pesoMeta"] ?: 0.0).toString().toDouble()
            val startingWeightKg = (data["pesoInicial"] ?: 0.0).toString().toDouble()
            val selectedMeals = data["selectedMeals"] as? List<*>
            val dietPaceRaw = data["velocidad"] ?: MealDefaults.DEFAULT_SPEED_PLAN
            val dietPace = dietPaceRaw.toString()
            val hashmapMealProportions = data["mealProportions"] as? List<HashMap<String,Any>>
            val gainMuscleVal = data["mealVarietyLevel"] as? String

            val phaseStartUtc = (data["phaseStartDateUTC"] as? Timestamp)?.toDate()

        // A non-numeric entry throws NumberFormatException. Only a missing or non-list field falls
        // back to the default meal ids.
        val selectedMealsInt = selectedMeals?.map {
                    it.toString().toInt()
               } ?: MealProportions.mealProportionsIdsDefaults
            val selectedMealsArray = ArrayList(selectedMealsInt)
            // When no stored proportions exist, defaults are built from the selected meal ids, so
            // the two stay aligned.
            val mealProportionsItems = if (hashmapMealProportions == null) {
                MealProportions.fetchArrayMealPropotionsByDefaultValues(selectedMealsInt, context = context)
            }else{
                MealProportions.fetchMealProportionsFromHashMap(hashmapMealProportions, context)
            }
            val mealProportionsArray = ArrayList(mealProportionsItems)


            val diet = Diet(startDate, planner, false, plannerType, kitchenWarriorMode, mealsPerDay, goal, goalWeightKg, startingWeightKg, dietPace, selectedMealsArray, mealProportionsArray, gainMuscleVal, phaseStartUtc)
            println("Se creo la dieta exitosamente")

            //Usuario
            val height = (data["altura"]  ?: 0L).let { value ->
                when (value) {
                    is Double -> value.toInt() // Convierte de Double a Int
                    is Long -> value.toInt()   // Convierte de Long a Int
                    else -> value.toString().toInt()
                }
            }
            val name = (data["nombre"] ?: "").toString()

            val email = (data["correo"] ?: "").toString()
            val dateOfBirth = (data["fechaNacimiento"] as? Timestamp)?.toDate() ?: Date()
            val photoUrl = (data["urlFoto"] ?: "").toString()
            // A blank or missing "sexo" field falls back to the current session's gender, then to
            // Gender.MALE. Gender is therefore never empty.
            val gender = (data["sexo"]?.toString()?.trim()?.takeIf { it.isNotEmpty() })
                ?: // si no viene en el snapshot, intenta del UserSession actual
                (UserSession.currentUser?.gender?.trim()?.takeIf { it.isNotEmpty() })
                    ?: // si tampoco existe, usa el default (Gender.MALE)
                 Gender.MALE
            val premium = (data["premium"] ?: false).toString().toBoolean()
            val freelancer = (data["freelancer"] ?: false).toString().toBoolean()
            val country = (data["pais"] ?: "").toString()
            val creationDate = (data["fechaCreacion"] as? Timestamp)?.toDate() ?: Date()
            val description = data["description"] as? String
            val urlInstagram = data["urlInstagram"] as? String
            val urlTiktok = data["urlTiktok"] as? String
            val urlYoutube = data["urlYoutube"] as? String
            val urlFacebook = data["urlFacebook"] as? String
            val language: String = data["language"] as? String ?: LanguageConstants.SPANISH_LANGUAGE
        val progressCardsOrder = data["progressCardsOrder"] as? List<String>
        val ScoreUpdateDateUTC = (data["nutritionScoreUpdateDateUTC"] as? Timestamp)?.toDate()
        val nutrientsOrder = data["nutrientsOrder"] as? List<String>
        val customNoteTagsRaw = data["customNoteTags"] as? ArrayList<HashMap<String, Any?>>
        val customNoteTags = NoteTag.CustomTag.fromList(customNoteTagsRaw)

        // The contains check guards only a missing key. A field that is present but stored null or
        // as another type still throws on the unchecked cast.
        val interestsFoods: ArrayList<Int> = if (data.containsKey("interestsFoods")) {
            data["interestsFoods"] as ArrayList<Int>
        } else {
            arrayListOf()
        }

        val interestsActivities: ArrayList<Int> = if (data.containsKey("interestsActivities")) {
            data["interestsActivities"] as ArrayList<Int>
        } else {
            arrayListOf()
        }

        val repetitiveMeals: ArrayList<FenroMexModel> = arrayListOf()


        // The shopping list is never read from the document. It always starts inactive, running
        // from now to seven days ahead.
        val shoppingListModel=ShoppingListModel(false, Date(), DateHelper.dateFromOffset(7))
        val shoppingList=shoppingListModel.toShoppingList()
        val myMealTemplates: List<MieMeal> = emptyList()
        val nutritionsTag = mutableListOf<String>()
        val userTags: MutableList<String> = arrayListOf()
        // Only a DocumentReference keeps its path. A plain string stored in this field becomes "".
        val obvaBexReference = (data["obvaBexReference"] as? DocumentReference)?.path ?: ""

        // The five planner food lists use a hard cast, so a missing field throws here and the
        // whole user load fails. Elements of any type are kept as strings.
        val availableBreakfastPlannerFoods = ArrayList((data["availableBreakfastPlannerFoods"] as List<*>).map { it.toString() })
        val availableMidMorningPlannerFoods = ArrayList((data["availableMidMorningPlannerFoods"] as List<*>).map { it.toString() })
        val availableLunchPlannerFoods = ArrayList((data["availableLunchPlannerFoods"] as List<*>).map { it.toString() })
        val availableMidAfternoonPlannerFoods = ArrayList((data["availableMidAfternoonPlannerFoods"] as List<*>).map { it.toString() })
        val availableDinnerPlannerFoods = ArrayList((data["availableDinnerPlannerFoods"] as List<*>).map { it.toString() })
            val shortcutHashMap = data["shortcuts"] as? ArrayList<HashMap<String,Any?>>
            val shortCutList = ShortCut.fromList(shortcutHashMap, context)
        // The names are crossed: the iOS build is read into plannerBuildVersionCode and the
        // Android code into plannerBuildVersionName. The return call maps each one back to its
        // matching field. A missing or non-numeric value becomes null.
        val plannerBuildVersionCode = data["iOSAccountCreationBuild"]?.toString()?.toIntOrNull()
        val plannerBuildVersionName = data["androidAccountCreationVersionCode"]?.toString()?.toIntOrNull()

        val useCase = (data["useCase"] as? String)
        val activationState = (data["activationState"] as? String)

        val perfectWeeksArray = data["perfectWeeks"] as? List<HashMap<String,Any?>>
            val listPreferences = Preferences.fetchPreferencesDocumentSnapshot(documentSnapshot, userID)

            // Throws when "usedFeatures" is missing, since a null value cannot be cast to List.
            // The cast to ArrayList holds only because map returns an ArrayList on this platform.
            val usedFeatures = (data["usedFeatures"] as List<*>).map { it.toString() } as ArrayList<String>
            val lastPurchaseDate = (data["lastPurchaseDate"] as? Timestamp)?.toDate()

        // The two positional language arguments fill both language and autoLanguagePreference.
        // mealNamePerCalendar, selectedMeals and mealProportions are always empty here, because
        // the meal data lives in diet.
        return User(userID, name, email, dateOfBirth, height, gender, country, photoUrl, freelancer, premium, creationDate, language, language,
            mealNamePerCalendar = emptyList(), listPreferences.toPreferences(), selectedMeals = emptyList(), mealProportions = emptyList(), diet = diet, interestsFoods = interestsFoods, interestsActivities = interestsActivities, repetitiveMeals = repetitiveMeals, description = description, instagramUrl = urlInstagram, tiktokUrl = urlTiktok, youtubeUrl = urlYoutube, facebookUrl = urlFacebook, nutritionsTag = nutritionsTag, userTags = userTags, shoppingList = shoppingList, myMealTemplates = myMealTemplates, favoriteFoodIds = emptyList(), fcmRegistration = "", userTimeOfNotifications = null, obvaBexReference = obvaBexReference, availableBreakfastPlannerFoods = availableBreakfastPlannerFoods, availableMidMorningPlannerFoods = availableMidMorningPlannerFoods, availableLunchPlannerFoods = availableLunchPlannerFoods, availableMidAfternoonPlannerFoods = availableMidAfternoonPlannerFoods, availableDinnerPlannerFoods = availableDinnerPlannerFoods, shortCutSerialized = shortCutList, useCase = useCase, activationState = activationState, androidAccountCreationVersionCode = plannerBuildVersionName, iOSAccountCreationBuild = plannerBuildVersionCode, usedFeatures = usedFeatures, perfectWeeks = PerfectWeek.fetchPerfectWeeksFromHashMap(perfectWeeksArray), lastPurchaseDateUTC = lastPurchaseDate, progressCardsOrder = progressCardsOrder, nutritionScoreUpdateDateUTC = ScoreUpdateDateUTC, nutrientsOrder = nutrientsOrder, customNoteTags = customNoteTags
        )
    }

    fun getDummyUser(): User {
        return dummyUser
    }

        /**
         * The Qonversion identity is the email when one is present, otherwise the user ID. The
         * email property is set even when it is empty.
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
}
