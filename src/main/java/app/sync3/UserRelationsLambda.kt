/*
 * Converts optional stored user relations into a User and emits it, emitting null when no
 * relations were given.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.flow.FlowCollector

class UserRelationsLambda(
    private val relations: UserWithRelations?
) {
    suspend fun invoke(collector: FlowCollector<User?>) {
        val user = relations?.toUser()
        collector.emit(user)
    }
}
