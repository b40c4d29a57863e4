package app.meal2

import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * The secondary constructor accepts a user repository but discards it; only recordRepository is
 * kept.
 */
class ItemListLoader(
    private val recordRepository: MealRepository
) {

    constructor(recordRepository: MealRepository, userRepository: UserRepository2) : this(recordRepository)

    /**
     * Wraps the single id in a one-element list because the repository fetches by a list of ids.
     */
    suspend fun loadItems(recordCompiledId: String):Response<*> {
        val compiledRecordIds = listOf(recordCompiledId)
        return  recordRepository.fetchItems(compiledRecordIds)
    }


}
