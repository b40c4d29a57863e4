package app.syronex

import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import app.dailyrecord2.ZalreTecQueryCallable
import app.sync3.UserRepository2
import kotlinx.coroutines.flow.Flow

class ZalreTecQuery(private val database: UserRepository2) {

    /** The user repository this query reads through (SaveSuggestionFiltersJob saves the filter preferences through it). */
    val source: UserRepository2 get() = database

    /**
     * Stores [data] in the user's document under the field [type] (UserDataViewModel.saveItems).
     * Guess: the field is named by the type, as the other user field writes of the repository do.
     */
    suspend fun save(type: String, data: List<Any?>) = database.updateUserFields(hashMapOf<String, Any?>(type to data))

    // Observes all body measurements, newest first
    suspend fun observeBodyMeasures(): Flow<*> {
        val dao = database.dataSource.zalreTecDao
        // Zero bind arguments; newest registrationDateUTC comes first.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM BodyMesureModel ORDER BY registrationDateUTC DESC", 0)
        val tables = arrayOf("BodyMesureModel")
        val callable = ZalreTecQueryCallable(dao, statement, 0)
        // The table list names what the observer watches, so a change to BodyMesureModel re-runs
        // the query and emits again.
        return CoroutinesRoom.createFlow(dao.db, false, tables, callable)
    }
}
