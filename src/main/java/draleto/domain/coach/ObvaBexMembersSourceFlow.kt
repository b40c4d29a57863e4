/*
 * Turns the current user's ObvaBex into a live Room query and makes that query the LiveData
 * scope's source. The user's obvaBexId is bound as the single query argument, and the resulting
 * flow is mapped before it becomes LiveData.
 */
package draleto.domain.coach

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

import androidx.room.RoomSQLiteQuery as y_2
import androidx.room.CoroutinesRoom

import app.dailyrecord2.EventHandler
import query.VitaminB2Property
import app.sync3.ObvaBexRepositoryImpl
import app.ui4.MappingFlow

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure

class ObvaBexMembersSourceFlow(private val viewModel: ObvaBexViewModel) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val repository = viewModel.analyticsBridge.payload as ObvaBexRepositoryImpl
        val model = repository.userSessionManager.getUser()!!
        // A null user throws at the !! above; a user without an obvaBexId throws
        // Failure.InconsistentData.
        val obvaBexId = model.obvaBexId ?: throw Failure.InconsistentData()
        val dao = repository.obvaBexLocalStore.payload as EventHandler
        val statement = y_2.acquire("SELECT * FROM ObvaBexModel WHERE obvaBexID = ?", 1)
        statement.bindString(1, obvaBexId)
        // Re-query whenever the plan sync or its members change
        val tables = arrayOf("ObvaBexMemberModel", "ObvaBexModel")
        val callable = VitaminB2Property(4, dao, statement)
        // The true argument makes Room run each query in a transaction.
        val flow = CoroutinesRoom.createFlow(dao.database, true, tables, callable)
        val data = MappingFlow(flow, 2).asLiveData()
        scope.emitSource(data)
    }
}
