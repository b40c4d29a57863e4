package app.sync3

import android.util.Log
import app.meal.ExerciseLevel
import app.meal.Gender
import app.meal.MealDefaults
import app.meal.WeightGoal
import app.permission.UserSession
import kotlinx.coroutines.channels.ProducerScope
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.DocumentReference
import app.notifications4.DateUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.CaloriesAndMacrosPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DietModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ExercisePreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FastPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MetricPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PerfectWeek
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.TargetCaloriesConfigurationModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WaterPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList.ShoppingListModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.mealProportionsEnabled
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CalorieCycling
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import app.progress.chart.ProgressViewModel

/**
 * Turns one Firestore user document into local state: it rebuilds the stored user and, when local
 * preferences already exist, the calorie, exercise, water, metric, fasting and steps preferences.
 * It reports the outcome through resultCallback. The passed userModel supplies the id and tokens,
 * and its dietModel is overwritten along the way.
 */
class FirebaseUserSync(
    private val document: DocumentSnapshot,
    private val localStore: DailyRecordSync,
    private val userModel: UserModel,
    private val resultCallback: ProducerScope<Boolean?>
) {
    /**
     * Runs as a single pass inside one try block, so any failure in any read, cast or save sends
     * null instead of true. Numeric fields are read by turning the raw value into a string and
     * parsing it, so Firestore longs and doubles both work: a stored Long 2000 becomes "2000" and
     * then 2000.0. A missing field falls back to the literal default, while a non-numeric string
     * throws and ends the sync.
     */
    suspend fun sync() {
        try {
            val targetCalories = (document.get("calBase") ?: 0.0).toString().toDouble()
            val objetivoValue = (document.get("objetivo") ?: "").toString()
            val targetCaloriesConfiguration =
                document.get("targetCaloriesConfiguration") as? HashMap<*, *>
            val targetCaloriesConfigurationModel =
                TargetCaloriesConfigurationModel.fromFirebase(targetCaloriesConfiguration)
            // The sign of the deficit percentage depends on the goal, but only when no
            // targetCaloriesConfiguration is stored; otherwise the stored value is kept as is. For
            // example, a stored -15 with the gain goal becomes 15, and a stored 15 with the lose
            // goal becomes -15. An unrecognised goal string, including a missing one read as "",
            // throws InconsistentData and so produces null.
            val deficitValue = when (objetivoValue) {
                WeightGoal.GAIN_WEIGHT.value -> {
                    var value = (document.get("deficitPorcentaje") ?: 0.0).toString().toDouble()
                    if (targetCaloriesConfigurationModel == null) {
                        value = abs(value)
                    }
                    value
                }

                // Takes the absolute value and negates it, so a configuration-less loss goal
                // always yields a value that is zero or below.
                WeightGoal.LOSE_WEIGHT.value ->
                    if (targetCaloriesConfigurationModel == null) {
                        (abs((document.get("deficitPorcentaje") ?: 0.0).toString().toDouble()) * -1)
                    } else {
                        (document.get("deficitPorcentaje") ?: 0.0).toString().toDouble()
                    }

                // Same handling as the gain branch: without a configuration the stored percentage
                // is forced to be non-negative.
                WeightGoal.MAINTAIN_WEIGHT.value -> {
                    var value = (document.get("deficitPorcentaje") ?: 0.0).toString().toDouble()
                    if (targetCaloriesConfigurationModel == null) {
                        value = abs(value)
                    }
                    value
                }

                else -> throw Failure.InconsistentData()
            }
            val targetCaloriesConfigurado =
                (document.get("calTarget") ?: 0.0).toString().toDouble()
            val tipoDieta = (document.get("tipoDieta") ?: 0).toString()
            val autoCalorias =
                (document.get("isAutomaticCaloriesAdjustmentEnabled") ?: false).toString().toBoolean()
            val fechaRegistroRaw = document.get("fechaRegistro") as? Timestamp
            val fechaCreacionRaw = document.get("fechaCreacion") as? Timestamp
            // The diet creation date prefers fechaRegistro and falls back to fechaCreacion. If
            // both are absent or are not Timestamps, the non-null assertion below throws and the
            // sync reports null.
            val fechaCreacionDieta =
                fechaRegistroRaw?.toDate() ?: fechaCreacionRaw?.toDate()
            val planificador =
                (document.get("planificador") ?: false).toString().toBoolean()
            val tipoPlanner = (document.get("tipoPlanner") ?: 0).toString().toInt()
            val usarMedidasCaseras =
                (document.get("medidasCaseras") ?: false).toString().toBoolean()
            // A missing meal count defaults to 3. It also picks the default meal slots further
            // down when no selection exists anywhere.
            val cantMeals = (document.get("cantMeals") ?: 3).toString().toInt()
            val weightGoal = (document.get("pesoMeta") ?: 0.0).toString().toDouble()
            val pesoInicial = (document.get("pesoInicial") ?: 0.0).toString().toDouble()
            val goldMedalWrapper = (document.get("goldMedal") as? Boolean) ?: false
            // A true goldMedal flag sets all three medal flags in shared preferences. A false or
            // missing flag leaves any flags that were set earlier unchanged.
            if (goldMedalWrapper) {
                localStore.sharedPreferences.preferences.edit().putBoolean("GOLD_MEDAL", true).apply()
                localStore.sharedPreferences.preferences.edit().putBoolean("SILVER_MEDAL", true).apply()
                localStore.sharedPreferences.preferences.edit().putBoolean("BRONZE_MEDAL", true).apply()
            }

            // Meal proportions drive which meal types end up enabled, so their presence decides
            // between the stored layout and one built from defaults.
            val mealProportionsFirebase = document.get("mealProportions") as? List<*>
            System.out.println("mealProportions ${mealProportionsFirebase}")
            val selectedMealsFirebase = document.get("selectedMeals") as? List<*>
            // The meal selection comes from the document first, then from the locally saved diet,
            // then from a fixed table keyed by meal count. For example, cantMeals 4 with nothing
            // stored gives slots [0, 1, 2, 4], and any count other than 2 to 5 gives [0, 2, 4].
            // Each document entry is parsed as an Int, so a non-numeric entry throws.
            val selectedMeals = if (selectedMealsFirebase != null) {
                selectedMealsFirebase.map { it.toString().toInt() }
            } else {
                val model = localStore.ioDispatcher.getUser()
                model?.dietModel?.selectMealTypes ?: when (cantMeals) {
                    2 -> mutableListOf(0, 2)
                    3 -> mutableListOf(0, 2, 4)
                    4 -> mutableListOf(0, 1, 2, 4)
                    5 -> mutableListOf(0, 1, 2, 3, 4)
                    else -> mutableListOf(0, 2, 4)
                }
            }
            val velocidad = (document.get("velocidad") ?: MealDefaults.RECOMMENDED.value).toString()
            val mealVarietyLevelString = document.get("mealVarietyLevel") as? String
            // selectedMeals is only consulted here, when the document has no mealProportions list;
            // stored proportions are parsed as they are.
            val arrayMealPropotions = if (mealProportionsFirebase == null) {
                MealProportions.fetchArrayMealPropotionsByDefaultValues(
                    selectedMeals,
                    context = localStore.context
                )
            } else {
                MealProportions.fetchMealProportionsFromHashMap(
                    mealProportionsFirebase,
                    localStore.context
                )
            }
            val phaseStartDateUTCTimestamp = document.get("phaseStartDateUTC") as? Timestamp
            val phaseStartDateUTC = phaseStartDateUTCTimestamp?.toDate()
            // The diet's selected meal types are derived from the proportions, not from
            // selectedMeals, so the two can differ when the document holds proportions.
            val mealProportionsEnabled = arrayMealPropotions.mealProportionsEnabled()
            // This DietModel is both assigned to userModel and embedded in the saved user.
            // requireUpdatePlan is always reset to false on sync.
            val dieta = DietModel(
                creationDate = fechaCreacionDieta!!,
                isPlannerOn = planificador,
                requireUpdatePlan = false,
                plannerSuggestionType = tipoPlanner,
                isUsingEquivalentServingSizes = usarMedidasCaseras,
                numberOfMeals = cantMeals,
                goal = objetivoValue,
                goalWeight = weightGoal,
                initialWeight = pesoInicial,
                weightChangeVelocity = velocidad,
                selectMealTypes = mealProportionsEnabled,
                mealProportions = arrayMealPropotions,
                mealVarietyLevel = mealVarietyLevelString,
                phaseStartDateUTC = phaseStartDateUTC
            )
            System.out.println("DietModel ${dieta.mealProportions}")
            // Interest lists default to empty only when the field is absent. A present field is
            // cast directly to ArrayList<Int>.
            val interestFoods = if (document.contains("interestsFoods"))
                document.get("interestsFoods") as ArrayList<Int>
            else arrayListOf<Int>()
            val interestActivities =
                if (document.contains("interestsActivities")) document.get("interestsActivities") as ArrayList<Int> else arrayListOf<Int>()
            val nombre = (document.get("nombre") ?: "").toString()
            val correo = (document.get("correo") ?: "").toString()

            // A missing birthday becomes the current date rather than null.
            val fechaNacimiento = (document.get("fechaNacimiento") as? Timestamp)?.toDate() ?: Date()
            val avatar = document.get("urlFoto") as? String

            Log.d("Firebasado", avatar.toString())
            val urlfoto = avatar.toString()
            val alturaAny = document.get("altura") ?: 0L
            // Height is truncated to an Int according to its stored type, so a Double 170.9
            // becomes 170. A string such as "170" parses to 170, but "170.5" would throw.
            val alturaInt = when (alturaAny) {
                is Double -> alturaAny.toString().toDouble().toInt()
                is Long -> alturaAny.toString().toLong().toInt()
                else -> alturaAny.toString().toInt()
            }

            // Gender falls back first to the signed-in session user and then to the female key;
            // whatever is found is stored via toString().
            val sexo = document.get("sexo") ?: UserSession.currentUser?.gender ?: Gender.FEMALE.key
            val freelancer =
                (document.get("freelancer") ?: false).toString().toBoolean()
            val pais = (document.get("pais") ?: "").toString()
            // fechaCreacion alone sets the account creation date, falling back to now. This
            // differs from the diet date, which checks fechaRegistro first.
            val fechaRegistroWrpper = document.get("fechaCreacion") as? Timestamp
            val fechaRegistro = fechaRegistroWrpper?.toDate() ?: Date()

            val nutritionistDescription = document.get("description") as? String
            val instagram = document.get("urlInstagram") as? String
            val tiktok = document.get("urlTiktok") as? String
            val youtube = document.get("urlYoutube") as? String
            val facebook = document.get("urlFacebook") as? String
            // Planner food ids are kept as strings whatever their stored type; an absent list
            // becomes empty.
            val availablePlannerFoodIds = (document.get("availablePlannerFoodIds") as? List<*>)
                ?.map { it.toString() } ?: emptyList()
            // The per-meal planner food lists stay raw here and are converted to string lists when
            // the user is copied.
            val availableBreakfastPlannerFoods =
                document.get("availableBreakfastPlannerFoods") as? List<*>
            val availableMidMorningPlannerFoods =
                document.get("availableMidMorningPlannerFoods") as? List<*>
            val availableLunchPlannerFoods =
                document.get("availableLunchPlannerFoods") as? List<*>
            val availableMidAfternoonPlannerFoods =
                document.get("availableMidAfternoonPlannerFoods") as? List<*>
            val availableDinnerPlannerFoods =
                document.get("availableDinnerPlannerFoods") as? List<*>

            var databaseLanguage = document.get("language").toString()
            if (databaseLanguage.isEmpty()) {
                databaseLanguage = localStore.sharedPreferences.getAppLanguage()
            }

            // The resolved language is written to shared preferences before the user is built.
            // That makes the language field of the copied user read back this resolved value
            // instead of the raw document string.
            localStore.sharedPreferences.setAppLanguage(
                localStore.draletoUtilsRefactor.resolveLanguage(
                    localStore.context, databaseLanguage.uppercase(Locale.ROOT)
                )
            )
            Log.d("Firebasado", "$databaseLanguage")
            Log.d(
                "sharedPreferences.appLanguage", "${localStore.sharedPreferences.getAppLanguage()}"
            )
            // The database language is a separate field. When it is missing it takes the app
            // language that was just stored above.
            val databaseLanguage2 =
                (document.get("databaseLanguage") as? String) ?: localStore.sharedPreferences.getAppLanguage()

            // The referral id and shopping list are taken from the locally saved user, not from
            // the document, so a sync never replaces them.
            val referralIDLocal = localStore.ioDispatcher.getUser()?.referralID
            val referralCode = referralIDLocal ?: ""
            val shoppingListLocal = localStore.ioDispatcher.getUser()?.shoppingList
            var shoppingList = shoppingListLocal
            // Without a local shopping list, a fresh one is created that spans from now to seven
            // days later and is not marked for update.
            if (shoppingList == null) {
                val now = Date()
                val nextWeek = DateUtils.addDays(7, Date())
                shoppingList = ShoppingListModel(
                    needsUpdate = false,
                    startDate = now,
                    endDate = nextWeek
                )
            }
            // This mutates the caller's userModel, so the caller sees the new diet even if a later
            // step fails.
            userModel.dietModel = dieta
            // Only the path of the referenced document is kept, or "" when the field is absent or
            // is not a reference.
            val obvaBexReference =
                (document.get("obvaBexReference") as? DocumentReference)?.getPath() ?: ""
            // Shortcut entries are not checked element by element here; ShortCut.shortCutsFromMaps
            // receives whatever list is stored.
            val shortcutsFirebase = document.get("shortcuts") as? ArrayList<Map<*, Any>>

            val shortcuts = ShortCut.shortCutsFromMaps(
                shortcutsFirebase,
                localStore.context
            )
            val selectedRestaurant = document.get("useCase") as? String
            val isCopyFromYesterdayEnabled =
                (document.get("isCopyFromYesterdayEnabled") ?: false).toString().toBoolean()
            val isServingSizeAdjustmentEnabled =
                (document.get("isServingsAdjustmentEnabled") ?: false).toString().toBoolean()
            // Build and version numbers are kept as strings here and parsed with toIntOrNull in
            // the copy below, so non-numeric values become null instead of failing.
            val iOSAccountCreationBuild = (document.get("iOSAccountCreationBuild") as? Any)?.toString()
            val androidAccountCreationVersionCode =
                (document.get("androidAccountCreationVersionCode") as? Any)?.toString()
            // The meal version defaults to 0 and is written to shared preferences before the user
            // is saved.
            val mealVersion =
                (document.get("mealVersion") as? Any)?.toString()?.toIntOrNull() ?: 0

            // The hard cast throws when usedFeatures is absent or is not a list. The catch turns
            // that into an empty list so the rest of the sync continues.
            val usedFeatures = try {
                val raw = document.get("usedFeatures") as List<*>
                raw.map { it.toString() }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            val perfectWeeksFromFirebase = document.get("perfectWeeks") as? List<*>
            val lastPurchaseDateTimestamp = document.get("lastPurchaseDate") as? Timestamp
            android.util.Log.d("usedfeatures", "${"usedfeatures"} $usedFeatures")
            // A missing progress card order stays null, with no local fallback.
            val nutritionScoreSectionOrder =
                (document.get("progressCardsOrder") as? List<*>)?.mapNotNull { it.toString() }
            val nutritionScoreUpdateDateUTC =
                (document.get("nutritionScoreUpdateDateUTC") as? Timestamp)?.toDate()
            // On an exception the nutrient order falls back to the value already on userModel.
            val nutrientsOrder = try {
                (document.get("nutrientsOrder") as? List<*>)?.mapNotNull { it.toString() }
            } catch (e: Exception) {
                e.printStackTrace()
                userModel.nutrientsOrder
            }
            val otherCardsPreferencesFirebase = OtherCardPreference.listFromAny(document.get("otherCardsPreferences"))

            val customNoteTagsFirebase =
                NoteTag.CustomTag.listFromFirebase(document.get("customNoteTags") as? ArrayList<HashMap<String, Any>>)
            localStore.sharedPreferences.setMealVersion(mealVersion)
            // The local user is the base of the copy, so every field not listed keeps its local
            // value. When no local user exists, the assertion throws and the sync reports null.
            val user = localStore.ioDispatcher.getUser()!!.copy(
                id = userModel.id,
                name = nombre,
                email = correo,
                birthday = fechaNacimiento,
                height = alturaInt,
                gender = sexo.toString(),
                country = pais,
                pictureURL = urlfoto,
                isFreelancer = freelancer,
                accountCreationDate = fechaRegistro,
                language = localStore.sharedPreferences.getAppLanguage(),
                databaseLanguage = databaseLanguage2,
                dietModel = dieta,
                interestActivities = interestActivities,
                interestFood = interestFoods,
                fenroMex = localStore.ioDispatcher.getUser()?.fenroMex
                    ?: arrayListOf(),
                description = nutritionistDescription,
                urlInstagram = instagram,
                urlTiktok = tiktok,
                urlYoutube = youtube,
                urlFacebook = facebook,
                selectedPlannerFoods = availablePlannerFoodIds,
                selectedPlannerFoodsBreakfast = availableBreakfastPlannerFoods?.map { it.toString() } ?: emptyList(),
                selectedPlannerFoodsMidMorning = availableMidMorningPlannerFoods?.map { it.toString() } ?: emptyList(),
                selectedPlannerFoodsLunch = availableLunchPlannerFoods?.map { it.toString() } ?: emptyList(),
                selectedPlannerFoodsMidAfternoon = availableMidAfternoonPlannerFoods?.map { it.toString() } ?: emptyList(),
                selectedPlannerFoodsDinner = availableDinnerPlannerFoods?.map { it.toString() } ?: emptyList(),
                selectedPlannerFoodsToFilter = localStore.ioDispatcher.getUser()?.selectedPlannerFoodsToFilter
                    ?: availablePlannerFoodIds,
                shoppingList = shoppingList,
                firebaseToken = userModel.firebaseToken,
                purchaseToken = userModel.purchaseToken,
                referralID = referralCode,
                useCase = selectedRestaurant,
                shortcuts = shortcuts,
                obvaBexId = obvaBexReference,
                androidAccountCreationVersionCode = androidAccountCreationVersionCode?.toIntOrNull(),
                iOSAccountCreationBuild = iOSAccountCreationBuild?.toIntOrNull(),
                usedFeatures = usedFeatures,
                perfectWeeks = PerfectWeek.fetchPerfectWeeksFromHashMap(perfectWeeksFromFirebase),
                lastPurchaseDate = lastPurchaseDateTimestamp?.toDate(),
                progressCardsOrder = nutritionScoreSectionOrder,
                nutritionScoreUpdateDateUTC = nutritionScoreUpdateDateUTC,
                nutrientsOrder = nutrientsOrder,
                customNoteTags = customNoteTagsFirebase,

                )
            // The user is saved before any preference work. A later failure therefore leaves the
            // updated user stored even though null is reported.
            localStore.ioDispatcher.saveUser(user, "firebasesado2")
            // Macro goals in grams and the calculation weight default to 0.0 when absent.
            val grProt = (document.get("grProt") ?: 0.0).toString().toDouble()
            val grCarb = (document.get("grCarb") ?: 0.0).toString().toDouble()
            val grFat = (document.get("grFat") ?: 0.0).toString().toDouble()
            val weight = (document.get("pesoCalculo") ?: 0.0).toString().toDouble()
            val ejercicioConfig = (document.get("ejercicioConfig")
                ?: ExerciseLevel.EASY.levelValueString).toString()
            // Any nonzero stored value enables strength training; for example, 1 gives true and 0
            // or a missing field gives false.
            val pesas =
                (document.get("pesas") ?: 0).toString().toInt() != 0
            val natividadFisica = (document.get("nivelActividadFisica") ?: 0).toString().toInt()
            val healthSyncType = (document.get("healthSyncType") as? Any)?.toString()
            val defaultLifestyleLevelString =
                (document.get("defaultLifestyleLevel") as? Any)?.toString()
            val lifestyleSetting = (document.get("lifestyleSetting") as? Any)?.toString()
            // The cycling settings are parsed only when stored as a map and converted to a model;
            // otherwise the model stays null.
            val calorieCyclingFirebase =
                CalorieCycling.fromFirebase(document.get("calorieCycling") as? HashMap<String, Any>)
            val calorieCyclingModel =
                calorieCyclingFirebase?.toModel()

            // Preferences are only rebuilt when a local preferences model already exists. Without
            // one, the sync still reports true but writes no preferences.
            val caloriesAndMacrosPreferences =
                localStore.defaultDispatcher.getPreferencesModel()
            if (caloriesAndMacrosPreferences != null) {
                // The last automatic adjustment date is carried over from local preferences,
                // because the document does not supply it.
                val lastAutomaticCaloriesAdjustmentDate =
                    caloriesAndMacrosPreferences.caloriesAndMacrosPreferencesModel.lastAutomaticCaloriesAdjustmentDate
                // deficitValue and targetCaloriesConfigurado are passed by position as the second
                // and fourth arguments, so the constructor's parameter order must keep matching.
                val caloriesPreferencesModel = CaloriesAndMacrosPreferencesModel(
                    baseCalories = targetCalories,
                    deficitValue,
                    macrosDistributionType = tipoDieta,
                    targetCaloriesConfigurado,
                    proteinsGoal = grProt,
                    carbsGoal = grCarb,
                    fatsGoal = grFat,
                    isAutomaticCaloriesAdjustmentEnabled = autoCalorias,
                    lastAutomaticCaloriesAdjustmentDate = lastAutomaticCaloriesAdjustmentDate,
                    weightForCaloriesCalculation = weight,
                    isCopyFromYesterdayEnabled = isCopyFromYesterdayEnabled,
                    isServingsAdjustmentEnabled = isServingSizeAdjustmentEnabled,
                    targetCaloriesConfiguration = targetCaloriesConfigurationModel,
                    calorieCycling = calorieCyclingModel
                )
                val exercisePreferencesModel = ExercisePreferencesModel(
                    setting = ejercicioConfig,
                    phyisicalActivityLevel = natividadFisica,
                    isStrength = pesas,
                    healthSyncType = healthSyncType,
                    defaultLifestyleLevel = defaultLifestyleLevelString,
                    lifestyleSetting = lifestyleSetting
                )
                val waterPreferences = caloriesAndMacrosPreferences.waterPreferences
                // Container type strings are mapped to numbers. Any other or missing value keeps
                // the local selection, or 0 when there is none.
                val selectedContainerTypeString = (document.get("selectedContainerType") as? Any)?.toString()
                // container types: 0 glass, 1 bottle, 2 custom
                val selectedContainerType = when (selectedContainerTypeString) {
                    "glass" -> 0
                    "bottle" -> 1
                    "custom" -> 2
                    else -> waterPreferences?.selectedContainerType ?: 0
                }
                val selectedVolumeInMlString = (document.get("selectedContainerVolume") as? Any)?.toString()
                // The volume comes from the document when it parses as a number, then from the
                // local water preferences, then 250.0.
                val selectedVolumeInMil =
                    (selectedVolumeInMlString?.toDoubleOrNull() ?: waterPreferences?.selectedContainerVolumeMl
                    ?: 250.0)
                // The factor of 1,000 is applied only when the document supplied a numeric volume,
                // so a stored 0.25 becomes 250.0. Local and default volumes are used unchanged.
                val selectedVolumeInMlWithConversion =
                    if ((document.get("selectedContainerVolume") as? Any)?.toString()
                            ?.toDoubleOrNull() != null
                    ) {
                        selectedVolumeInMil * 1_000
                    } else {
                        selectedVolumeInMil
                    }
                // The metric preferences are built from the whole document data. A null data map
                // fails this cast and ends the sync with null.
                val metricPreferencesModel = MetricPreferencesModel.createMetricPreferencesModelWithDoc(
                    document.getData() as HashMap<String, Any>
                )

                val numberOfContainersString = (document.get("selectedNumberOfContainers") as? Any)
                    ?.toString()
                    ?.toDouble()?.toInt()
                // The container count comes from the document, else the local selection, else a
                // value computed from the volume unit, gender, activity level and weight.
                val numberOfContainers = when (numberOfContainersString != null) {
                    true -> numberOfContainersString
                    false -> waterPreferences?.selectedNumberOfContainers ?: WaterPreferences.fetchNumberOfContainers(
                        metricPreferencesModel.massVolumeUnit,
                        sexo.toString(),
                        natividadFisica,
                        weight,
                        localStore.context
                    )
                }
                // The default container fields come only from local preferences or fixed
                // fallbacks, never from the document; only the selected fields take document
                // values.
                val waterPreferencesModel = WaterPreferencesModel(
                    defaultContainerType = waterPreferences?.defaultContainerType ?: 0,
                    defaultContainerVolumeInMl = waterPreferences?.defaultContainerVolumeInMl
                        ?: 250.0,
                    defaultNumberOfContainers = waterPreferences?.defaultNumberOfContainers
                        ?: WaterPreferences.fetchNumberOfContainers(
                            metricPreferencesModel.massVolumeUnit,
                            sexo.toString(),
                            natividadFisica,
                            weight,
                            localStore.context
                        ),
                    selectedContainerType = selectedContainerType,
                    selectedContainerVolumeMl = selectedVolumeInMlWithConversion,
                    selectedNumberOfContainers = numberOfContainers
                )
                // Fasting and step settings are read from the raw document map by their own
                // parsers.
                val fastPreferencesModel =
                    FastPreferencesModel.fetchFastFromDocument(document.getData() as? HashMap<*, *>)
                val stepsPreferencesModel = StepsPreferencesModel.fetchStepsPreferences(document = document.getData() as? HashMap<*, *>)
                // The preferences are read again and copied, with the new sections passed by
                // position after the user id. If this second read returns null, nothing is saved
                // but true is still sent.
                val newPreferencesModel = localStore.defaultDispatcher.getPreferencesModel()
                    ?.let {
                        it.copy(
                            userModel.id,
                            waterPreferencesModel,
                            caloriesPreferencesModel,
                            exercisePreferencesModel,
                            metricPreferencesModel,
                            fastPreferencesModel,
                            stepsPreferencesModel,
                            otherCardsPreferences = otherCardsPreferencesFirebase
                        )
                    }
                System.out.println("fastPrefencesModel $fastPreferencesModel")

                newPreferencesModel?.let { localStore.defaultDispatcher.savePreferences(it) }
                System.out.println("Se ACTUALIZO las preferencias de calorias y macros correctamente REAL TIME")

                // true tells the collector the sync finished, whether or not the preferences were
                // saved.
                resultCallback.send(true)
            } else {
                resultCallback.send(true)
            }
        } catch (e: Exception) {
            // Every failure is logged and reported to Crashlytics before null is sent, so the
            // collector can tell a failed sync from a successful one.
            Log.e("Firebasado", "fail user", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            resultCallback.send(null)
        }
    }

}
