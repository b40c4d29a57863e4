/*
 * Runs the launch-time session check for the locally stored user and prepares that user's data for
 * the day. checkUserIsLogged first resets and stamps launch flags in shared preferences, then
 * loads the local user; if none exists it seeds first-install flags and returns an error. For an
 * existing user it loads or creates today's daily record, syncs it and fixes its targets, and when
 * a known connection is available fills in missing meals, meal order and water settings before
 * saving it. It then reconciles calorie preferences, analytics keys, repeated meals and many
 * preference flags, and returns the user. The helpers change the passed User or DailyRecord in
 * place and write through the user repository, so later steps see earlier changes; a few steps run
 * on separate coroutine scopes and are not awaited.
 */
package app.sync

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import app.dailyrecord.validation.UserPreferencesUpdater
import app.migrations.ClearLocalData as CacheCleaner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dailyrecord.validation.UserPreferencesUpdater as CaloriesCalculator
import app.dailyrecord2.AppHelpers
import app.promo.FeaturePromoManager as FeatureStore
import app.dailyrecord3.MealRepository as MealStorage
import app.data.plan.PlanDataRepository as PlanDataCacheManager
import app.format.SupportHelper as DraletoUtilsRefactor
import app.meal.CountryCode
import app.meal.LanguageCatalog
import app.mealplan4.PlannerFoodDownloader
import app.migrations.AppPreferences as SharedPreferencesDraleto
import app.notifications4.DateUtils
import app.notifications4.deepCopy
import app.migrations.Converters
import app.permission.UserSession as SessionInfo
import app.evroVan.ObvaBexManager as PlanRepository
import app.planner.MockPaywallTest
import app.promo.FeaturePromoManager
import app.data.mapper.RecipeRepository
import app.reorder.PlannerFoodRepository
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository
import app.sync3.DailyRecordRepository
import app.sync3.DailyRecordSync as DataSyncRepository
import app.sync3.MealRepository
import app.sync3.NotificationSchedulerImpl as NotificationScheduler
import app.sync3.UserRepository2 as ProfileRepository
import app.sync3.PurchaseRepository
import app.sync3.RemoteParameterSync
import app.sync3.UserRepository
import app.revenue.PriceDisplayMode
import app.revenue.RevenueStatus
import app.mediacodec.PreferencesHolder
import app.usecase.FixDailyRecordTargetUseCase
import app.util.UnitConverter
import com.google.common.reflect.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.dataclass.ResponseCheckUserIsLogged
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreakDataWidget
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.TTBaseEvent
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Built by injection. userRepository and dataRepository share the UserRepository type: the
 * personal user is read through the first, and saves and field updates go through the second.
 * Several constructor values are used only by other classes through the exposed getters below.
 */
class CheckUserIsLoggedUseCase @Inject constructor(
    private val userRepository: UserRepository,
    val dataRepository: UserRepository,
    private val mealRepository: MealRepository,
    private val dailyRecordRepository: DailyRecordRepository,
    private val profileRepository: ProfileRepository,
    private val preferencesHolder: PreferencesHolder,
    private val draletoUtilsRefactor: DraletoUtilsRefactor,
    recipeRepository: RecipeRepository,
    val context : Context,
    private val mealStorage: MealStorage,
    plannerFoodRepository: PlannerFoodRepository,
    private val sharedPreferencesDraleto: SharedPreferencesDraleto,
    private val notificationScheduler: NotificationScheduler,
    private val calendarHelper: CaloriesAndMacrosValidator,
    private val fixDailyRecordTargetUseCase: FixDailyRecordTargetUseCase,
    private val planRepository: PlanRepository,
    private val userPreferencesUpdater: UserPreferencesUpdater,
    private val dataSyncRepository: DataSyncRepository,
    private val plannerFoodDownloader: PlannerFoodDownloader,
    featureStore: FeatureStore,
    authRepository: AuthRepository,
    secondaryMealRepository: MealRepository,
    analyticsLogger: AnalyticsLogger,
    private val purchaseRepository: PurchaseRepository,
    private val caloriesCalculator: CaloriesCalculator,
    private val remoteParameterSync: RemoteParameterSync,
    private val featurePromoManager: FeaturePromoManager,
    private val planDataCacheManager: PlanDataCacheManager,
    val cacheCleaner: CacheCleaner

    ) {

    /** [profileRepository] under the name NutritionScoreUpdateLambda and PlannerFoodsLambda read. */
    val userRepository2: ProfileRepository get() = profileRepository

    /** [sharedPreferencesDraleto] under the name ApplyAppLocaleLambda2 reads. */
    internal val sharedPreferences: SharedPreferencesDraleto get() = sharedPreferencesDraleto

    // Only plannerSuggestionType 2 is changed, to 1; any other value leaves the user untouched.
    // The whole user is saved first, then only the "tipoPlanner" diet field is pushed. Any
    // exception is printed and swallowed, so a failed save never reaches the caller.
    suspend fun updatePlannerSuggestionType(user: User) {
        try {
            if (user.diet.plannerSuggestionType == 2) {
                user.diet.plannerSuggestionType = 1
                // The in-memory value is changed before saving, so the map built next reads the
                // new value 1.
                dataRepository.saveUser(user, "CheckUserIsLoggedUseCase.changingSelectedSuggestions")

                val plannerSuggestionType =
                    hashMapOf(
                        "tipoPlanner" to user.diet.plannerSuggestionType
                    )

                dataRepository.updateDietFields(plannerSuggestionType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Fills each empty per-meal food list and keeps lists that already have entries. The fill for
    // one meal is the catalog foods flagged for that meal, plus the user's general selection, plus
    // every vegetable, with duplicates removed. If that comes out empty, the meal falls back to
    // selectedPlannerFoods. After that, missing meal proportions are rebuilt on their own, whether
    // or not any food list was empty.
    suspend fun validateSelectedFoods(user: User) {
        if (user.selectedPlannerFoodsBreakfast.isEmpty() ||
            user.selectedPlannerFoodsMidMorning.isEmpty() ||
            user.selectedPlannerFoodsLunch.isEmpty() ||
            user.selectedPlannerFoodsMidAfternoon.isEmpty() ||
            user.selectedPlannerFoodsDinner.isEmpty()
        ) {
            println("-------- añadiendo selected foods ----------")

            // When the fetch fails, Crashlytics records the failure and the catalog is treated as
            // empty. Every meal then gets only the user's general selection.
            val plannerFoods = when (val response = mealRepository.fetchPlannerFoods(user.databaseLanguage, "", false)) {
                is Response.Success -> response.data
                is Response.Error -> {
                    FirebaseCrashlytics.getInstance().recordException(Failure.DataNotFound())
                    emptyList()
                }
            }

            val selectedFoods = user.selectedPlannerFoods
            // Vegetable ids come from macroType alone. They are added to every meal, whatever that
            // meal's include flag says.
            val vegetablesPlannerFoodsId = plannerFoods.filter {  plannerFood ->  plannerFood.macroType == "Vegetables" }.map { it.firestoreId }

            val breakfastPlannerFoodsId = plannerFoods.filter {  plannerFood ->  plannerFood.includeInBreakfast }.map { it.firestoreId }
            val midMorningPlannerFoodsId = plannerFoods.filter {  plannerFood ->  plannerFood.includeInMidMorning }.map { it.firestoreId }
            val lunchPlannerFoodsId = plannerFoods.filter {  plannerFood ->  plannerFood.includeInLunch }.map { it.firestoreId }
            val midAfternoonPlannerFoodsId = plannerFoods.filter {  plannerFood ->  plannerFood.includeInMidAftertoon }.map { it.firestoreId }
            val dinnerPlannerFoodsId = plannerFoods.filter {  plannerFood ->  plannerFood.includeInDinner }.map { it.firestoreId }

            // The set union puts catalog ids first and then selection ids not already present, so
            // one id cannot appear twice at this step.
            val breakfast = breakfastPlannerFoodsId.toSet() + selectedFoods.toSet()
            val midMorning = midMorningPlannerFoodsId.toSet() + selectedFoods.toSet()
            val lunch = lunchPlannerFoodsId.toSet() + selectedFoods.toSet()
            val midAfternoon = midAfternoonPlannerFoodsId.toSet() + selectedFoods.toSet()
            val dinner = dinnerPlannerFoodsId.toSet() + selectedFoods.toSet()

            // Adding vegetables to the list can bring duplicates back. They are removed when the
            // list passes through toSet on assignment.
            val breakfastWithVegetables = breakfast.toMutableList().apply { addAll(vegetablesPlannerFoodsId) }
            val midMorningWithVegetables = midMorning.toMutableList().apply { addAll(vegetablesPlannerFoodsId) }
            val lunchWithVegetables = lunch.toMutableList().apply { addAll(vegetablesPlannerFoodsId) }
            val midAfternoonWithVegetables = midAfternoon.toMutableList().apply { addAll(vegetablesPlannerFoodsId) }
            val dinnerWithVegetables = dinner.toMutableList().apply { addAll(vegetablesPlannerFoodsId) }
            // Update the arrays with the vegetables foods and remove duplicates
            if (user.selectedPlannerFoodsBreakfast.isEmpty()) {
                // Example: breakfast catalog {a, b}, selection {b, c} and vegetables {v, a} give
                // [a, b, c, v, a], which becomes {a, b, c, v}.
                user.selectedPlannerFoodsBreakfast = ArrayList(breakfastWithVegetables.map { it.toString() }.toSet())

                // This is empty only when the catalog and the selection are both empty. Because
                // vegetables come from the catalog, the fallback list is then empty too.
                if (user.selectedPlannerFoodsBreakfast.isEmpty()){
                    user.selectedPlannerFoodsBreakfast = user.selectedPlannerFoods
                }
            }
            if (user.selectedPlannerFoodsMidMorning.isEmpty()) {
                user.selectedPlannerFoodsMidMorning = ArrayList(midMorningWithVegetables.map { it.toString() }.toSet())
                if (user.selectedPlannerFoodsMidMorning.isEmpty()){
                    user.selectedPlannerFoodsMidMorning = user.selectedPlannerFoods
                }
            }
            if (user.selectedPlannerFoodsLunch.isEmpty()) {
                user.selectedPlannerFoodsLunch = ArrayList(lunchWithVegetables.map { it.toString() }.toSet())

                if (user.selectedPlannerFoodsLunch.isEmpty()){
                    user.selectedPlannerFoodsLunch = user.selectedPlannerFoods
                }
            }
            if (user.selectedPlannerFoodsMidAfternoon.isEmpty()) {
                user.selectedPlannerFoodsMidAfternoon = ArrayList(midAfternoonWithVegetables.map { it.toString() }.toSet())

                if (user.selectedPlannerFoodsMidAfternoon.isEmpty()){
                    user.selectedPlannerFoodsMidAfternoon = user.selectedPlannerFoods
                }
            }
            if (user.selectedPlannerFoodsDinner.isEmpty()) {
                user.selectedPlannerFoodsDinner = ArrayList(dinnerWithVegetables.map { it.toString() }.toSet())

                if (user.selectedPlannerFoodsDinner.isEmpty()){
                    user.selectedPlannerFoodsDinner = user.selectedPlannerFoods
                }
            }

            // A single save covers all the meal lists filled above.
            dataRepository.saveUser(user, "CheckUserIsLoggedUseCase.validateSelectedFoodsForMeal_1")

            CoroutineScope(Dispatchers.IO).launch {
            }
        }

        // Null and empty proportions are treated the same. Defaults come from the selected meal
        // types; the whole user is saved and then the mealProportions diet field is pushed.
        if (user.diet!!.mealProportions == null || user.diet!!.mealProportions.isEmpty()){
            user.diet.mealProportions = ArrayList(MealProportions.fetchArrayMealPropotionsByDefaultValues(user.diet.selectedMealTypes, context = context))

            dataRepository.saveUser(user, "CheckUserIsLoggedUseCase.validateSelectedFoodsForMeal_2")

            val mealProportions = hashMapOf(
                "mealProportions" to user.diet.mealProportions,
            )

            dataRepository.updateDietFields(mealProportions)
        }

    }

    // Returns Success with the user. Any exception, including the RoomDatabaseError thrown on
    // purpose when no local user exists, becomes Response.Error after Crashlytics records it. The
    // steps before the user lookup run on every call, so their flags change even when the check
    // fails.
    suspend fun checkUserIsLogged(): Response<ResponseCheckUserIsLogged>{
        try {
            // The relogin flag is cleared before any failure can occur, so it stays cleared even
            // on the error path.
            sharedPreferencesDraleto.setNeedsRelogin(false)
            val preferences = sharedPreferencesDraleto.prefs

            val editor = preferences.edit()
            editor.putBoolean("isEnabledScanPhotoV2", true)
                .apply()
            editor.apply()

            sharedPreferencesDraleto.resetSessionFlags()

            // The purchase-params stamp and the last-check time are rewritten with the current
            // time on every call.
            val dateForPurchaseParams = Date().time
            preferences.edit().putLong("lastDatePurchaseParams", dateForPurchaseParams).apply()
            sharedPreferencesDraleto.setLastCheckUserIsLoggedTime(
                System.currentTimeMillis()
            )
            // Start point for the elapsed time printed just before the success return.
            val startTime = System.currentTimeMillis()
            // Update the last app launch time
            val currentTime = Date().time
            preferences.edit()
                .putLong("LAST_APP_LAUNCH", currentTime).apply()
            // The launch count goes up on every call, including calls that end in the missing-user
            // error.
            sharedPreferencesDraleto.incrementAppLaunchCount()

            // Launched without being awaited, so the user lookup does not wait for it.
            CoroutineScope(Dispatchers.Main).launch {
                requestNotificationPermission()
            }

            // Null means no profile is stored locally. This is the only case that takes the
            // first-install path.
            val user : User? =  userRepository.getUserPersonal()

            if (user == null) {
                val countryPreferences = dataRepository.sharedPreferencesDraleto
                // An empty country or the unknown code is replaced with the SIM country reported
                // by the helper.
                if (countryPreferences.getCountry() == "" || countryPreferences.getCountry() == CountryCode.UNKNOWN.code) {
                    println("seteando por dispositivo")
                    countryPreferences.setCountry(draletoUtilsRefactor.getSimCountryCode(context))
                    requestNotificationPermission()
                }
                // These intro counters are set to 1 here. initializeUserPreferences writes 0 only
                // when a key is still at its -1 default, so the 1 survives into a later successful
                // check.
                preferences.edit().putInt("ARGS_NEW_FEATURE", 1).apply()
                preferences.edit().putInt("ARGS_NEW_FEATURE_VOICE", 1).apply()
                preferences.edit().putInt("ARGS_NEW_FEATURE_STREAKS", 1).apply()
                sharedPreferencesDraleto.setNewFeatureDraletoBelderia(1)
                sharedPreferencesDraleto.setNewFeatureDraletoCoach(1)
                sharedPreferencesDraleto.setNewFeatureDraletoCoachTone(1)
                // The install event goes out only while the state is still -1, meaning never
                // written. The state is set to 1 before sending, so a throwing SDK call is caught
                // and never retried. initializeUserPreferences also sets the state to 1, so users
                // who have passed a successful check never send it.
                if (sharedPreferencesDraleto.getEventTiktokState() == -1) {
                    preferences.edit().putInt("eventTiktokState", 1).apply()
                    Log.d("TITKOKDEBUG", "EVENTO TIKTOKE SENT")
                    try {
                        TikTokBusinessSdk.trackTTEvent(TTBaseEvent.newBuilder("app_install_mobile_android", "").build())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                notificationScheduler.cancelAllNotifications()
                // Thrown so that the outer catch turns it into Response.Error.
                throw Failure.RoomDatabaseError("User doesn't exists")
            }

            // These two run on their own scope and are not awaited. They may still be changing and
            // saving this same User object while the steps below read it.
            CoroutineScope(Dispatchers.Main).launch {
                updatePlannerSuggestionType(user)
                validateSelectedFoods(user)
            }

            // A failed lookup is treated the same as having no record for today.
            var dailyRecord: DailyRecord? = when (val response = dailyRecordRepository.getDailyRecordByDate(Date())) {
                is Response.Success -> response.data
                is Response.Error -> null
            }
            Log.d("TESTCHECK", "DAILYRECORD2 sleep ${dailyRecord?.sleepData} userid ${user.userID}")

            // With no record for today, the country default is set and a record is fetched or
            // created. That record is marked connected and synced through planRepository. A
            // successful sync with non-null data replaces the local record; a failed sync is
            // printed and the local record is kept.
            if (dailyRecord == null) {
                setDefaultCountry(user)
                dailyRecord = when (val response = AppHelpers.fetchDailyRecord(
                    date = Date(),
                    dailyRecordRepository = dailyRecordRepository,
                    reference = "check_user_is_logged_initial_daily_record"
                )) {
                    is Response.Success -> response.data.dailyRecord
                    is Response.Error -> null
                }
                dailyRecord?.isConnected = true
                val createdRecord = dailyRecord
                if (createdRecord != null) {
                    when (val response = planRepository.syncDailyRecord(createdRecord, true)) {
                        is Response.Success -> response.data?.let { dailyRecord = it }
                        is Response.Error -> response.failure.printStackTrace()
                    }
                }
            }

            // The cache refresh runs whether or not a record was found.
            planDataCacheManager.refresh(false)

            val recordToFix = dailyRecord
            if (recordToFix != null) {
                // Target calories are fixed by record id. A successful result replaces the record
                // only when it carries one; a failure is logged, and the unfixed record is used.
                when (val response = fixDailyRecordTargetUseCase.fixDailyRecord(recordToFix.dailyRecordID)) {
                    is Response.Success -> response.data.dailyRecord?.let { dailyRecord = it }
                    is Response.Error -> Log.e(
                        "FixDailyRecordTarget",
                        "Failed to fix daily record target calories on launch",
                        response.failure
                    )
                }
            }

            val foundRecord = dailyRecord
            // Offline, or with no record, meal creation, order repair, integrity checks, water
            // sync and the record save are all skipped.
            if (foundRecord != null && draletoUtilsRefactor.isConnectedViaKnownTransport()) {
                foundRecord.isConnected = true
                createMealsForRecord(user, foundRecord)
                validateMealOrder(foundRecord)
                // Only the first element of the pair is kept. If it is null, the water sync and
                // the save below are skipped.
                dailyRecord = calendarHelper.validateIntegrity(foundRecord, user).first
                val adjustedRecord = dailyRecord
                if (adjustedRecord != null) {
                    validateWaterPreferences(adjustedRecord, user)
                    dailyRecordRepository.updateDailyRecord(adjustedRecord)
                }
            }
            // This runs whether or not the record was found or the device is online. A null record
            // only matters when the calorie preferences are inconsistent.
            validateCaloriesAndMacros(dailyRecord, user)

            val bundle = Bundle()
            // Connectivity is queried separately for the event and for the Crashlytics key, so the
            // two can record different values.
            bundle.putBoolean("hasInternet", draletoUtilsRefactor.isConnectedViaKnownTransport())
            FirebaseAnalytics.getInstance(context).logEvent("isOnline", bundle)
            FirebaseCrashlytics.getInstance().setCustomKey("isOnline", draletoUtilsRefactor.isConnectedViaKnownTransport())
            FirebaseCrashlytics.getInstance().setCustomKey("isAuth", FirebaseAuth.getInstance().currentUser != null)
            if (FirebaseAuth.getInstance().currentUser == null) {
                FirebaseAnalytics.getInstance(context).logEvent("noAuth", Bundle())
            }

            // The country and session settings are held in static session state for the rest of
            // the app.
            SessionInfo.country = user.country
            SessionInfo.setSessionSettings(preferencesHolder.getSessionSettings())

            // Drop repeated meals that share the week days and the base meal id
            val repetitiveMealsJson = preferencesHolder.getRepetitiveMealsJson()
            // Stored JSON takes precedence over the user's own list. Example: meals "abc_1" and
            // "abc_2" with the same weekDays share the key, so only the first is kept; "abc_1" on
            // different weekDays is kept. The result is written back and persisted either way.
            val repetitiveMeals = if (repetitiveMealsJson == null) {
                ArrayList(user.fenroMex.distinctBy { Pair(it.weekDays, it.mealID.split("_").first()) })
            } else {
                ArrayList(Converters.toFenroMexList(repetitiveMealsJson).distinctBy { Pair(it.weekDays, it.mealID.split("_").first()) })
            }
            preferencesHolder.setRepetitiveMealsJson(Converters.fenroMexToString(repetitiveMeals))
            preferencesHolder.persist()

            // The local flags are initialized before the remote preference update runs for today's
            // date.
            initializeUserPreferences(user)
            userPreferencesUpdater.updateUserPreferences(user, Date())

            FirebaseCrashlytics.getInstance().setUserId(user.userID)
            FirebaseAnalytics.getInstance(context).setUserId(user.userID)
            println("===== TIMERSTART  CHECKUSERLLOGESD " + (System.currentTimeMillis() - startTime))
            println("FIREBASETOKEN " + sharedPreferencesDraleto.getFirebaseTokenId())
            println("FIREBASETOKEN MESSASING " + FirebaseMessaging.getInstance().token)

            // On success the response carries a null first argument and the loaded user.
            return Response.Success(ResponseCheckUserIsLogged(null, user))
        }
        catch (e: Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }

    }

    // On API 33 and above this reads the POST_NOTIFICATIONS grant state on the main dispatcher.
    // Older versions do nothing.
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CoroutineScope(Dispatchers.Main).launch {
                // Requesting the permission needs an activity; only its state is read here
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    // Writes launch-time preference flags. Some keys, such as the debug counter, launch time,
    // tester flags and tracking state, are overwritten on every launch. Others are written only
    // when absent, checked against a sentinel (-1, -1L, 0L or null), so values set earlier are
    // kept.
    private suspend  fun initializeUserPreferences(user: User) {
        // With no signed-in user the timestamp is 0, which is the epoch. It falls before the
        // cutoff, so the new recipe view flag becomes false.
        val creationTimestamp = FirebaseAuth.getInstance().currentUser?.metadata?.creationTimestamp ?: 0L
        val creationDate = Date(creationTimestamp)
        val calendar = Calendar.getInstance()
        // Only the date fields are replaced, so the cutoff keeps the current time of day and the
        // default zone. Calendar months start at zero.
        calendar.set(Calendar.YEAR, 2023)
        calendar.set(Calendar.MONTH, 8)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        Log.d("Creationtime", creationDate.toString())
        Log.d("calendarSHA", calendar.time.toString())

        val sharedPreferences = sharedPreferencesDraleto.prefs

        // Accounts created from September 1st 2023 on get the new recipe view
        if (creationDate.time >= calendar.time.time) {
            println("forcing new view")
            sharedPreferences.edit().putBoolean("SHOULD_SHOW_NEW_RECIPE_FOOD", true).apply()
        } else {
            sharedPreferences.edit().putBoolean("SHOULD_SHOW_NEW_RECIPE_FOOD", false).apply()
        }
        // The debug counter and the tester flag are reset on every launch.
        sharedPreferences.edit().putInt("COUNTER_DEBUG", 0).apply()
        sharedPreferences.edit().putLong("LAST_APP_LAUNCH", Date().time).apply()
        sharedPreferences.edit().putBoolean("USER_TESTING", false).apply()

        // Becomes true when the user id or email matches any entry in the fixed list. Kotlin's
        // infix or does not short-circuit, so every comparison is evaluated.
        val isDobby = (user.userID == "CbiIwyGYe1ZuyyWeEDENBoR1pE62" ) or (user.userID == "XTRRXBSrs7cmTiP9gbqGa2w1WCd2" ) or  (user.email == "qa.tester@mail.example") or (user.userID == "CZUH8gzb6YWr53x9MoShsSDg0DG3") or (user.userID == "k0Af85CWwpaBLDIsMn62ayYpFMM2") or (user.userID == "bXMJM1ZKxafuXhwujLAr3qIAKYM2")
        sharedPreferences.edit().putBoolean(
            "ARGS_IS_DOBBY", isDobby
        ).apply()

        // Determine if the user is a test user

        val isUserTester2 = (user.userID == "c9GsgNZXENaPQaxruXmUvU7qW1P2") or (user.email == "qa.tester@mail.example") or (user.userID=="96Xh3kZSX3WSswdQAJ5VJBjo5ku1")
        sharedPreferences.edit().putBoolean("isUserTester2", isUserTester2).apply()

        // Save the user UID
        sharedPreferences.edit().putString("userIdUser", user.userID).apply()

        // Exact string match against a single user id.
        val testingUserBarkPhone = "wSZ4iTn5AOWnretmcKnS3l49wEc2" == user.userID
        sharedPreferences.edit().putBoolean("testingUserBarkPhone", testingUserBarkPhone).apply()

        // The streak widget data is reset to its defaults on every launch, and the shortcut is
        // turned back on.
        sharedPreferencesDraleto.setStreakDataWidget(StreakDataWidget())

        sharedPreferencesDraleto.setStreakShortcutEnabled(true)
        sharedPreferences.edit().putBoolean("isEnabledScanPhotoV2", true).apply()

        // AS_IS is written only when no display mode was stored, so a user's choice is kept.
        if (sharedPreferencesDraleto.getPriceDisplayMode() == null) {
            sharedPreferencesDraleto.setPriceDisplayMode(PriceDisplayMode.AS_IS)
        }
        // -1 means the key was never written. A counter set to 1 on the missing-user path is left
        // at 1.
        if (sharedPreferences.getInt("ARGS_NEW_FEATURE", -1) == -1) {
            sharedPreferences.edit().putInt("ARGS_NEW_FEATURE", 0).apply()
        }
        if (sharedPreferences.getInt("ARGS_NEW_FEATURE_VOICE", -1) == -1) {
            sharedPreferences.edit().putInt("ARGS_NEW_FEATURE_VOICE", 0).apply()
        }
        Log.d("NEWFEATURESTREAKS", sharedPreferences.getInt("ARGS_NEW_FEATURE_STREAKS", -1).toString())
        if (sharedPreferences.getInt("ARGS_NEW_FEATURE_STREAKS", -1) == -1) {
            sharedPreferences.edit().putInt("ARGS_NEW_FEATURE_STREAKS", 0).apply()
        }
        if (sharedPreferences.getInt("ARGS_IS_NEW_FEATURE_DRALETO_BELDERIA", -1) == -1) {
            sharedPreferencesDraleto.setNewFeatureDraletoBelderia(0)
        }
        //TrackingFreeTrialData
        if (sharedPreferences.getLong("lastTimeFreeTrialDataWasCalled", -1L) == -1L) {

            // On first run the timestamp is set to three days before now. A run on day 10 of a
            // month stores day 7 at the same time of day.
            val initialTime =
                DateUtils.addDays(-3, Date())

            sharedPreferencesDraleto.setLastTimeFreeTrialDataWasCalled(initialTime.time)
        }

        if (sharedPreferences.getInt("isNewFeatureDraletoCoach", -1) == -1) {
            sharedPreferencesDraleto.setNewFeatureDraletoCoach(0)
        }
        if (sharedPreferences.getInt("isNewFeatureDraletoCoachTone", -1) == -1) {
            sharedPreferencesDraleto.setNewFeatureDraletoCoachTone(0)
        }
        // Created once, with the current time, no type and the test marked not done. Later
        // launches keep the stored object.
        if (sharedPreferencesDraleto.getMockPaywallTest() == null) {
            val mockPaywallTestToShowPriceOfLosePhase2 =
                MockPaywallTest(
                    time = System.currentTimeMillis(),
                    type = null,
                    isPoaTestDone = false
                )
            sharedPreferencesDraleto.setMockPaywallTest(mockPaywallTestToShowPriceOfLosePhase2)

        }

        // Written on every launch, so the install event in checkUserIsLogged never fires after a
        // user has been initialized.
        sharedPreferences.edit().putInt("eventTiktokState", 1).apply()
        //update PriveRiaOfferWasSeen
        if (sharedPreferences.getLong("lastTimePriveRiaOfferWasShown", 0L) == 0L) {
            sharedPreferencesDraleto.setLastTimePriveRiaOfferWasShown(Date().time)
        }

        // True only when the country is "US" and the database language differs from the catalog
        // language for that country. Any other country stores false.
        val alreadyShown = LanguageCatalog.languageForCountry(user.country) != user.databaseLanguage && user.country == "US"
        sharedPreferencesDraleto.setShouldSuggestDatabaseLanguage(alreadyShown)

        Log.d("TITKOKDEBUG","EVENTO TIKTOKE NOOOOT SENT")

        val lastResetTime = sharedPreferences.getLong("lastTimeAbTrackingLimitReset", 0L)

        // The tracking limit starts at 20 and is refilled to 20 when a new month is detected.
        if (lastResetTime == 0L) {
            // First run ever, set initial count and set the first reset time.
            Log.d("abTestTrackingLimit", "First run, setting count and initial reset time.")
            sharedPreferencesDraleto.setAbTestTrackingLimitCount(20)
            sharedPreferences.edit().putLong("lastTimeAbTrackingLimitReset", System.currentTimeMillis()).apply()
        } else {
            val currentDate = ZonedDateTime.now(ZoneId.systemDefault())
            val lastResetDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastResetTime), ZoneId.systemDefault())

            // Check if the month has changed either by year or by the monthValue
            if(currentDate.year > lastResetDate.year || currentDate.monthValue > lastResetDate.monthValue) {
                // It's a new month, reset the count to 20
                Log.d("abTestTrackingLimit", "New month detected. Resetting count.")
                sharedPreferencesDraleto.setAbTestTrackingLimitCount(20)
                sharedPreferences.edit().putLong("lastTimeAbTrackingLimitReset", System.currentTimeMillis()).apply()
            } else {
                Log.d("abTestTrackingLimit", "Still the same month. No reset needed.")
                // Still the same month, do not reset the count.
            }
        }

        Log.d("sharedPreferencesDraleto.revenueDraletoState", "${sharedPreferencesDraleto.getRevenueDraletoState()}")
        val revenueDraletoState = sharedPreferencesDraleto.getRevenueDraletoState()
        if (revenueDraletoState?.status == RevenueStatus.PENDING && (sharedPreferencesDraleto.getRevenueDraletoState()?.pendingData != null)) {
            CoroutineScope(Dispatchers.IO).launch {

            }
        }

        if (user.nutritionScoreUpdateDateUTC == null) {
            val totalDelay = 5000L
            withTimeoutOrNull(totalDelay) {

            }
        }

        if (user.preferences?.otherCardsPreferences == null) {
            // The safe calls skip everything when preferences itself is null. copy produces a new
            // preferences object carrying default card settings, and that object is what gets
            // saved.
            user.preferences?.copy(otherCardsPreferences = OtherCardPreference.defaultOtherCardPreferences())?.let { updatedPreferences ->
                dataRepository.savePreferences(updatedPreferences)

                val otherCardsPreferences = hashMapOf(
                    "otherCardsPreferences" to user.preferences?.otherCardsPreferences
                )
                dataRepository.updatePreferencesFields(otherCardsPreferences, false)
            }
        }

        // The promo manager check runs last, after every flag above is written.
        featurePromoManager.validateIfUserUpdate()
    }

    // ------------------------------------- User without some features  -------------------------------------
    private suspend fun setDefaultCountry(user: User){
        // The country is set only when it is empty; unlike the missing-user path, the unknown code
        // is not replaced here. A language in spanishLanguages gives "ES", and any other gives
        // "EN".
        val language = user.language
        val countryEnSharedPreferences = dataRepository.sharedPreferencesDraleto
        if (countryEnSharedPreferences.getCountry() == ""){
            println("seteando por paisssssss")
            val country = if (language in LanguageCatalog.spanishLanguages) "ES" else "EN"
            countryEnSharedPreferences.setCountry(country.uppercase(Locale.ROOT))
        }
    }

    // Orders are repaired only when every meal shares one value. Example: three meals all at order
    // 0 give a set of size 1, so each gets its default order by meal type and is updated. A single
    // meal always qualifies, and an empty list gives size 0 and is skipped.
    private suspend fun validateMealOrder(dailyRecord: DailyRecord){
        val orders = dailyRecord.mealProgress.meals.map { it.order }
        if (orders.toSet().size == 1) {
            for (dailyMeal in dailyRecord.mealProgress.meals ){
                dailyMeal.order = MealProportions.orderByDefault(dailyMeal.mealTypeModel.id, context)
                mealRepository.updateMeal(dailyRecord, dailyMeal)
            }
            v_2.g0(dataSyncRepository, dailyRecord.realRegistrationDate, "check_user_is_logged_validate_meal_order")

        }
    }

    // Acts only on a record with no meals; records that have meals are left untouched. It builds
    // one meal per distinct selected meal type, inserts them into meal storage, converts them back
    // and appends them to the record. Every such creation also records a Failure.FirebaseError in
    // Crashlytics. Exceptions are printed and not rethrown.
    fun createMealsForRecord(user: User, foundDailyRecord: DailyRecord){
        println("validateMeals")
        // Validate meals if needed
        if (foundDailyRecord.mealProgress.meals.isEmpty()) {
            try {
                foundDailyRecord.mealProgress.meals.clear()
                println("validatingMealssssss ${user.diet.selectedMealTypes}")

                // toSet drops repeated meal type ids, so each type yields exactly one meal.
                val meals = user.diet.selectedMealTypes.toSet().map { mealTypeId ->
                    val meal = Meal.createMeal(foundDailyRecord, mealTypeId, user, context)
                    val mealModel = meal.toMealModel(user.userID, foundDailyRecord.dailyRecordID)
                    mealModel
                }

                val exception = Failure.FirebaseError()
                FirebaseCrashlytics.getInstance().recordException(exception)
                println("cagandolaaaa $meals")

                mealStorage.insertMeals(meals)
                // If any conversion returns null, the !! throws after the insert has already run.
                // The stored meals then exist, but none are added to the record.
                val mealsFromMealModel = meals.map { it.toMeal()!! }

                // Add created meals to the daily record
                for (meal in mealsFromMealModel) {
                    foundDailyRecord.mealProgress.meals.add(meal)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // Works on a deep copy, so the caller's user stays unchanged. When the preference is
    // inconsistent and a record exists, defaults are computed from the record and written through
    // caloriesCalculator. A null record returns without changes. Exceptions, including a null
    // preferences reaching !!, are printed and swallowed.
    private suspend fun validateCaloriesAndMacros(dailyRecord: DailyRecord?, user: User){

        try {
            val fixedUser = deepCopy(user)

            if (!fixedUser.preferences!!.caloriesAndMacrosPreference.isConsistent()) {

                if (dailyRecord == null ){
                    return
                }
                fixedUser.preferences!!.caloriesAndMacrosPreference.setDefaultCaloriesPrefencesValues(fixedUser, dailyRecord, context)
                caloriesCalculator.updateUserPreferences(fixedUser, Date())
            }
        }
        catch (error: Exception){
            error.printStackTrace()
        }
    }

    // Copies the water settings from the record into the user's preferences when container type,
    // container count or volume differs, then saves the preferences and pushes the three fields. A
    // null waterPreferences makes the comparison true, skips the assignments and throws at the !!
    // below; nothing here catches that.
    suspend fun validateWaterPreferences(dailyRecord: DailyRecord, user: User){

        if (user.preferences!!.waterPreferences?.selectedContainerType != dailyRecord.waterProgress.containerType || user.preferences!!.waterPreferences?.selectedNumberOfContainers != dailyRecord.waterProgress.totalNumberOfContainers || user.preferences!!.waterPreferences?.selectedContainerVolumeMl != dailyRecord.waterProgress.containerVolumeInMl ){
            println("isDiffff")

            user.preferences!!.waterPreferences?.selectedContainerType = (dailyRecord.waterProgress.containerType)
            user.preferences!!.waterPreferences?.selectedNumberOfContainers = (dailyRecord.waterProgress.totalNumberOfContainers)
            user.preferences!!.waterPreferences?.selectedContainerVolumeMl = (dailyRecord.waterProgress.containerVolumeInMl)

            println("waterprefenreces ${user.preferences!!.waterPreferences!!}")
            dataRepository.savePreferences(user.preferences!!)

            val waterProgressMap = hashMapOf(
                "selectedContainerType" to user.preferences!!.waterPreferences!!.selectedContainerType,
                "selectedContainerVolume" to UnitConverter.roundTo(user.preferences!!.waterPreferences!!.selectedContainerVolumeMl / 1000.0, 2),
                "selectedNumberOfContainers" to user.preferences!!.waterPreferences!!.selectedNumberOfContainers

            )

            dataRepository.updatePreferencesFields(waterProgressMap, false)

        }
    }
}
