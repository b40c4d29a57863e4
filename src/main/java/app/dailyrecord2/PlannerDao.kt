package app.dailyrecord2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations
import kotlinx.coroutines.flow.Flow

/**
 * The user table's queries; [UserDataSourceImpl] is the database's implementation.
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

    /**
     * The stored user with its preferences, weights, body measures and medals, or null when no
     * user is stored.
     */
    fun getUserWithRelations(): UserWithRelations?

    /**
     * [getUserWithRelations] as a flow that reads again whenever one of the user's tables changes.
     */
    fun observeUserWithRelations(): Flow<UserWithRelations?>

    /**
     * Stores [user], replacing the row with the same id.
     */
    fun insertUser(user: UserModel)

    /**
     * Sets the premium flag of the stored user.
     */
    fun updatePremium(isPremium: Boolean)

    /**
     * Deletes the stored user rows (sign-out).
     */
    fun deleteUsers()

    /**
     * Stores [preferences], replacing the row with the same uid.
     */
    fun insertPreferences(preferences: PreferencesModel)

    /**
     * Writes [preferences] over the stored row with the same uid; without such a row nothing changes.
     */
    fun updatePreferences(preferences: PreferencesModel)
}
