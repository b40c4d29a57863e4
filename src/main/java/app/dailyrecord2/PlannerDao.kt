package app.dailyrecord2

/**
 * The user table's id queries; [UserDataSourceImpl] is the database's implementation.
 */
interface PlannerDao {

    /**
     * The id of the stored user, or null when no user is stored.
     */
    fun getCurrentUserId(): String?

    /**
     * Moves the stored user from [oldId] to [newUuid].
     */
    fun updateUserId(newUuid: String, oldId: String)
}
