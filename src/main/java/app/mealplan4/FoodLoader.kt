/*
 * Runs the repository's updateSendProductsFlag and turns any thrown Exception into a
 * Response.Error instead of letting it propagate.
 */
package app.mealplan4

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.RemoteParameterSync

class FoodLoader(val repository: RemoteParameterSync) {

    suspend operator fun invoke(): Response<Unit> {
        return try {
            repository.updateSendProductsFlag()
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
