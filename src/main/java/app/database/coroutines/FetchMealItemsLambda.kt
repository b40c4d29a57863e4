/*
 * Runs inside a liveData builder. It posts the country label, asks the search repository for that
 * country's items, and either emits them into the builder's scope or logs and records the failure.
 * On Error nothing is emitted.
 */
package app.database.coroutines

import android.util.Log
import androidx.lifecycle.LiveDataScope
import com.google.firebase.functions.FirebaseFunctionsException
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.notifications4.RecipeNameFormatter

/**
 * Posts [country], fetches its meal items and emits them. On failure the error is
 * logged and recorded, and an internal functions error sets
 * [DatabaseViewModel.loadingFlag].
 */
class FetchMealItemsLambda(
    private val viewModel: DatabaseViewModel,
    private val country: String,
    private val params: RecipeNameFormatter?
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // Queued with postValue, so observers get the label on the main thread and not within this
        // call.
        viewModel.countryLabel.postValue(country)
        val result = viewModel.searchRepository.fetchBrands(country,params)
        when(result){
            is Response.Success -> {
                scope.emit(result.data)
            }
            is Response.Error -> {
                Log.d("Error", "fail fetchMealItemsByCountry",result.failure)
                viewModel.registerFailureInCrashlytics(result.failure, "Databaseviewmodel", "fail fetchAlgoliaProductsMealItems")
                // Only an INTERNAL Cloud Functions code sets the flag. Other codes, and exceptions
                // that are not Functions exceptions, are only logged and recorded.
                if (result.failure is FirebaseFunctionsException &&
                    result.failure.code == FirebaseFunctionsException.Code.INTERNAL
                ) {
                    viewModel.loadingFlag.value = true
                }
            }
        }
    }
}
