/*
 * Fetches a food's details through the search repository, using the user's country, language,
 * database language and unit system as the request context. The meal item, last query, source and
 * click flag are passed along unchanged.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

suspend fun loadFoodCoroutine(
    user: User,
    viewModel: DatabaseViewModel,
    food: Food,
    regularItem: RegularItem,
    query: String,
    source: String,
    inClick: Boolean
) {
    // Only these two unit labels are sent.
    val measure = if (user.isImperialMassVolume())
        "imperial" else "metric"
    // The food's name, not an identifier field, is sent as foodId.
    viewModel.searchRepository.fetch(
        foodId = food.name,
        activeCountry = user.country,
        userLanguage = user.language,
        databaseCode = user.databaseLanguage,
        massVolumeUnity = measure,
        mealItem = regularItem,
        lastQuery = query,
        userSource = source,
        inClick = inClick
    )
}
