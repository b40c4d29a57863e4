package app.sync3

import android.content.Context
import app.dailyrecord3.FoodLocalDataSource
import app.dailyrecord3.QuickItemLocalDataSource
import app.data.mapper.RecipeRepository
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.notifications4.deepCopySerializable
import app.obvaBex.ObvaBexResponse
import app.permission.ConfigProvider
import app.reorder.PlannerFoodRepository
import bridges.DaoBridge
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ObvaBexService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.google.firebase.firestore.ListenerRegistration
import database.ObvaBexMemberDao
import java.util.Date
import java.util.UUID

/**
 * Plan sync ("ObvaBex") repository: a shared plan that several users join with a code. Remote state
 * lives in the ObvaBex collection (the plan document plus its Members subcollection) and is read and
 * written through [ObvaBexService]; the last synced plan is kept here as the local copy that callers
 * read offline through [getLocalObvaBex].
 *
 * Constructor order follows AppComponent.obvaBexRepository().
 */
class ObvaBexRepositoryImpl(
    val obvaBexService: ObvaBexService,
    /** Read by ObvaBexMembersSourceFlow for the session user. */
    val userSessionManager: SessionStore,
    val userServices: UserServices,
    /** Its payload (the sync DAO) is queried by ObvaBexMembersSourceFlow. */
    val obvaBexLocalStore: DaoBridge,
    val obvaBexMemberDao: ObvaBexMemberDao,
    val dailyRecordSync: DailyRecordSync,
    val mealsRepository: MealRepository,
    val mealRepository: app.dailyrecord3.MealRepository,
    val plannerRepository: PlannerFoodRepository,
    val recipeRepository: RecipeRepository,
    val unlockedRecipeLocalDataSource: QuickItemLocalDataSource,
    val quickItemLocalDataSource: FoodLocalDataSource,
    val sharedPreferences: AppPreferences,
    val connectivityChecker: ConfigProvider,
    val analyticsLogger: AnalyticsLogger,
    val context: Context
) {
    /** [sharedPreferences], as the realtime plan handler (ObvaBexRealtimeAction) reads it. */
    val sharedPreferencesDraleto: AppPreferences get() = sharedPreferences

    /** Last plan synced from remote; null when the user belongs to no plan or it was never synced. */
    @Volatile
    private var localObvaBex: ObvaBex? = null

    private var planRegistration: ListenerRegistration? = null
    private var membersRegistration: ListenerRegistration? = null

    private fun currentUser(): User? = userSessionManager.loadUser()

    /** The locally kept plan, but only while it is still the one the session user belongs to. */
    fun getLocalObvaBex(): ObvaBex? {
        val local = localObvaBex ?: return null
        val user = currentUser() ?: return local
        return if (user.obvaBexID.isEmpty() || user.obvaBexID == local.id) local else null
    }

    /** [getLocalObvaBex] under the name the shopping list generator calls. */
    fun fetchObvaBex(): ObvaBex? = getLocalObvaBex()

    /** The members of plan [obvaBexId] as stored remotely; a failed read throws its failure. */
    suspend fun fetchMembers(obvaBexId: String): List<ObvaBexMember> =
        when (val docs = obvaBexService.fetchObvaBexMember(obvaBexId)) {
            is Response.Success -> docs.data.map {
                ObvaBexMember.fetchObvaBexMemberWithHashMap(it.data, obvaBexId, it.id)
            }
            is Response.Error -> throw docs.failure
        }

    /**
     * The plan id stored on the user's remote document ("obvaBexID"), falling back to the session
     * user's id when the remote read fails. Empty when the user belongs to no plan.
     */
    suspend fun getObvaBexReference(): String {
        val user = currentUser() ?: return ""
        val userId = userSessionManager.getUserId().ifEmpty { user.userID }
        return when (val remote = userServices.fetchUserByUserID(userId, "server", "getObvaBexReference")) {
            is Response.Success -> (remote.data.get("obvaBexID") as? String) ?: ""
            is Response.Error -> user.obvaBexID
        }
    }

    /**
     * Brings the user's plan up to date. A user without a plan gets a new one with themself as
     * master (isCreated = true); otherwise the plan document and its members are read back. A plan
     * whose document no longer exists reports [Failure.ObvaBexDeactivate]. enableLoading only tells
     * whether the caller shows progress; the work is the same.
     */
    suspend fun syncObvaBex(enableLoading: Boolean): Response<ObvaBexResponse> {
        return try {
            val user = currentUser() ?: return Response.Error(Failure.UserSessionsError())
            if (user.obvaBexID.isEmpty()) {
                createObvaBex(user)
            } else {
                when (val plan = fetchObvaBex(user.obvaBexID)) {
                    is Response.Success -> Response.Success(ObvaBexResponse(plan.data, false))
                    is Response.Error -> plan
                }
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    private suspend fun createObvaBex(user: User): Response<ObvaBexResponse> {
        val userId = userSessionManager.getUserId().ifEmpty { user.userID }
        val obvaBexId = UUID.randomUUID().toString()
        val link = when (val created = obvaBexService.createUniqueObvaBexID(obvaBexId)) {
            is Response.Success -> created.data
            is Response.Error -> return created
        }
        val master = ObvaBexMember(
            userID = userId,
            obvaBexID = obvaBexId,
            joinDate = Date(),
            isMaster = true,
            name = user.name,
            pictureURL = user.pictureURL,
            syncPlan = true,
            syncFavorites = true,
            syncShoppingList = true
        )
        val obvaBex = ObvaBex(
            id = obvaBexId,
            creationDate = Date(),
            status = "active",
            availablePlannerFoodIds = emptyList(),
            selectedMeals = emptyList(),
            suggestionType = 1,
            accessDeepLink = link,
            members = listOf(master)
        )
        val plan = HashMap<String, Any?>(ObvaBex.createObvaBexHashMap(obvaBex))
        val planWrite = obvaBexService.createObvaBexRemote(obvaBexId, plan)
        if (planWrite is Response.Error) return planWrite
        val memberWrite = obvaBexService.createObvaBexMemberRemote(
            obvaBexId, HashMap<String, Any?>(ObvaBexMember.createObvaBexMemberHashMap(master)), userId
        )
        if (memberWrite is Response.Error) return memberWrite
        val userWrite = userServices.updateFieldUserInFirebase(userId, "obvaBexID", obvaBexId)
        if (userWrite is Response.Error) return userWrite
        user.obvaBexID = obvaBexId
        localObvaBex = obvaBex
        return Response.Success(ObvaBexResponse(obvaBex, true))
    }

    /**
     * Reads the plan document and its members and keeps the result as the local copy (also the
     * by-id fetch that ObvaBexByIdFlow emits).
     */
    suspend fun fetchObvaBex(obvaBexId: String): Response<ObvaBex> {
        val data = when (val doc = obvaBexService.fetchObvaBexRemote(obvaBexId)) {
            is Response.Success -> doc.data
            is Response.Error -> return doc
        }
        if (data == null) {
            localObvaBex = null
            return Response.Error(Failure.ObvaBexDeactivate)
        }
        val members = when (val docs = obvaBexService.fetchObvaBexMember(obvaBexId)) {
            is Response.Success -> docs.data.map {
                ObvaBexMember.fetchObvaBexMemberWithHashMap(it.data, obvaBexId, it.id)
            }
            is Response.Error -> return docs
        }
        @Suppress("UNCHECKED_CAST")
        val obvaBex = ObvaBex.fetchObvaBexDocument(
            obvaBexId, data.filterValues { it != null } as Map<String, Any>, members
        )
        localObvaBex = obvaBex
        return Response.Success(obvaBex)
    }

    /**
     * Joins the plan whose access link ends with [code]: the user is written as a (non-master)
     * member and the plan id stored on the user document; the joined plan becomes the local copy.
     */
    suspend fun joinObvaBex(code: String): Response<ObvaBex> {
        return try {
            val user = currentUser() ?: return Response.Error(Failure.UserSessionsError())
            val userId = userSessionManager.getUserId().ifEmpty { user.userID }
            val found = when (val byLink = obvaBexService.fetchObvaBexByAccessLink(code)) {
                is Response.Success -> byLink.data
                is Response.Error -> return byLink
            }
            // Access links are built from the plan id (createUniqueObvaBexID), so the code is the
            // plan id; the lookup only proves such a plan exists.
            if (found == null) return Response.Error(Failure.ObvaBexDeactivate)
            val obvaBexId = code
            val member = ObvaBexMember(
                userID = userId,
                obvaBexID = obvaBexId,
                joinDate = Date(),
                isMaster = false,
                name = user.name,
                pictureURL = user.pictureURL,
                syncPlan = true,
                syncFavorites = true,
                syncShoppingList = true
            )
            val write = obvaBexService.createObvaBexMemberRemote(
                obvaBexId, HashMap<String, Any?>(ObvaBexMember.createObvaBexMemberHashMap(member)), userId
            )
            if (write is Response.Error) return write
            val userWrite = userServices.updateFieldUserInFirebase(userId, "obvaBexID", obvaBexId)
            if (userWrite is Response.Error) return userWrite
            user.obvaBexID = obvaBexId
            fetchObvaBex(obvaBexId)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Removes a member document from the plan. When the member is the session user, their plan
     * references are cleared too and the local copy dropped.
     */
    suspend fun removeMember(member: ObvaBexMember): Response<Boolean> {
        val result = obvaBexService.deleteDocumentMember(member.obvaBexID, member.userID)
        if (result is Response.Error) return result
        localObvaBex?.let { local ->
            local.members = local.members.filter { it.userID != member.userID }
        }
        if (member.userID == userSessionManager.getUserId()) {
            obvaBexService.removeObvaBexReferences(member.userID)
            localObvaBex = null
            planRegistration?.remove()
            planRegistration = null
            membersRegistration?.remove()
            membersRegistration = null
        }
        return result
    }

    /** Writes the member's fields (name, picture, sync switches, master flag) to its document. */
    suspend fun updateMember(member: ObvaBexMember): Response<Boolean> {
        val result = obvaBexService.updateDocumentMember(
            member.obvaBexID, member.userID, ObvaBexMember.createObvaBexMemberHashMap(member)
        )
        if (result is Response.Success) {
            localObvaBex?.let { local ->
                local.members = local.members.map { if (it.userID == member.userID) member else it }
            }
        }
        return result
    }

    /**
     * Makes [member] the plan's master: every other member loses the master flag, then the member
     * is written with it set.
     */
    suspend fun updateMasterMember(member: ObvaBexMember): Response<Boolean> {
        val others = (localObvaBex?.members ?: emptyList())
            .filter { it.userID != member.userID && it.isMaster }
        for (other in others) {
            val demoted = other.copy(isMaster = false)
            val r = updateMember(demoted)
            if (r is Response.Error) return r
        }
        member.isMaster = true
        return updateMember(member)
    }

    /**
     * Tells the plan's other members that a shopping item was (un)purchased on the given dates,
     * through the obvaBexPurchase function. Failures are only logged by the service.
     */
    suspend fun sendObvaBexPurchase(itemName: String, isPurchased: Boolean, dates: List<Date>) {
        val user = currentUser() ?: return
        if (user.obvaBexID.isEmpty()) return
        val data = hashMapOf<String, Any>(
            "obvaBexID" to user.obvaBexID,
            "userID" to userSessionManager.getUserId(),
            "name" to itemName,
            "isPurchased" to isPurchased,
            "dates" to dates.map { it.time }
        )
        obvaBexService.fetchObvaBexPurchase(data)
    }

    /**
     * Applies the master's day to the user's record: the user's record takes a copy of the master's
     * meal progress. Success(null) when the master has no meals to copy.
     */
    suspend fun solveAndApplyDailyRecord(
        master: ObvaBexMember,
        masterDailyRecord: DailyRecord,
        userDailyRecord: DailyRecord
    ): Response<DailyRecord?> {
        return try {
            if (masterDailyRecord.mealProgress.meals.filterNotNull().isEmpty()) {
                return Response.Success(null)
            }
            userDailyRecord.mealProgress = masterDailyRecord.mealProgress.deepCopySerializable()
            Response.Success(userDailyRecord)
        } catch (e: Exception) {
            Response.Error(e, "solveAndApplyDailyRecord ${master.userID}")
        }
    }

    /** Realtime listener on the plan document of [obvaBex]. */
    suspend fun listenObvaBexChanges(obvaBex: ObvaBex) = listenObvaBexChanges(obvaBex.id)

    /** Realtime listener on the plan document the user belongs to. */
    suspend fun listenObvaBexChanges(user: User) = listenObvaBexChanges(user.obvaBexID)

    suspend fun listenObvaBexChanges(obvaBexId: String) {
        if (obvaBexId.isEmpty()) return
        planRegistration?.remove()
        planRegistration = obvaBexService.obvaBexRealTime(obvaBexId)
            .addSnapshotListener(ObvaBexListener(this, obvaBexId) as com.google.firebase.firestore.EventListener<com.google.firebase.firestore.DocumentSnapshot>)
    }

    /** The plan actions' name for [listenObvaBexChanges]: realtime updates of the plan [obvaBexId]. */
    suspend fun setObvaBexRealTime(obvaBexId: String) = listenObvaBexChanges(obvaBexId)

    fun listenObvaBexMembers(obvaBex: ObvaBex) = listenToObvaBexMembers(obvaBex.id)

    fun listenObvaBexMembers(user: User) = listenToObvaBexMembers(user.obvaBexID)

    /** Realtime listener on the Members subcollection of the plan. */
    fun listenToObvaBexMembers(obvaBexId: String) {
        if (obvaBexId.isEmpty()) return
        membersRegistration?.remove()
        membersRegistration = obvaBexService.obvaBexMembersRealTime(obvaBexId)
            .addSnapshotListener(ObvaBexListener(obvaBexId, this) as com.google.firebase.firestore.EventListener<com.google.firebase.firestore.QuerySnapshot>)
    }

    /**
     * Guess: tells the other members of [obvaBex] that the session user joined it, through the plan's
     * push-notification function, with the fields [sendObvaBexPurchase] sends; failures are only
     * printed by the service.
     */
    suspend fun sendJoinNotification(obvaBex: ObvaBex) {
        val user = currentUser() ?: return
        val data = hashMapOf<String, Any>(
            "obvaBexID" to obvaBex.id,
            "userID" to userSessionManager.getUserId(),
            "name" to user.name
        )
        obvaBexService.sendObvaBexPushNotification(data)
    }
}

/** The plan sync repository under the name the shopping list generator imports. */
typealias ObvaBexRepository = ObvaBexRepositoryImpl
