package app.meal2

import android.content.Context
import app.compose2.ComposeUtils
import app.datastore.provider.AppUtils
import app.mealplan4.ConnectivityGate
import app.migrations.AppPreferences
import app.permission.UserSession
import app.sync3.AnalyticsLogger
import app.sync3.MealRepository
import app.sync3.RemoteParameterSync
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetNewCountryUseCase(
    private val userRepository: UserRepository2,
    private val analytics: RemoteParameterSync,
    private val localRepository: MealRepository,
    private val context: Context,
    private val sharedPreferencesDraleto: AppPreferences,
    private val syncManager: ConnectivityGate,
    private val remoteSource: AnalyticsLogger
) {
    suspend fun execute(user: User, country: String): Response<Boolean> {
        // Any exception from sync, connection wait or refresh becomes Response.Error instead of
        // propagating.
        return try {
            // Actualizar el country en el objeto user
            val oldCountry = user.country
            // The user object is changed before any sync, so if a later step throws, user and
            // UserSession keep the new country while Response.Error is returned.
            user.country = country
            UserSession.country = country

            // A last action of "tallaria_voice" is switched to "build_meal" whenever the country
            // changes; any other value is left as is.
            if (sharedPreferencesDraleto.getLastActionDatabase() == "tallaria_voice") {

                sharedPreferencesDraleto.setLastActionDatabase("build_meal")
            }

            // Sincronizar el user
            userRepository.syncUser(user, "SetNewCountryUseCase")
            // Esperar a que haya conexión
            syncManager.awaitConnection(showBanner = false)
            // Actualizar send products flag
            analytics.updateSendProductsFlag()
            // Cambiar el país seleccionado y sincronizar las comidas correspondientes
            localRepository.refreshForCountry(
                user.databaseLanguage,
                user.country,
                createMealsIfEmpty = true
            )
            // Report the change for analytics
            remoteSource.logDatabaseChangeCountry(
                country = country,
                lastCountry = oldCountry,
                database = user.databaseLanguage
            )
            // Fire-and-forget on its own scope, so execute returns before the "pais" field update
            // finishes and any failure there is not caught below.
            CoroutineScope(Dispatchers.IO).launch {
                userRepository.updateUserFields(hashMapOf<String, Any?>("pais" to user.country))
            }
            // Refresh the log-foods widgets
            AppUtils.updateLogFoodsWidget(context)
            // Both widget sizes are refreshed so they show meals for the new country.
            ComposeUtils.updateLogFoodsMediumWidget(context)

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
