package app.recipe

import androidx.lifecycle.viewModelScope
import app.recipes.InsertRegularItemData
import app.sync.RecipeSyncManager
import app.tallaria.CalendarRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IngredientSelectionViewModel(
    private val repository: CalendarRepository,
    private val dispatcher: RecipeSyncManager
) : BaseViewModel() {

    private val _selectedIds = MutableStateFlow<List<String>>(emptyList())
    val selectedIds = _selectedIds

    private val _pendingItem = MutableStateFlow<FoodEdit?>(null)

    val pendingItem = MutableStateFlow<FoodEdit?>(null)


    /**
     * Holds one unread event; with extraBufferCapacity 1 and no collector suspended, a second
     * tryEmit before collection returns false and that event is dropped.
     */
    private val _events = MutableSharedFlow<Pair<String, FoodEdit?>>(extraBufferCapacity = 1)
    val events = _events

    fun emitSelectedWith(data: FoodEdit?) {
        // With no selected id nothing is emitted; only the first selected id is paired with the
        // data.
        val id = _selectedIds.value.firstOrNull() ?: return
        _events.tryEmit(id to data)
    }

    /** An ingredient edit sent by a sheet this screen opened (the database screen's added foods): [emitSelectedWith]. */
    fun dispatch(edit: FoodEdit) = emitSelectedWith(edit)

    fun removeSelectedId(id: String) {
        // Removes every occurrence of the id, so duplicates in the list are all dropped; an absent
        // id leaves the contents unchanged.
        _selectedIds.value = _selectedIds.value.filterNot { it == id }
    }

    /**
     * Saves the recipe rating [data] (stars and comment) that the recipe rating dialog
     * (RecipeDialogFragment) sends: AuthRepository2.saveRegularItemRating through [repository]'s
     * dao, in the background; the dialog closes at once and no result is reported back.
     */
    fun addRecipeRating(data: InsertRegularItemData) {
        viewModelScope.launch(Dispatchers.IO) { repository.dao.saveRegularItemRating(data) }
    }

}
