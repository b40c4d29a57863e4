package app.sync3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.content.Context
import android.util.Log
import app.meal2.SessionStore
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.google.firebase.Timestamp
import app.notifications4.parseLocalDate
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import javax.inject.Inject
import app.holder.ProfilePictureLoader
import app.notifications4.RecipeNameFormatter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import app.adapter.ProxyAdapter
import app.core.CompositeDelegate
import app.dailyrecord3.BackupCache
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.ExerciseRepository
import app.dailyrecord3.WeightDaoImpl
import app.format.SupportHelper
import app.health.settings.HealthConnectSettingsManager
import app.mediacodec.PreferencesHolder
import app.migrations.AppPreferences
import app.onboarding.weight.AccountRepository
import app.promo.FeaturePromoManager
import app.reorder.PlannerFoodRepository
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoEventsApiClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.AudienceServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveExercisePreferenceService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import database.ObvaBexMemberDao
import repositories.ParameterRepository
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.baseCalories_2
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem

/**
 * The signed-in user as the use cases see it: the local copy kept in [sessionStore] (Room) and
 * the remote document that [userServices] reads and writes in Firestore. Local reads never touch
 * the network; "fetch" reads go to Firestore.
 *
 * The constructor takes what AppComponent passes, in its order; the parameters that are not
 * properties are not used here.
 */
class UserRepository2 @Inject constructor(
    backendRepository: CheckInRepository,
    val sessionStore: SessionStore,
    val userServices: UserServices,
    private val foodLocalDataSource: BackupCache,
    exerciseRepository: ExerciseRepository,
    private val weightLocalDataSource: WeightDaoImpl,
    profileSessionStore: SessionStore,
    dailyRecordRepository: DailyRecordRepository,
    dailyPlanItemServices: DailyPlanItemServices,
    private val mealsRepository: MealRepository,
    mealRepository: app.dailyrecord3.MealRepository,
    plannerRepository: PlannerFoodRepository,
    logDaoWrapper: CompositeDelegate,
    settingsRepository: PreferencesHolder,
    obvaBexRepository: ObvaBexRepositoryImpl,
    progressSessionStore: SessionStore,
    logServices: LogServices,
    cloudFunctionApi: CloudFunctionApi,
    realtimeDatabase: FirebaseRemoteConfig,
    sharedPreferences: AppPreferences,
    val supportHelper: SupportHelper,
    parameterRepository: ParameterRepository,
    purchaseRepository: PurchaseRepository,
    regularItemsRepository: AuthRepository2,
    repetitiveRegularItemWrapper: CompositeDelegate,
    mealNotificationRepository: NotificationSchedulerImpl,
    temporaryDiscountAdapter: ObvaBexMemberDao,
    subscriptionRepository: ProxyAdapter,
    analyticsLogger: AnalyticsLogger,
    audienceServices: AudienceServices,
    eventsApiClient: DraletoEventsApiClient,
    eventQueue: FeaturePromoManager,
    exercisePreferenceRepository: AccountRepository,
    repetitiveExercisePreferenceService: RepetitiveExercisePreferenceService,
    widgetUpdater: HealthConnectSettingsManager,
    socialRepository: SocialRepositoryImpl,
    val context: Context,
) {

    /** The local user, or null before sign-up has stored one. */
    suspend fun getCurrentUser(): User? = sessionStore.loadUser()

    /** The user as Firestore holds it now, or null when it cannot be read. */
    suspend fun fetchCurrentUser(): User? {
        val userId = getCurrentUser()?.userID ?: return null
        return when (val response = fetchUserDocument(userId)) {
            is Response.Success -> if (response.data.exists()) User.fetchUserDocumentSnapshot(response.data, context) else null
            is Response.Error -> null
        }
    }

    /**
     * Stores [user] as the local user. [source] names the use case that changed it and goes to
     * the log only.
     */
    suspend fun updateUser(user: User, source: String = "updateUser"): Response<Boolean> = try {
        Log.d("UserRepository2", "updateUser from $source")
        sessionStore.saveUser(user)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(Failure.RoomDatabaseError(e.message ?: ""))
    }

    suspend fun updatePreferences(preferences: Preferences): Response<Boolean> = try {
        sessionStore.updatePreferences(preferences)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(Failure.RoomDatabaseError(e.message ?: ""))
    }

    /**
     * Writes [fields] into the user's Firestore document. With [merge] the document is created or
     * merged; without it only existing documents are updated, and a missing one is an error.
     */
    suspend fun updateUserFields(fields: HashMap<String, Any?>, merge: Boolean = true): Response<Boolean> {
        val userId = getCurrentUser()?.userID ?: return Response.Error(Failure.DataNotFound())
        if (merge) return userServices.updateUserInFirebase(userId, fields)
        var result: Response<Boolean> = Response.Success(true)
        for ((field, value) in fields) {
            result = userServices.updateFieldUserInFirebase(userId, field, value ?: continue)
            if (result is Response.Error) return result
        }
        return result
    }

    /**
     * [updateUserFields] (merged) in DisableCalorieCyclingUseCase's call form: a map of nested maps
     * and the caller's [isOnboarding] flag (false there; the write is the same either way).
     */
    suspend fun updateUserFields(fields: Map<String, Map<String, Any?>>, isOnboarding: Boolean): Response<Boolean> =
        updateUserFields(HashMap<String, Any?>(fields))

    /** [updateUserFields] in the calorie-cycling saver's call form. */
    suspend fun saveFields(fields: HashMap<String, Any?>, merge: Boolean = true): Response<Boolean> = updateUserFields(fields, merge)

    /** Writes [data] into the user's document: merged into it, or as the whole document when [completeReplaceDocument]. */
    suspend fun saveUserDocument(data: HashMap<String, Any?>, completeReplaceDocument: Boolean): Response<Boolean> {
        if (!completeReplaceDocument) return updateUserFields(data)
        val userId = getCurrentUser()?.userID ?: return Response.Error(Failure.DataNotFound())
        return remote({ FirebaseFirestore.getInstance().collection(UserServices.USERS_COLLECTION).document(userId).set(data) }, true)
    }

    /** [fetchUserDocument] of [userId], as the subscription screens read it. */
    suspend fun fetchUserRemoteDocument(userId: String): Response<DocumentSnapshot> = fetchUserDocument(userId)

    /** The Firestore document of [userId], or of the local user when it is null. */
    suspend fun fetchUserDocument(userId: String?): Response<DocumentSnapshot> {
        val id = userId ?: getCurrentUser()?.userID ?: return Response.Error(Failure.DataNotFound())
        return userServices.fetchUserByUserID(id, "UserRepository2", "fetchUserDocument")
    }
    /** The session's store of the signed-in user, as the callers reach it. */
    val session: SessionStore get() = sessionStore

    /** The app preferences, as the launch check reads the stored country from them. */
    val sharedPreferencesDraleto: AppPreferences = sharedPreferences

    /** The same app preferences, under the name that the device-session check reads. */
    val sharedPreferences: AppPreferences get() = sharedPreferencesDraleto

    /** The same app preferences, under the name that the planner download and the backup read. */
    val appPreferences: AppPreferences get() = sharedPreferencesDraleto

    /** The same app preferences, under the name that the meal-settings use cases read. */
    val preferences: AppPreferences get() = sharedPreferencesDraleto

    /** The same app preferences, under the name that the premium check stores the online premium state through. */
    val premiumStore: AppPreferences get() = sharedPreferencesDraleto

    /** The mailing and log service, as the tracking-benefits mail job (TrackingBenefitsMailCoroutine) calls it. */
    val logServices: LogServices = logServices

    /** The analytics logger, under the name the tracking-benefits mail job logs its event through. */
    val logEventRepository: AnalyticsLogger = analyticsLogger

    /** This repository as the user data source that some use cases name: its reads give the local [User]. */
    val userDataSource: UserRepository2 get() = this

    suspend fun getUserPersonal(): User? = getCurrentUser()

    suspend fun current(): User? = getCurrentUser()

    /** The signed-in user's id, as the session stores it. */
    fun getUserId(): String = sessionStore.currentUserId()

    /**
     * Writes the ids of the devices the user is signed in on into the document's "devicesIds",
     * which the device-session check reads back; the document must exist.
     */
    suspend fun updateDevicesIds(devicesIds: List<String>): Response<Boolean> =
        updateUserFields(hashMapOf("devicesIds" to devicesIds.toList()), false)

    /** The local store of the signed-in user, under the name that the menu view model reads. */
    val localDataSource: SessionStore get() = sessionStore

    /** The profile the menu shows for [user]: the stored user as it is. */
    fun observeProfile(user: User?): LiveData<User?> = MutableLiveData(user)

    /** [getCurrentUser] under the names that the use cases call it by: all read the local user. */
    suspend fun getUser(): User? = getCurrentUser()

    suspend fun currentUser(): User? = getCurrentUser()

    suspend fun loadUser(): User? = getCurrentUser()

    /** The local user, which the notification actions read their preferences from. */
    suspend fun getUserModel(): User? = getCurrentUser()

    suspend fun getUserFromMemory(): User? = getCurrentUser()

    suspend fun fetchUser(): User? = getCurrentUser()

    suspend fun fetchLocalUser(): User? = getCurrentUser()

    suspend fun getLocalUser(): User? = getCurrentUser()

    /** The local user's Firestore document. */
    suspend fun fetchRemoteUser(): Response<DocumentSnapshot> = fetchUserDocument(null)

    /** [updateUser] under the names that the use cases call it by: each stores [user] locally. */
    suspend fun updateUserLocal(user: User, source: String): Response<Boolean> = updateUser(user, source)

    suspend fun saveUserLocally(user: User, source: String): Response<Boolean> = updateUser(user, source)

    suspend fun saveUserState(user: User, source: String): Response<Boolean> = updateUser(user, source)

    suspend fun updateCurrentUser(user: User, source: String): Response<Boolean> = updateUser(user, source)

    suspend fun saveUser(user: User, source: String = "saveUser"): Response<Boolean> = updateUser(user, source)

    /** Stores the changed [user] as the local user, which the next sync uploads. */
    suspend fun syncUser(user: User, source: String): Response<Boolean> = updateUser(user, source)

    suspend fun savePreferences(preferences: Preferences): Response<Boolean> = updatePreferences(preferences)

    suspend fun saveUserPreferences(preferences: Preferences): Response<Boolean> = updatePreferences(preferences)

    /** Guess: the planner suggestion filters (SaveSuggestionFiltersJob) are stored with the rest of the user's [preferences] ([updatePreferences]). */
    suspend fun setSuggestionFilterPreferences(preferences: Preferences): Response<Boolean> = updatePreferences(preferences)

    /**
     * Field writes into the user's Firestore document, under the names their callers use. The
     * flag some of them pass (write now / sync required) changes nothing here: Firestore queues
     * each write itself until it reaches the server.
     */
    suspend fun updateUserRemote(fields: Map<String, Any?>, merge: Boolean = true): Response<Boolean> =
        updateUserFields(HashMap(fields), merge)

    suspend fun updateRemoteUser(fields: Map<String, Any?>): Response<Boolean> = updateUserFields(HashMap(fields))

    suspend fun updateUserData(fields: Map<String, Any?>, merge: Boolean = true): Response<Boolean> =
        updateUserFields(HashMap(fields), merge)

    suspend fun updateUserSettings(fields: Map<String, Any?>, immediate: Boolean = true): Response<Boolean> =
        updateUserFields(HashMap(fields))

    /**
     * Writes the exercise settings [fields] to the user's document. [updateUser] is the callers'
     * second argument (InsertDefaultExerciseUseCase passes false: only these fields are written);
     * this write never touches the local user either way.
     */
    suspend fun saveUserSettings(fields: Map<String, Any?>, updateUser: Boolean = true): Response<Boolean> = updateUserFields(HashMap(fields))

    suspend fun saveSetupValues(fields: Map<String, Any?>, immediate: Boolean): Response<Boolean> =
        updateUserFields(HashMap(fields))

    suspend fun syncPendingUpdates(fields: Map<String, Any?>, immediate: Boolean): Response<Boolean> =
        updateUserFields(HashMap(fields))

    suspend fun saveSnapshot(snapshotData: Map<String, Any?>, isSyncRequired: Boolean): Response<Boolean> =
        updateUserFields(HashMap(snapshotData))

    suspend fun savePreferences(fields: Map<String, Any?>): Response<Boolean> = updateUserFields(HashMap(fields))

    /** The user's preference fields (remote names) written to their cloud document. */
    suspend fun updatePreferences(fields: Map<String, Any?>, immediate: Boolean): Response<Boolean> =
        updateUserFields(HashMap(fields))

    suspend fun updateCaloriesandMacrosPreferences(fields: Map<String, Any?>): Response<Boolean> =
        updateUserFields(HashMap(fields))

    suspend fun updateGoalFields(fields: Map<String, Any?>): Response<Boolean> = updateUserFields(HashMap(fields))

    suspend fun updateDietFields(fields: Map<String, Any?>): Response<Boolean> = updateUserFields(HashMap(fields))

    suspend fun updatePreferencesFields(fields: Map<String, Any?>, immediate: Boolean = true): Response<Boolean> =
        updateUserFields(HashMap(fields))

    /** The Firestore document of [userId], under the names that the referral and coupon code use. */
    suspend fun getUserData(userId: String): Response<DocumentSnapshot> = fetchUserDocument(userId)

    suspend fun getUserDocument(userId: String): Response<DocumentSnapshot> = fetchUserDocument(userId)

    /** [refreshUser]: after a sign-in, the user's data as the server holds it becomes the local user. */
    suspend fun fetchUserData(userId: String): Response<Boolean> = refreshUser(userId)

    /** Reads [userId]'s Firestore document and stores it as the local user. */
    suspend fun refreshUser(userId: String): Response<Boolean> = when (val response = fetchUserDocument(userId)) {
        is Response.Success ->
            if (response.data.exists()) updateUser(User.fetchUserDocumentSnapshot(response.data, context), "refreshUser")
            else Response.Error(Failure.DataNotFound())
        is Response.Error -> Response.Error(response.failure)
    }

    /**
     * The profile step of each sign-in ([provider]: "google", "email", "apple", "facebook" or
     * "token"), run right after the provider has signed [userId] in: the user's Firestore
     * document becomes the local user, which the sign-in reads back next. An account without a
     * document is [Failure.DataNotFound] (the callers then drop the provider's sign-in).
     * [isPremium] is what the caller's own premium check found; it can only add premium to what
     * the document says. [createdAt] (the auth account's creation time) stands in for a missing
     * creation date. Guess: [isRetry], the prefetched [userProgress] and [dailyPlanItems] and
     * [isSignUp] (false at every caller) change nothing in this step; the callers keep them.
     */
    suspend fun upsertUser(
        userId: String, provider: String, isRetry: Boolean, createdAt: Long?, isPremium: Boolean,
        userProgress: List<Any?> = emptyList(), dailyPlanItems: List<Any?> = emptyList(), isSignUp: Boolean = false,
    ): Response<Boolean> = try {
        when (val response = userServices.fetchUserByUserID(userId, "UserRepository2", "upsertUser_$provider")) {
            is Response.Error -> Response.Error(response.failure)
            is Response.Success -> if (!response.data.exists()) Response.Error(Failure.DataNotFound()) else {
                val user = User.fetchUserDocumentSnapshot(response.data, context)
                if (response.data.get("fechaCreacion") == null && createdAt != null) user.accountCreationDate = Date(createdAt)
                user.isPremium = user.isPremium || isPremium
                updateUser(user, "signIn_$provider")
            }
        }
    } catch (e: Failure) {
        Response.Error(e)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** [upsertUser] under the names that the Apple and Facebook sign-ins call it by. */
    suspend fun loginWithAppleToken(userId: String, provider: String, saveSession: Boolean, createdAt: Long?, isPremium: Boolean,
        userProgress: List<Any?>, dailyPlanItems: List<Any?>, isSignUp: Boolean) =
        upsertUser(userId, provider, saveSession, createdAt, isPremium, userProgress, dailyPlanItems, isSignUp)

    suspend fun fetchPage(email: String, provider: String, isRetry: Boolean, createdAt: Long?, isPremium: Boolean,
        fetchedIds: List<Any?>, proteinIssueIds: List<Any?>) = upsertUser(email, provider, isRetry, createdAt, isPremium, fetchedIds, proteinIssueIds)

    // Weights and body measures. The device keeps them in Room (one weight and one set of
    // measures a day); the user's Firestore document keeps a copy of each day in its "weights"
    // and "bodyMeasures" collections, under the day as dd-MM-yyyy, with the fields that the
    // download (syncRecords) reads back.

    /** The weights kept on the device, as the download and the chart loaders reach them. */
    val weightDao: WeightDaoImpl get() = weightLocalDataSource

    /** The body measures kept on the device, as the download reaches them. */
    val zalreTecDao: BackupCache get() = foodLocalDataSource

    private fun Weight.toModel(): WeightModel =
        WeightModel(uid, sessionStore.currentUserId(), value, registrationDateUTC, images, source)

    private fun dayId(date: Date): String = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(date)

    private fun remoteDay(collection: String, date: Date): DocumentReference =
        FirebaseFirestore.getInstance().collection(UserServices.USERS_COLLECTION)
            .document(sessionStore.currentUserId()).collection(collection).document(dayId(date))

    private inline fun <T> local(block: () -> T): Response<T> = try {
        Response.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Response.Error(Failure.RoomDatabaseError(e.message ?: ""))
    }

    private suspend fun remote(write: () -> com.google.android.gms.tasks.Task<*>, immediate: Boolean): Response<Boolean> =
        try {
            val task = write()
            if (immediate) task.await()
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }

    /** Stores [weight] on the device as its day's weight, replacing the one stored before. */
    suspend fun saveWeightLocally(weight: Weight): Response<Boolean> = local { weightLocalDataSource.replace(weight.toModel()); true }

    suspend fun insertWeight(weight: Weight): Response<Boolean> = saveWeightLocally(weight)

    suspend fun addWeight(weight: Weight): Response<Boolean> = saveWeightLocally(weight)

    suspend fun updateWeight(weight: Weight): Response<Boolean> = saveWeightLocally(weight)

    /** Writes [weight] to its day's document; with [immediate] it waits until the server has it. */
    suspend fun syncWeight(weight: Weight, immediate: Boolean = true): Response<Boolean> {
        val fields = hashMapOf<String, Any?>(
            "fechaRegistro" to weight.registrationDateUTC, "pesoKg" to weight.value,
            "images" to weight.images, "source" to weight.source,
        )
        return remote({ remoteDay("weights", weight.fetchRealRegistrationDate()).set(fields, SetOptions.merge()) }, immediate)
    }

    /** Stores [weight] on the device, then writes it to Firestore. */
    suspend fun saveWeight(weight: Weight, immediate: Boolean = true): Response<Boolean> {
        val saved = saveWeightLocally(weight)
        if (saved is Response.Error) return saved
        return syncWeight(weight, immediate)
    }

    suspend fun registerWeight(weight: Weight, immediate: Boolean): Response<Boolean> = saveWeight(weight, immediate)

    /** Removes [weight] from the device, then its day's document from Firestore. */
    suspend fun deleteWeight(weight: Weight, immediate: Boolean = true): Response<Boolean> {
        val deleted = local {
            val statement = weightLocalDataSource.weightDao.deleteByUidStatement
            val delete = statement.acquire()
            try { delete.bindString(1, weight.uid); delete.executeUpdateDelete() } finally { statement.release(delete) }
            true
        }
        if (deleted is Response.Error) return deleted
        return remote({ remoteDay("weights", weight.fetchRealRegistrationDate()).delete() }, immediate)
    }

    /** The stored weights, newest first. */
    suspend fun fetchWeights(): Response<List<Weight>> = local { weightLocalDataSource.getAll().map { it.toWeight() } }

    /** The stored weights registered from [start] to [end] (epoch milliseconds), newest first. */
    suspend fun getWeightsInRange(start: Long, end: Long): Response<List<Weight>> =
        local { weightLocalDataSource.getBetween(end, start).map { it.toWeight() } }

    /** [weight] as it is stored now. */
    suspend fun refreshWeight(weight: Weight): Response<Weight> =
        when (val read = local { weightLocalDataSource.getByIds(arrayListOf(weight.uid)).firstOrNull()?.toWeight() }) {
            is Response.Success -> read.data?.let { Response.Success(it) } ?: Response.Error(Failure.DataNotFound())
            is Response.Error -> Response.Error(read.failure)
        }

    /** Uploads the weight's first picture (a local uri) to Storage; its download address on success. */
    suspend fun uploadWeightImage(weight: Weight): Response<String> = try {
        val picture = weight.images.first()
        val reference = FirebaseStorage.getInstance().reference
            .child("weights/${sessionStore.currentUserId()}/${weight.uid}.jpg")
        reference.putFile(Uri.parse(picture)).await()
        Response.Success(reference.downloadUrl.await().toString())
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Writes [updates] (the picture addresses) into [weight]'s day document. */
    suspend fun updateWeightImages(updates: Map<String, Any?>, weight: Weight): Response<Boolean> =
        remote({ remoteDay("weights", weight.fetchRealRegistrationDate()).set(updates, SetOptions.merge()) }, true)

    /** Writes every weight on the device to Firestore (a forced re-upload of [userId]'s history). */
    suspend fun uploadWeights(userId: String): Response<Boolean> {
        val weights = weightLocalDataSource.getAll().filter { it.userID == userId }
        for (weight in weights) {
            val result = syncWeight(weight.toWeight(), false)
            if (result is Response.Error) return result
        }
        return Response.Success(true)
    }

    /** The progress reached towards the weight goal, as fields of the user's document. */
    suspend fun trackProgress(fields: HashMap<String, Any?>): Response<Boolean> = updateUserFields(fields)

    /** The order of the progress tracker's cards: stored with the local user and in its document. */
    suspend fun saveProgressCardsOrder(order: List<String>): Response<Boolean> {
        val user = getCurrentUser() ?: return Response.Error(Failure.DataNotFound())
        val saved = updateUser(user.copy(progressCardsOrder = order), "saveProgressCardsOrder")
        if (saved is Response.Error) return saved
        return updateUserFields(hashMapOf("progressCardsOrder" to order))
    }

    suspend fun saveCardsOrder(order: List<String>): Response<Boolean> = saveProgressCardsOrder(order)

    /** Stores [measure] on the device as its day's measures. */
    suspend fun insertZalreTec(measure: ZalreTec): Response<Boolean> =
        local { foodLocalDataSource.insertBodyMeasures(listOf(measure.toModel(sessionStore.currentUserId()))); true }

    suspend fun storeZalreTec(measure: ZalreTec): Response<Boolean> = insertZalreTec(measure)

    suspend fun addZalreTec(measure: ZalreTec): Response<Boolean> = insertZalreTec(measure)

    /** Writes [measure] to its day's document in Firestore. */
    suspend fun syncZalreTec(measure: ZalreTec): Response<Boolean> {
        val date = measure.getRealRegistrationDate() ?: return Response.Error(Failure.InconsistentData())
        return remote({ remoteDay("bodyMeasures", date).set(BodyMesureModel.generateHashMap(measure), SetOptions.merge()) }, true)
    }

    /** Stores [measure] on the device, then writes it to Firestore. */
    suspend fun saveZalreTec(measure: ZalreTec): Response<Boolean> {
        val saved = insertZalreTec(measure)
        if (saved is Response.Error) return saved
        return syncZalreTec(measure)
    }

    /** Removes [measure] from the device, then its day's document from Firestore. */
    suspend fun deleteZalreTec(measure: ZalreTec): Response<Boolean> {
        val date = measure.getRealRegistrationDate() ?: return Response.Error(Failure.InconsistentData())
        val deleted = local {
            foodLocalDataSource.bodyMeasureDao.database.openHelper.writableDatabase
                .execSQL("DELETE FROM `BodyMesureModel` WHERE `uid` = ?", arrayOf<Any?>(measure.uid))
            true
        }
        if (deleted is Response.Error) return deleted
        return remote({ remoteDay("bodyMeasures", date).delete() }, true)
    }

    /** The stored measures registered from [start] to [end] (epoch milliseconds), oldest first. */
    suspend fun fetchBodyMeasures(start: Long, end: Long): Response<List<ZalreTec>> =
        local { foodLocalDataSource.getBetween(sessionStore.currentUserId(), start, end).map { it.toZalreTec() } }

    /**
     * Adds [feature] to the usedFeatures list of the user's document (array union, so each name is
     * kept once). Failures are only printed: the callers go on with what they were doing.
     */
    suspend fun updateUsedFeatures(feature: String) {
        val result = updateUserFields(hashMapOf("usedFeatures" to FieldValue.arrayUnion(feature)))
        if (result is Response.Error) result.failure.printStackTrace()
    }

    /** [updateUsedFeatures] under the names its callers use (day copy, body fat, meal count, shopping list, plan sync). */
    suspend fun registerEvent(feature: String) = updateUsedFeatures(feature)
    suspend fun markChanged(feature: String) = updateUsedFeatures(feature)
    suspend fun logCall(feature: String) = updateUsedFeatures(feature)
    suspend fun callSyncPlanSolver(feature: String) = updateUsedFeatures(feature)

    /**
     * The planner-food step of PlannerFoodsUpdater: [user], with its new planner food ids, becomes
     * the local user ([updateUser]); [source] goes to the log.
     */
    suspend fun updateUserFoods(user: User, source: String): Response<Boolean> = updateUser(user, source)

    /** The planner foods' fields (availablePlannerFoodIds and the per-meal lists) written into the user's document. */
    suspend fun sendPlannerFoods(fields: Map<String, Any?>): Response<Boolean> = updateUserFields(HashMap(fields))

    suspend fun saveFoodsMap(fields: Map<String, Any?>, immediate: Boolean = true): Response<Boolean> =
        updateUserFields(HashMap(fields))

    /** Writes [language] into the user's document under "language", the field User.fetchUserDocumentSnapshot reads it from. */
    suspend fun updateLanguage(language: String): Response<Boolean> = updateUserFields(hashMapOf("language" to language))

    /** The download address of the Storage file at [path] (a gs:// address), as the profile picture loader reads it. */
    suspend fun fetchDownloadUrl(path: String): Response<Uri> = try {
        Response.Success(FirebaseStorage.getInstance().getReferenceFromUrl(path).downloadUrl.await())
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * The account's own picture for ProfilePhotoUpdater (used when the user has no social
     * profile): what ProfilePictureLoader resolves over this repository, the stored picture URL or
     * the letter avatar's download address ("" when the user has neither).
     */
    suspend fun fetchProfilePictureUrl(): Response<String?> = ProfilePictureLoader(this).resolveProfilePicture()

    /**
     * Another user's profile for ProfileLoader: their user document (null when it does not
     * exist) and all their daily records in the cloud, turned into records as DailyRecordSync
     * turns fetched days (documents without waterProgress are no records). Food names are
     * formatted for the viewing user. [source] names the caller; it selects nothing.
     */
    suspend fun fetchUserProfileData(userId: String, source: String): Response<Pair<User?, List<DailyRecord>>> = try {
        val document = when (val response = fetchUserDocument(userId)) {
            is Response.Success -> response.data
            is Response.Error -> return response
        }
        val user = if (document.exists()) User.fetchUserDocumentSnapshot(document, context) else null
        val snapshots = when (val response = mealsRepository.mealsServices.fetchDailyRecordsAllHistory(userId)) {
            is Response.Success -> response.data
            is Response.Error -> return response
        }
        val viewer = getCurrentUser()
        val records = if (viewer == null) emptyList() else {
            val formatter = RecipeNameFormatter(context, viewer.country, viewer.databaseLanguage)
            val foodVersion = sharedPreferencesDraleto.getCurrentFoodVersion()
            snapshots.filter { it.get("waterProgress") != null }.mapNotNull { doc ->
                DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(doc, userId)
                    ?.toDailyRecordWithRelations(userId, formatter, viewer.language, foodVersion)
                    ?.toDailyRecord()
            }
        }
        Response.Success(Pair(user, records))
    } catch (e: Exception) {
        Response.Error(e)
    }

    // Local sources under the names their readers use (members18 list).

    /** The weights on the device, as the phase summary (PhaseSummaryLambda) reads a phase's weights by day ids. */
    val weightDataSource: WeightDaoImpl get() = weightLocalDataSource

    /** The body measures on the device, as the phase summary reads a phase's measures by day ids. */
    val zalreTecDataSource: BackupCache get() = foodLocalDataSource

    /** This repository as the body-measure observer (ZalreTecQuery) reaches its [zalreTecDao]. */
    val dataSource: UserRepository2 get() = this

    /** This repository as the weight chart's loader (DataLoadLambda) reads the user's [getPreferences] and [weightDao]. */
    val preferencesDao: UserRepository2 get() = this

    /** The local user's preferences (the chart converts weights when their mass unit is imperial), or null without a user. */
    suspend fun getPreferences(): Preferences? = getCurrentUser()?.preferences

    /** The device's daily records, where [createDailyRecord] stores the days it fills. */
    private val localDailyRecords: DailyRecordRepository = dailyRecordRepository

    /**
     * One day of dailyRecordFill's default fill loop: a default record of [user] for [date]
     * (DailyRecord.createDailyRecordDefault with the current food version), stored on the device.
     * Guess: the loop's [old] records, [plans] and [preferences] change nothing in a default day
     * (the default day takes its targets from [user]'s own preferences); the caller keeps them.
     */
    suspend fun createDailyRecord(
        old: ArrayList<DailyRecordModel>, plans: ArrayList<*>, date: Date, user: User, preferences: PreferencesModel,
    ): Response<Boolean> = local {
        localDailyRecords.saveDailyRecord(
            DailyRecord.createDailyRecordDefault(user, date, context, sharedPreferencesDraleto.getCurrentFoodVersion()),
        )
        true
    }

    /**
     * The signed-in user's daily records stored on the device, oldest first (UserSetupLambda
     * refreshes the records when there are none): the days from the account's creation (or the
     * latest record, when that is older) to the latest stored record, read in windows of a year,
     * as DailyRecordRepository2.fetchAllDailyRecords reads them. Success with none when none is stored.
     */
    suspend fun getDailyRecords(): Response<List<DailyRecord>> = try {
        val latest = localDailyRecords.dailyRecordDao.getLatestDailyRecord(sessionStore.currentUserId())
        if (latest == null) {
            Response.Success(emptyList())
        } else {
            val end = latest.registrationDate
            val created = getCurrentUser()?.accountCreationDate ?: end
            var from = if (created.after(end)) end else created
            val records = ArrayList<DailyRecord>()
            var failure: Response.Error? = null
            while (!from.after(end) && failure == null) {
                val windowEnd = DateUtils.addDays(364, from).let { if (it.after(end)) end else it }
                when (val window = localDailyRecords.fetchRecords(true, from, windowEnd)) {
                    is Response.Success -> records.addAll(window.data)
                    is Response.Error -> failure = window
                }
                from = DateUtils.addDays(1, windowEnd)
            }
            failure ?: Response.Success(records)
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * UserSetupLambda's refresh of the user's records from the cloud (when the device has no daily
     * records or a forced weight upload is pending): [syncRecords] of the signed-in user, which
     * downloads the weights, medals and body measures and stores them on the device.
     */
    suspend fun refreshRecords() = coroutineScope { syncRecords(this@UserRepository2, getUserId()) }

    /**
     * Stores [user], whose selected meal types the caller has already changed, and writes the
     * selection to the user's document ("selectedMeals", "cantMeals", as [User.fetchUserDocumentSnapshot]
     * reads them). [meals] are the meal types [added] or removed; they go to the log only.
     */
    suspend fun updateMealTypes(user: User, meals: List<Int>, added: Boolean): Response<Boolean> {
        Log.d("UserRepository2", "updateMealTypes ${if (added) "added" else "removed"} $meals")
        val saved = updateUser(user, "updateMealTypes")
        if (saved is Response.Error) return saved
        val selected = user.diet.selectedMealTypes
        return updateUserFields(hashMapOf("selectedMeals" to selected.map { it.toString() }, "cantMeals" to selected.size))
    }

    /**
     * Writes the user's new number of meals ([meals], the count as a one-item list) and selected
     * meal types to the user's document; the local user is already stored by the caller.
     * [isIncrement] (more meals than before) does not change the write.
     */
    suspend fun updateNumberOfMeals(user: User, meals: List<Int>, isIncrement: Boolean): Response<Boolean> {
        val count = meals.firstOrNull() ?: user.diet.selectedMealTypes.size
        return updateUserFields(hashMapOf("cantMeals" to count, "selectedMeals" to user.diet.selectedMealTypes.map { it.toString() }))
    }

    /**
     * Writes the water settings [fields] ("selectedContainerType", "selectedContainerVolume" in
     * litres, "selectedNumberOfContainers", as FirebaseUserSync reads them) to the user's document,
     * as [updateUserSettings] does; [immediate] is the callers' write-now flag.
     */
    suspend fun updateWaterPreferences(fields: Map<String, Any?>, immediate: Boolean): Response<Boolean> =
        updateUserSettings(fields, immediate)

    /**
     * [updateUser] in the calorie screens' call form (ConfigurePlanViewModel: loadGoal passes false,
     * updatePreferenceCoroutine true). Guess: the flag does not change the local save.
     */
    suspend fun updateUser(user: User, flag: Boolean): Response<Boolean> = updateUser(user, "ConfigurePlanViewModel")

    /**
     * Uploads the picture at [uri] to Storage under [path] (the profile picture's
     * "imagenes_perfil_usuarios/<userID>", as ActionDispatcher2 builds it); its download address on
     * success, as [uploadWeightImage] does for a weight's picture.
     */
    suspend fun uploadFile(uri: Uri, path: String): Response<String> = try {
        val reference = FirebaseStorage.getInstance().reference.child(path)
        reference.putFile(uri).await()
        Response.Success(reference.downloadUrl.await().toString())
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** ProfileLoadCoroutine: the session user's profile as the server holds it becomes the local user ([refreshUser]). */
    suspend fun loadProfile(userId: String): Response<Boolean> = refreshUser(userId)

    /** The app's database, as the records sync reaches its medal DAO; it is the one the weight DAO works on. */
    val database: DraletoDatabase_Impl get() = weightLocalDataSource.weightDao.database

    // ---------------------------------------------------------------- few20nb: members its callers use

    /**
     * The last step of the weight save (app.dailyrecord.validation.SaveWeightUseCase, after the
     * local insert and the detached sync): [weight] stored on the device once more, as
     * [updateWeight] does after SaveWeightUseCase's sync. Guess: nothing beyond the local save.
     */
    suspend fun confirmWeight(weight: Weight): Response<Boolean> = updateWeight(weight)

    /**
     * Writes the local user's planner switch ("planificador", as [User.fetchUserDocumentSnapshot]
     * reads it) to the user's document; DeactivatePlannerUseCase starts it without waiting.
     * Guess: the planner switch is the one field of the user that the deactivation changes.
     */
    suspend fun syncUserToRemote(): Response<Boolean> {
        val user = getCurrentUser() ?: return Response.Error(Failure.DataNotFound())
        return updateUserFields(hashMapOf("planificador" to user.diet.isPlannerOn))
    }

    /**
     * After an import upload (ImportDataRepository): the signed-in user's weights and body
     * measures downloaded again from the cloud and stored on the device ([refreshRecords]), so the
     * imported ones show.
     */
    suspend fun fetchWeightsRemoteValidated() = refreshRecords()

    // ---------------------------------------------------------------- signup20: sign-up and onboarding

    /**
     * The user's document fields that the onboarding answers give, under the names that
     * [User.fetchUserDocumentSnapshot] and Preferences.fetchPreferencesDocumentSnapshot read back
     * (and UserDataUpdater writes): body data, goal, activity, meals, and the calories and macros
     * the onboarding calculated. With [withAccount] also the account's own fields (name, e-mail,
     * country, language, picture, creation date), which a new account gets once.
     */
    private fun onboardingFields(
        lastData: OnBoardingUserLastData, completeData: OnBoardingCompleteData?, withAccount: Boolean,
    ): HashMap<String, Any?> {
        val food = lastData.scaleData.foodData
        val activity = food.activityData
        val personal = activity.personalData
        val objective = personal.objectiveData
        val macros = lastData.macrosAndCaloriesData
        val fields = hashMapOf<String, Any?>(
            "altura" to personal.height,
            "sexo" to personal.gender,
            "objetivo" to objective.objective,
            "pesoInicial" to personal.actualWeightInKG,
            "pesoMeta" to lastData.goalWeight,
            "pesoCalculo" to personal.actualWeightInKG,
            "velocidad" to lastData.velocity,
            "lossGainPerWeek" to lastData.lossGainXWeek,
            "nivelActividadFisica" to lastData.physicalActivityLevel,
            "pesas" to if (activity.weights) 1 else 0,
            "vegano" to food.isVegan,
            "cantMeals" to food.numberOfMeals,
            "medidasCaseras" to lastData.scaleData.isUsingEquivalentServingSizes,
            "databaseLanguage" to food.databaseLanguage,
            "tipoDieta" to (completeData?.typeOfDiet ?: "Recomendada"),
            "calBase" to macros.baseCalories_2,
            "calTarget" to macros.calories,
            "deficitPorcentaje" to macros.getDeficiPercentageV2(),
            "grProt" to macros.grProteinActualWeight,
            "grCarb" to macros.grCarbs,
            "grFat" to macros.grFat,
            "selectedMassVolumeMeasurementSystem" to personal.massVolumeSelected,
            "selectedLengthMeasurementSystem" to personal.lengthMetricSelected,
            "selectedEnergyUnitOfMeasure" to personal.eneryMetricSelected,
            "fechaRegistro" to Date(),
            "phaseStartDateUTC" to DateUtils.convertToUtc(Date()),
        )
        personal.birthDay?.let { fields["fechaNacimiento"] = it }
        objective.useCase?.let { fields["useCase"] = it }
        macros.targetCaloriesConfiguration?.let { fields["targetCaloriesConfiguration"] = it }
        completeData?.mealVariety?.let { fields["mealVarietyLevel"] = it }
        completeData?.lifeStyle?.let { fields["defaultLifestyleLevel"] = it.id }
        if (withAccount) {
            fields["nombre"] = personal.name
            fields["correo"] = personal.email
            fields["pais"] = personal.country
            fields["language"] = personal.language
            fields["urlFoto"] = personal.pictureURL
            fields["plataforma"] = "Android"
            fields["fechaCreacion"] = Date()
        }
        return fields
    }

    /**
     * Creates the document of the account [userId] has just signed up with from the onboarding
     * answers ([onboardingFields]), merged into whatever the document already holds. Guess:
     * [isExistingAccount] (true where an existing account signs in with new answers) leaves the
     * account's own fields (name, e-mail, creation date ...) as they are and writes only the answers.
     */
    suspend fun createUserData(
        userId: String, lastData: OnBoardingUserLastData, isExistingAccount: Boolean, completeData: OnBoardingCompleteData?,
    ): Response<Boolean> = try {
        userServices.updateUserInFirebase(userId, onboardingFields(lastData, completeData, !isExistingAccount))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** [createUserData] under the names that the Google and Facebook sign-ups call it by. */
    suspend fun createUser(
        userId: String, lastData: OnBoardingUserLastData, isExistingAccount: Boolean, completeData: OnBoardingCompleteData?,
    ): Response<Boolean> = createUserData(userId, lastData, isExistingAccount, completeData)

    suspend fun updateUserProfile(
        userId: String, lastData: OnBoardingUserLastData, isExistingAccount: Boolean, completeData: OnBoardingCompleteData?,
    ): Response<Boolean> = createUserData(userId, lastData, isExistingAccount, completeData)

    /**
     * The sign-in form of [createUserData] (EmailSignInHandler: an existing account that signs in
     * with onboarding answers): the answers go into its document, which then becomes the local user.
     */
    suspend fun updateOnboardingData(
        userId: String, lastData: OnBoardingUserLastData, isExistingAccount: Boolean, completeData: OnBoardingCompleteData?,
    ): Response<Boolean> {
        val written = createUserData(userId, lastData, isExistingAccount, completeData)
        if (written is Response.Error) return written
        return refreshUser(userId)
    }

    /**
     * The step after [createUserData] in each sign-up, whose failure ends the sign-up: the
     * onboarding answers are written into [userId]'s document once more (merged, so a failed
     * [createUserData] does not leave the account without them), and the document becomes the
     * local user ([refreshUser]) that the sign-up reads next with [getCurrentUser].
     */
    suspend fun saveOnboardingData(
        userId: String, lastData: OnBoardingUserLastData, completeData: OnBoardingCompleteData?,
    ): Response<Boolean> {
        val written = try {
            userServices.updateUserInFirebase(userId, onboardingFields(lastData, completeData, false))
        } catch (e: Exception) {
            Response.Error(e)
        }
        if (written is Response.Error) return written
        return refreshUser(userId)
    }

    /** [saveOnboardingData] under the names that the Google and Facebook sign-ups call it by. */
    suspend fun setUpUserConfig(
        userId: String, lastData: OnBoardingUserLastData, completeData: OnBoardingCompleteData?,
    ): Response<Boolean> = saveOnboardingData(userId, lastData, completeData)

    suspend fun saveOnBoardingData(
        userId: String, lastData: OnBoardingUserLastData, completeData: OnBoardingCompleteData?,
    ): Response<Boolean> = saveOnboardingData(userId, lastData, completeData)

    /** The Facebook sign-up's last write of the stored [user] ([syncUser]); no user is [Failure.DataNotFound]. */
    suspend fun syncUserData(user: User?): Response<Boolean> =
        if (user == null) Response.Error(Failure.DataNotFound()) else syncUser(user, "FacebookSignUpUseCase")

    /**
     * The last step of each sign-up: the app's preferences mark the onboarding as ended with an
     * account (AppPreferences.markOnboardingCreated, as SignUpHandler.markOnboardingCreated does).
     */
    fun finishSignUp() = sharedPreferencesDraleto.markOnboardingCreated()

    fun markSignUpCompleted() = finishSignUp()

    fun markOnboardingComplete() = finishSignUp()

    /** The support mail link builder (SupportHelper.build) under the name UserPhotoUriLoader reads it by. */
    val uriBuilder: SupportHelper get() = supportHelper

    /**
     * The Firestore document of [userId], which the activation managers read the "useCase" field of
     * (as ActivationStateHandler does through [fetchUserDocument]).
     */
    suspend fun fetchUseCase(userId: String): Response<DocumentSnapshot> = fetchUserDocument(userId)

    /**
     * The signed-in user's Firestore document, which the shipped-product gamification reads its
     * "acceptedProducts", "fechaFinCupon" and "freelancer" fields from ([fetchUserDocument]).
     */
    suspend fun fetchGamificationData(): Response<DocumentSnapshot> = fetchUserDocument(null)

    /** The Firestore document [documentId] of the users' collection ([fetchUserDocument]). */
    suspend fun fetchDocument(documentId: String): Response<DocumentSnapshot> = fetchUserDocument(documentId)

    /**
     * Writes to the user's document what [newUser] changed from [user] (FetchSubscriptionLambda).
     * Guess: the country ("pais", as [User.fetchUserDocumentSnapshot] reads it) is the field callers change.
     */
    suspend fun updateUserInFirebase(user: User, newUser: User): Response<Boolean> =
        if (user.country == newUser.country) Response.Success(true)
        else userServices.updateUserInFirebase(newUser.userID, hashMapOf("pais" to newUser.country))

    /** Guess: the Google sign-up's last write of the stored user, as the Facebook sign-up's [syncUserData]. */
    suspend fun syncAfterSignUp(): Response<Boolean> = syncUserData(getCurrentUser())

    /** The photo link of a Belderia recipe upload, logged as AnalyticsLogger.logBelderiaResponseLink. */
    fun logBelderiaRecipe(recipe: Recipe, user: User, photoUrl: String) =
        logEventRepository.logBelderiaResponseLink(recipe, user, photoUrl)

    /** The context the body measures' registration dates are read with (ZalreTec.fetchRealRegistrationDate). */
    val registrationSource: Context get() = context

    /** The meal and fasting reminders' scheduler, which the sign-in path's pending-messages check sets up. */
    private val notificationScheduler: NotificationSchedulerImpl = mealNotificationRepository

    /**
     * The sign-in path's pending-messages check (CheckUserIsLoggedUseCase): as PendingMessagesSync,
     * it sets up the default notifications once a user is signed in. Guess: [userId] only names the
     * signed-in user; without a local user nothing is scheduled.
     */
    suspend fun checkPendingMessages(userId: String): Response<Boolean> =
        if (getCurrentUser() != null) notificationScheduler.setupDefaultNotifications() else Response.Success(false)

    /** The repetitive regular items' store on the device and in the user's documents. */
    private val repetitiveItemsRepository: AuthRepository2 = regularItemsRepository

    /**
     * The repetitive regular items that the rechange inserter (RepetitiveItemInserter) changed: stored
     * on the device and written to their remote documents, as AuthRepository2 does for one item.
     * Guess: [favoriteRecipeMappingsWithAVersionBelow] is not read here (the inserter's own
     * syncFavoriteRecipe migrates that favourite).
     */
    suspend fun updateUserRepetitiveRegularItems(
        repetitiveRegularItems: List<RepetitiveRegularItem>,
        favoriteRecipeMappingsWithAVersionBelow: String?,
    ) {
        repetitiveItemsRepository.updateRepetitiveRegularItems(repetitiveRegularItems)
        repetitiveRegularItems.forEach { repetitiveItemsRepository.updateRepetitiveItemRemote(it) }
    }

    /**
     * The weights of the user's Firestore "weights" documents registered from [start] to [end] (epoch
     * milliseconds), by day (the document id, dd-MM-yyyy), read as syncRecords reads them and not from the
     * copy on the device. Guess: "skip local" is the remote copy, read once (ProgressTrackerWidgetOrderUseCase).
     */
    fun fetchWeightBetweenSkipLocal(start: Long, end: Long): Flow<Map<String, Weight>> = flow {
        val userId = getUserId()
        val byDay = LinkedHashMap<String, Weight>()
        for (document in fetchUserWeight(this@UserRepository2, userId)) {
            val data = document.data ?: continue
            val date = (data["fechaRegistro"] as? Timestamp)?.toDate() ?: continue
            if (date.time < start || date.time > end) continue
            val day = runCatching { parseLocalDate(document.id) }.getOrNull() ?: continue
            byDay[document.id] = Weight(
                WeightModel.generateWeightID(day, userId),
                data["pesoKg"]?.toString()?.toDoubleOrNull() ?: 0.0,
                date,
                ArrayList((data["images"] as? List<*>).orEmpty().filterIsInstance<String>()),
                data["source"] as? String,
            )
        }
        emit(byDay)
    }

    /**
     * Whether [weight] reaches the signed-in user's goal weight (the diet's targetWeight), as
     * User.calculateEstimateDaysV2 counts a reached goal: a loss at or below it, a gain at or above it.
     * Guess: a check only; [initialWeight] must have started on the other side of the goal.
     */
    suspend fun checkWeightGoal(weight: Weight, initialWeight: Double): Response<Boolean> {
        val diet = getCurrentUser()?.diet ?: return Response.Error(Failure.DataNotFound())
        val target = diet.targetWeight
        val reached = when (diet.goal) {
            "Perder Peso" -> initialWeight > target && weight.value <= target
            "Ganar Peso" -> initialWeight < target && weight.value >= target
            else -> false
        }
        return Response.Success(reached)
    }

    /**
     * A signed-in user's new onboarding answers (PlanUpdater): written into the user's document as
     * an existing account's answers ([createUserData]), which then becomes the local user ([refreshUser]).
     * Guess: [keepExisting], [deleteArgs] and [forceUpdate] concern the records, which PlanUpdater
     * itself reschedules afterwards, and are not read here.
     */
    suspend fun completeOnboarding(
        lastData: OnBoardingUserLastData,
        completeData: OnBoardingCompleteData?,
        keepExisting: Boolean,
        deleteArgs: app.onboarding.DeleteAllArgs,
        forceUpdate: Boolean,
    ): Response<Boolean> {
        val userId = getUserId()
        val written = createUserData(userId, lastData, true, completeData)
        if (written is Response.Error) return written
        return refreshUser(userId)
    }

    companion object {
        /** [syncUser] in the static form IdfaTrackingAction calls: stores [user] as [repository]'s local user. */
        suspend fun syncUser(repository: UserRepository2, user: User): Response<Boolean> =
            repository.syncUser(user, "IdfaTrackingAction")
    }
}

/** The same repository under the name that the use cases, widgets and AppComponent import. */
typealias UserRepository = UserRepository2
