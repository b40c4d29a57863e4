/*
 * Starts a favorites search for a non-null request by running SearchFavoritesLambda on a new
 * IO-dispatcher scope; a null request does nothing.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FavoritesSearchRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun favoritesSearchBlock(request: FavoritesSearchRequest?, viewModel: DatabaseViewModel){
  if(request!=null){
      try {
          CoroutineScope(Dispatchers.IO).launch(block = SearchFavoritesLambda(request, viewModel))
      }catch (e: Exception){
          e.printStackTrace()
      }
  }
}
