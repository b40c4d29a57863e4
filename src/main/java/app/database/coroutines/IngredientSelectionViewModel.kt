/*
 * Holds the selected ingredient ids and turns add-ingredient actions into events, each paired with
 * the first selected id and sent through a shared flow.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFragmentActions
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class IngredientSelectionViewModel : BaseViewModel(){
  val selectedIds = MutableStateFlow<List<String>>(emptyList())
  /**
   * With no replay and one extra buffer slot, tryEmit does not suspend. Events sent while nobody
   * collects are dropped.
   */
  private val events = MutableSharedFlow<Pair<String, DatabaseFragmentActions.AddIngredientToList>>(extraBufferCapacity = 1)
  val eventsFlow = events
  fun emitAddIngredient(list: DatabaseFragmentActions.AddIngredientToList) {
      // With an empty selection the action is ignored.
      val id = selectedIds.value.firstOrNull() ?: return
      events.tryEmit(Pair(id, list))
  }

  /** A food sheet's action for the database screen that opened it (FoodDetailDialog's ingredient add). */
  fun onAction(action: DatabaseFragmentActions.AddIngredientToList) = emitAddIngredient(action)

  fun removeSelected(id: String) {
      selectedIds.value = selectedIds.value.filterNot { it == id }
  }
}
