package app.dailyrecord.validation

import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.io.Serializable

class RemotePreferencesSaver(val remoteRepository: UserRepository2) {

    /**
     * Any exception from the repository becomes Response.Error, so callers only need to check the
     * result type.
     */
    suspend fun save(map: HashMap<String, Serializable>): Response<Boolean> {
        return try {
            remoteRepository.savePreferences(map)
            // Success always carries true; nothing is read back from the save.
            Response.Success(data = true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Writes the given user fields through the user repository (merged); serves
     * app.rechange.SaveSuggestionFiltersJob, which saves the selected planner foods.
     */
    suspend fun updateUserFields(fields: HashMap<String, Any?>): Response<Boolean> =
        remoteRepository.updateUserFields(fields)
}
