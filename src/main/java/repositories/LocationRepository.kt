package repositories

import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.IPApiClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LocationProvider
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices

/**
 * The user's location as the app component wires it (AppComponent.createLocationRepository): the IP
 * lookup ([ipApi]), the device's location ([locationProvider]), the social API ([socialApi]), the user
 * services and the app's preferences. Nothing in the tree calls a member of it yet.
 */
class LocationRepository(
    val ipApi: IPApiClient,
    val locationProvider: LocationProvider,
    val socialApi: DraletoSocialApi,
    val userServices: UserServices,
    val preferences: AppPreferences,
)
