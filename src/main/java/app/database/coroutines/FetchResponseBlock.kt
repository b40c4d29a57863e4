/*
 * Fetches brands for a query through the view model's repository and emits the data on success; an
 * error is only printed, so nothing is emitted.
 */
package app.database.coroutines

import androidx.lifecycle.LiveDataScope
import app.sync3.SearchRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun LiveDataScope<Any>.fetchResponseBlock(viewModel : DatabaseViewModel, query: String) {
  val result = (viewModel.migrationLoading.repository as SearchRepository).fetchBrands(query)
  when(result) {
      is Response.Success -> emit(result.data)
      is Response.Error -> println(result.failure)
  }
}
