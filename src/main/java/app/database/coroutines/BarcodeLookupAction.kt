/*
 * Reports one barcode as not found through the repository API, tagged with the session user's
 * country and upper-cased language, when run as a suspending block.
 */
package app.database.coroutines

import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class BarcodeLookupAction(
    private val viewModel: DatabaseViewModel,
    private val barcode: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.barcodeUseCase.repository
        val user = repository.session.currentUser().toUser()
        val country = user.country
        // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
        val language = user.language.uppercase(Locale.ROOT)
        repository.api.barcodeNotFound(country, language, listOf(barcode))
    }
}
