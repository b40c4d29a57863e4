package app.sync3

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import app.location.GroupLocation
import app.location.LocationPermissionStatus
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LocationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The device's place for the social features (group location, nearby groups, the social
 * onboarding's profile location): coordinates from the device's location fixes and addresses from
 * the platform geocoder, in the user's language. Coordinates are (latitude, longitude).
 */
class AddressRepository(
    private val context: Context,
    private val locationProvider: LocationProvider,
) {
    /** The newest fix this repository obtained; the fallback when no new one can be had. */
    @Volatile
    private var lastFix: Pair<Double, Double>? = null

    /** A current fix of the device; an error without location permission or without any fix. */
    suspend fun fetchLocation(): Response<Pair<Double, Double>> {
        val fix = locationProvider.getCurrentLocation()
            ?: return Response.Error(SocialFailure.Internal("No location available"))
        lastFix = fix
        return Response.Success(fix)
    }

    /** The last fix obtained, by this repository or else by the device; an error when there is none. */
    suspend fun getCachedLocation(): Response<Pair<Double, Double>> {
        val fix = lastFix ?: locationProvider.getCurrentLocation()
            ?: return Response.Error(SocialFailure.Internal("No cached location"))
        return Response.Success(fix)
    }

    /** A current fix, or the cached one when none can be had now. */
    suspend fun fetchCoordinates(): Response<Pair<Double, Double>> =
        when (val current = fetchLocation()) {
            is Response.Success -> current
            is Response.Error -> getCachedLocation()
        }

    /** The stored coordinates of the user's place ([fetchCoordinates]). */
    suspend fun getAddress(): Response<Pair<Double, Double>> = fetchCoordinates()

    /** The address of the device's place, named in [language]. */
    suspend fun fetchMyAddress(language: String): Response<GroupLocation> {
        val coordinates = when (val fix = fetchCoordinates()) {
            is Response.Success -> fix.data
            is Response.Error -> return fix
        }
        return geocode(language) { it.getFromLocation(coordinates.first, coordinates.second, 1) }
            .firstOrNull()?.let { Response.Success(it) }
            ?: Response.Error(SocialFailure.Internal("No address at ${coordinates.first},${coordinates.second}"))
    }

    /**
     * Places whose name or address matches [name], named in [language]; with location permission
     * ([LocationPermissionStatus.FINE] or COARSE) the nearest to the device come first.
     */
    suspend fun searchAddress(name: String, permission: LocationPermissionStatus, language: String): Response<List<GroupLocation>> {
        val places = geocode(language) { it.getFromLocationName(name, MAX_RESULTS) }
        val near = if (permission == LocationPermissionStatus.FINE || permission == LocationPermissionStatus.COARSE) {
            (fetchCoordinates() as? Response.Success)?.data
        } else {
            null
        }
        if (near == null) return Response.Success(places)
        val distance = FloatArray(1)
        return Response.Success(places.sortedBy {
            Location.distanceBetween(near.first, near.second, it.latitude, it.longitude, distance)
            distance[0]
        })
    }

    @Suppress("DEPRECATION")
    private suspend fun geocode(language: String, lookup: (Geocoder) -> List<Address>?): List<GroupLocation> =
        withContext(Dispatchers.IO) {
            val locale = if (language.isBlank()) Locale.getDefault() else Locale(language.lowercase())
            try {
                lookup(Geocoder(context, locale)).orEmpty().map { it.toGroupLocation() }
            } catch (e: java.io.IOException) {
                emptyList()
            }
        }

    private fun Address.toGroupLocation(): GroupLocation {
        val line = (0..maxAddressLineIndex).mapNotNull { getAddressLine(it) }.joinToString(", ")
        return GroupLocation(
            placeId = null,
            name = featureName ?: locality ?: line,
            address = line,
            latitude = latitude,
            longitude = longitude,
            city = locality.orEmpty(),
            state = adminArea.orEmpty(),
            country = countryName.orEmpty(),
        )
    }

    private companion object {
        const val MAX_RESULTS = 5
    }
}
