package app.meal2

import android.util.Log
import app.dailyrecord2.PlannerDao
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import daos.AccountDao
import daos.ProfileDao
import daos.ProgressDao
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in user's session over the local database. AppComponent builds one from the user table
 * ([PlannerDao], the type that DraletoDatabase.getUserDao returns) and the account DAO, and wraps it
 * for the profile and progress screens; the wrapped stores read the same user.
 */
class SessionStore private constructor(
    private val userTable: PlannerDao?,
    private val session: SessionStore?,
) {

    constructor(userDao: PlannerDao, accountDao: AccountDao) : this(userDao, null)

    constructor(profileDao: ProfileDao, sessionStore: SessionStore) : this(null, sessionStore)

    constructor(sessionStore: SessionStore, progressDao: ProgressDao) : this(null, sessionStore)

    /**
     * The id of the user stored in the database; empty while no user is stored.
     */
    val currentUserId: String
        get() = session?.currentUserId ?: userTable?.getCurrentUserId().orEmpty()

    /** [currentUserId], in the call form that most callers use. */
    fun currentUserId(): String = currentUserId

    /** [currentUserId], in the call form of the repositories. */
    @JvmName("fetchCurrentUserId")
    fun getCurrentUserId(): String = currentUserId

    /** [currentUserId], in the call form of the meal, account and import code. */
    fun getUserId(): String = currentUserId

    /** [currentUserId], in the call form of the check-in code. */
    fun fetchUserId(): String = currentUserId

    /** The user table: this store's own, or that of the store it wraps. */
    val userDao: PlannerDao
        get() = userTable ?: session!!.userDao

    /** The part of the daily record ids that names the user: its id. */
    fun getDailyRecordIdPart(): String = currentUserId

    /** The stored user with its preferences, weights, body measures and medals; null when none is stored. */
    fun getUserWithRelations(): UserWithRelations? = userDao.getUserWithRelations()

    /** The stored user with its relations; throws when no user is stored (callers report it as an error). */
    fun loadUserWithRelations(): UserWithRelations =
        getUserWithRelations() ?: throw IllegalStateException("No user is stored")

    /** [loadUserWithRelations], under the names that the repositories call it by. */
    fun fetchCurrentUser(): UserWithRelations = loadUserWithRelations()
    fun getUserEntity(): UserWithRelations = loadUserWithRelations()
    fun requireUserModel(): UserWithRelations = loadUserWithRelations()
    fun getLocalUser(): UserWithRelations = loadUserWithRelations()
    fun getSession(): UserWithRelations = loadUserWithRelations()
    fun getUserDataStore(): UserWithRelations = loadUserWithRelations()
    fun getCurrentUserModel(): UserWithRelations = loadUserWithRelations()

    /** The stored user as the app's [User], or null when none is stored. */
    fun loadUser(): User? = getUserWithRelations()?.toUser()

    /** The stored user row, or null when none is stored. */
    fun getUserModel(): UserModel? = getUserWithRelations()?.userModel

    /** [getUserModel], under the names that the account, purchase and sync code call it by. */
    fun getCurrentUser(): UserModel? = getUserModel()
    fun getUser(): UserModel? = getUserModel()
    fun currentUserModel(): UserModel? = getUserModel()
    fun currentUser(): UserModel? = getUserModel()

    /** The stored user row; throws when none is stored. */
    fun fetchUserModel(): UserModel = loadUserWithRelations().userModel

    /** The stored user's database language (the foods' catalogue language, e.g. "ES"); throws when no user is stored. */
    fun getDatabaseLanguage(): String = fetchUserModel().databaseLanguage

    /** The stored user's preferences, or null when no user or no preferences are stored. */
    fun loadPreferences(): PreferencesModel? = getUserWithRelations()?.preferences?.preferencesModel

    /** [loadPreferences], in the call form of the meal code. */
    fun getPreferencesModel(): PreferencesModel? = loadPreferences()

    /** Emits the stored user (null while none is stored) each time the user's tables change. */
    fun observeUsers(): Flow<User?> = userDao.observeUserWithRelations().map { it?.toUser() }

    /** [observeUsers] as LiveData, for the menu's observed user. */
    fun observeUser(): LiveData<User?> = observeUsers().asLiveData()

    /** Stores [user] as the local user, with its preferences when it has them. */
    fun saveUser(user: User) {
        userDao.insertUser(user.toModel())
        user.preferences?.let { savePreferences(it.toModel()) }
    }

    /** Stores [user] as the local user row; [source] names the caller and goes to the log only. */
    fun saveUser(user: UserModel, source: String) {
        Log.d("SessionStore", "saveUser from $source")
        userDao.insertUser(user)
    }

    /** Stores [repetitiveMeals] as the local user's repetitive meals (UserModel.fenroMex). */
    fun saveRepetitiveMeals(repetitiveMeals: List<FenroMexModel>) {
        val user = getUserModel() ?: return
        user.fenroMex = ArrayList(repetitiveMeals)
        saveUser(user, "repetitiveMeals")
    }

    /** [saveUser], in the call form of the sync code. */
    fun updateUser(user: UserModel, source: String) = saveUser(user, source)

    /** Stores [preferences], replacing the stored ones of the same user. */
    fun savePreferences(preferences: PreferencesModel) = userDao.insertPreferences(preferences)

    /** Writes [preferences] over the stored preferences of the same user. */
    fun updatePreferences(preferences: PreferencesModel) = userDao.updatePreferences(preferences)

    /** [updatePreferences] for the app's [Preferences]. */
    fun updatePreferences(preferences: Preferences) = updatePreferences(preferences.toModel())

    /** Sets the stored user's premium flag. */
    fun updatePremium(isPremium: Boolean) = userDao.updatePremium(isPremium)

    /** Removes the stored user (sign-out). */
    fun clearSession() = userDao.deleteUsers()
}
