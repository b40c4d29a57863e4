/*
 * Fetches a response for the given list from the view model's responseSource and emits it into the
 * LiveData scope, which becomes the LiveData's value.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class LiveDataFetchLambda(private val viewModel: PlanViewModel,private val reponses:ArrayList<Any>):SuspendFunction<LiveDataScope<Response<List<Any>>>> {

    override suspend fun invoke(liveDataScope:LiveDataScope<Response<List<Any>>>){
        val response = viewModel.responseSource.fetchResponses(reponses)
        liveDataScope.emit(response)
    }
}
