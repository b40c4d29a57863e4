/*
 * Emits a single null value into the given User flow collector.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.flow.FlowCollector

class EmitNullLambda {
    suspend operator fun invoke(collector: FlowCollector<User?>) {
        collector.emit(null)
    }
}
