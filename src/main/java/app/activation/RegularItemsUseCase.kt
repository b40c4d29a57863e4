/*
 * Saves one regular item and then returns the reloaded list of regular items, wrapping the outcome
 * in Response.
 */
package app.activation

import app.sync3.AuthRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

class RegularItemsUseCase(
    private val itemRepository: AuthRepository2

) {
    /**
     * The load runs only after the save returns, so the list includes the new item. If the save
     * throws, nothing is loaded and an Error is returned.
     */
    suspend fun saveAndLoadRegularItems(item: RegularItem, collection: String, score: Double, documentId: String): Response<List<RegularItem>> {
        return try {
            itemRepository.saveRegularItem(item, collection, score, documentId)
            val items = itemRepository.loadRegularItems()
            Response.Success(items)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
