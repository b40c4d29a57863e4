/*
 * Decides whether this device may keep a signed-in session by checking its Android ID against the
 * device list in the user's remote document, then rewrites that list. checkUserSession reads the
 * local user, fetches the document, may reject the device, and otherwise adds the ID, saves the
 * list to local preferences and starts a background remote write. When source is "isFromLogin",
 * the migration-realtime flag is cleared on both the success and the exception path.
 */
package app.sync

import android.content.Context
import app.format.SupportHelper
import app.mediacodec.PreferencesHolder
import app.migrations.AppPreferences
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DevicesUseCase(
    val userRepository: UserRepository2,
    private val draletoUtils: SupportHelper,
    private val sessionHolder: PreferencesHolder,
    private val sharedPreferences: AppPreferences,
    private val context: Context,
) {
    /**
     * Returns Success(false) when there is no local user and Success(true) once the device is
     * registered. It returns Error for a rejected device or any thrown failure. Example:
     * "isFromSplash", list ["a","b"], device "c", non-premium local user, flag on and not
     * migrating gives SESION_CLOSED_IN_THIS_DEVICE.
     */
    suspend fun checkUserSession(source: String, isMigrating: Boolean): Response<Boolean> = try {
        val localUser = userRepository.getCurrentUser()
        val deviceID = draletoUtils.getAndroidId(context)
        System.currentTimeMillis()
        if (localUser == null) return Response.Success(false)
        when (val result = userRepository.fetchUserDocument(localUser.userID)) {
            is Response.Success -> {
                // A missing or differently typed field yields null, which is then treated as an
                // empty list.
                val firebaseDevices = result.data.get("devicesIds") as? ArrayList<String>
                val premiumFireStore = result.data.get("premium") as? Boolean
                println("checkUserSession -> ---isPremium = $premiumFireStore")
                val devicesIds  = firebaseDevices ?: arrayListOf()
                println("DevicesId -> ${devicesIds.joinToString()}")
                // Stores the list as fetched; it is overwritten again with the updated list after
                // registration.
                sharedPreferences.setUserDevicesId(devicesIds.joinToString())

                // Rejection is only considered when a non-empty remote list exists, no migration
                // is running and the activation flag is on.
                if (firebaseDevices != null && isMigrating.not() && userRepository.sharedPreferences.isFirebasadoActivated() && firebaseDevices.isNotEmpty()) {
                    // The splash path checks only the local premium flag, while the login path
                    // prefers the remote value.
                    if (devicesIds.contains(deviceID).not() && source == "isFromSplash" && localUser.isPremium.not()) {
                        return Response.Error(Failure.UserSessionsError("SESION_CLOSED_IN_THIS_DEVICE"))
                    } else if (devicesIds.contains(deviceID).not() && source == "isFromLogin" && (premiumFireStore ?: localUser.isPremium).not()) {
                        return Response.Error(Failure.UserSessionsError("SESION_CLOSED_IN_THIS_DEVICE"))
                    }
                }
                println("checkUserSession -> isPremium = $premiumFireStore")
                // The remote premium field wins, and the local flag is used only when that field
                // is absent.
                when (premiumFireStore ?: localUser.isPremium) {
                    true -> {
                        // Premium users keep their other devices, for example ["a"] plus "b" gives
                        // ["a","b"].
                        devicesIds.add(deviceID)
                        // Persist the device list in the background
                        CoroutineScope(Dispatchers.IO).launch {
                            // The result is returned without waiting for this write, and its
                            // errors are not caught here.
                            userRepository.updateDevicesIds(devicesIds)
                        }
                    }
                    false -> {
                        // Non-premium users are reduced to this device alone, for example
                        // ["a","b"] becomes ["c"].
                        devicesIds.clear()
                        devicesIds.add(deviceID)
                        // Persist the device list in the background
                        CoroutineScope(Dispatchers.IO).launch {
                            userRepository.updateDevicesIds(devicesIds)
                        }
                    }
                }
                sharedPreferences.setUserDevicesId(devicesIds.joinToString())
                if (source == "isFromLogin") (sessionHolder.primary as AppPreferences).clearRequireMigrationRealtime()

                println("DEVICE_ID: $deviceID")
                return Response.Success(true)
            }
            is Response.Error -> throw Failure.FirebaseError("USER_SESSIONS_FIREBASE_ERROR")
        }
    } catch (e: Exception) {
        // The flag is cleared here too, so a login always ends with it cleared.
        if (source == "isFromLogin") (sessionHolder.primary as AppPreferences).clearRequireMigrationRealtime()
        FirebaseCrashlytics.getInstance().recordException(e)
        Response.Error(e)
    } catch (e: Failure) {
        if (source == "isFromLogin") (sessionHolder.primary as AppPreferences).clearRequireMigrationRealtime()
        FirebaseCrashlytics.getInstance().recordException(e)
        Response.Error(e)
    }
}
