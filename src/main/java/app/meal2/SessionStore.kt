package app.meal2

import app.dailyrecord2.PlannerDao
import daos.AccountDao
import daos.ProfileDao
import daos.ProgressDao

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
}
