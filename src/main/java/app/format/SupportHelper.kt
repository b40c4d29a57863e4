/*
 * Gathers device, network, account and app facts for support messages and analytics. Many instance
 * methods forward to the companion, which does the work from a Context passed in, so callers can
 * use it without an instance. The network checks read the active network's capabilities from
 * ConnectivityManager on every call and keep no state between calls. The support texts (a mailto
 * link, an HTML email body and an email parameter map) combine a UserModel with the Android
 * release, the app's versionName and, for emails, numbered media links. logDeviceTier sorts the
 * device into a tier from screen width, RAM and storage, logs an analytics event and, for two of
 * the tiers, stores a preference flag.
 */
package app.format

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import app.media.list.MediaFile
import app.meal.AppConfig
import app.notifications4.toTitleCase
import storage.sharedPreferencesV2 as getPreferences
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.health.connect.client.HealthConnectClient
import com.google.firebase.auth.FirebaseAuth
import app.time.generateTicketId
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.min

/**
 * Holds only the Context given at construction; the methods that take a Context use their own
 * argument instead, so the two can differ.
 */
class SupportHelper(val context: Context) {

    // Only describes the active network when it is routed through a VPN
    fun getNetworkStatus(): NetworkStatus? {
        // A missing service, or one of another type, gives null here, the same result as having no
        // active network.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return null

        val activeNetwork: Network = connectivityManager.activeNetwork ?: return null
        val caps: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(activeNetwork)

        // Only a network that carries the VPN transport is described; any other network, or one
        // with no capabilities, gives null even when it is online.
        if (caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return null
        }

        // Internet capability and both bandwidth figures are read from the same capabilities
        // snapshot; the bandwidths are the platform's estimates in kbps, passed on unchanged.
        val hasInternet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val downstreamKbps = caps.linkDownstreamBandwidthKbps
        val upstreamKbps = caps.linkUpstreamBandwidthKbps
        // The transports under the VPN are collected in a fixed order (WIFI, CELLULAR, ETHERNET,
        // BLUETOOTH); for example, a VPN over Wi-Fi yields ["WIFI"]. The VPN transport itself is
        // never listed, and the list can be empty.
        val transports = ArrayList<String>()
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            transports.add("WIFI")
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            transports.add("CELLULAR")
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            transports.add("ETHERNET")
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            transports.add("BLUETOOTH")
        }
        return NetworkStatus(hasInternet, downstreamKbps, upstreamKbps, transports)
    }

    /**
     * Returns true only when an active network exists and its capabilities lack
     * NET_CAPABILITY_INTERNET. A missing manager, no active network or no capabilities all return
     * false, so a false result does not by itself mean the device is online.
     */
    fun hasNoInternet(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        if (connectivityManager == null) {
            Log.e("NetworkUtils", "ConnectivityManager is null")
            return false
        }

        // The case with no network is logged at info level, while the other failure cases are
        // logged as errors.
        val activeNetwork: Network? = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            Log.i("NetworkUtils", "No active network")
            return false
        }

        val caps: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(activeNetwork)

        if (caps == null) {
            Log.e("NetworkUtils", "NetworkCapabilities is null")
            return false
        }

        val hasInternet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (!hasInternet) {
            Log.e("NetworkUtils", "No internet connectivity")
            return true
        }
        return false
    }

    /**
     * True when the active network uses cellular, Wi-Fi or ethernet. A null manager or null
     * capabilities gives false, as does any other transport, such as Bluetooth alone.
     */
    fun isConnectedViaKnownTransport(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        val activeNetwork =
            connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)

        // The branches are tried cellular first, then Wi-Fi, then ethernet, so a network with
        // several transports logs only the first one that matches.
        return when {
            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> {
                Log.i(
                    "Internet",
                    "NetworkCapabilities.TRANSPORT_CELLULAR"
                ); true
            }

            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> {
                Log.i(
                    "Internet",
                    "NetworkCapabilities.TRANSPORT_WIFI"
                ); true
            }

            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> {
                Log.i(
                    "Internet",
                    "NetworkCapabilities.TRANSPORT_ETHERNET"
                ); true
            }

            else -> false
        }
    }

    /**
     * Builds a mailto URI whose subject and body are written with %20 for spaces and %0A for line
     * breaks; the field values from the model go in as they are.
     */
    fun buildMailtoLink(model: UserModel): String {
        // The subject ends with a fresh value from generateTicketId on each call, so two links
        // built for the same user differ.
        val subject = "NutriApp%20-%20Mensaje%20Recibido%20-%20" + generateTicketId()
        // The premium line is always in Spanish ("Sí" or "No"), whatever the device language is.
        val premiumText = if (model.isPremium) "Sí" else "No"
        val country = model.country
        logAndroidRelease()
        val androidVersion = Build.VERSION.RELEASE
        // An empty string when the package version can't be read (see getAppVersion).
        val appVersion = getAppVersion(context)
        val id = model.id

        val body = buildString {
            append("%0A %0A %0A %0A %0A %0A")          // spacing
            append("Datos%20de%20usuario:%0A")
            append(" País: $country%0A")
            append(" OS:%20Android%20$androidVersion%0A")
            append(" Versión%20App:%20$appVersion%0A")
            append(" Premium:%20$premiumText%0A")
            append(" ID%20Usuario:%20$id")
        }

        // The recipient and both query keys are fixed, and the subject and body are appended with
        // no further encoding.
        return "mailto:soporte@nutriapp.example?Subject=$subject&body=$body"
    }

    /**
     * Uses the Context passed in here, not this helper's own.
     */
    fun getSimCountryCode(context: Context): String = Companion.getSimCountryCode(context)

    /** The SIM's country code, as [getSimCountryCode] reads it (GamificationFragment's coupon date format asks by this name). */
    fun getSimCountry(context: Context): String = getSimCountryCode(context)

    /**
     * Chooses the language the same way as the companion (see resolveLanguage there).
     */
    fun resolveLanguage(context: Context, languageSystem: String?): String =
        Companion.resolveLanguage(context, languageSystem)

    fun getAndroidId(context: Context): String = Companion.getAndroidId(context)

    /**
     * The device token that daily records carry in their fcmToken field: the Android id, as the
     * syncs write it (DailyRecordSync, MealRepository), so a record's own device can be recognised.
     */
    fun getFcmToken(context: Context): String = getAndroidId(context)

    /**
     * The same rule as the companion: an empty lang falls back to the SIM country.
     */
    fun getUnitSystem(context: Context, lang: String?): String = Companion.getUnitSystem(context, lang)

    fun getAppVersion(context: Context): String = Companion.getAppVersion(context)

    fun logAndroidRelease() = Companion.logAndroidRelease()

    /** The device's Android release (Build.VERSION.RELEASE, e.g. "14"). */
    val androidRelease: String get() = Build.VERSION.RELEASE

    /** The Android release's major number (14 on Android 14); 0 when the release is not a number. */
    fun getSystemVersion(): Int = androidRelease.substringBefore('.').toIntOrNull() ?: 0

    /** This device's id in the user's devices list (the Android id, as DevicesUseCase adds it). */
    fun getDeviceId(context: Context): String = getAndroidId(context)

    /** The device's language as [resolveLanguage] chooses it. */
    fun getDeviceLanguage(context: Context, languageSystem: String?): String = resolveLanguage(context, languageSystem)

    /**
     * Gives the same result as isNetworkAvailable.
     */
    fun isInternetAvailable(): Boolean = isNetworkAvailable()

    /**
     * Checks only the runtime CAMERA grant; it never asks the user.
     */
    fun isCameraAllowed(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** True while an account is signed in. */
    fun isUserSignedIn(): Boolean = FirebaseAuth.getInstance().currentUser != null

    /**
     * Only SDK_AVAILABLE counts, so a provider that is missing or needs an update reads as
     * unavailable.
     */
    fun isHealthConnectAvailable(): Boolean =
        HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE

    /** True when the active network claims internet access; no network or a failed lookup reads as offline. */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // With no active network the method returns false before it looks up any capabilities.
        val caps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork ?: return false)
        return caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /** The installed app's version code, or 0 when the package can't be read. */
    fun getVersionCode(): Long = try {
        // PackageInfoCompat gives the long version code on every API level; any failure, such as
        // the package not being found, falls to 0.
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    } catch (e: Exception) {
        0L
    }

    companion object {
        /**
         * The planner setting as PlannerDataRequest sends it in DailyRecordInfo: the planner switch
         * (DailyRecordRepository2.plannerSetting) as "true" or "false". Guess: the plain text of the flag.
         */
        fun toPlannerValue(isPlannerOn: Boolean): String = isPlannerOn.toString()

        fun logAndroidRelease() {
            val release: String = Build.VERSION.RELEASE
        }

        /**
         * Builds an ordered map (linkedMapOf keeps insertion order) whose first entry is the
         * current Date. A null country becomes an empty string; the other values are stored as the
         * user holds them.
         */
        fun buildLogParams(user: User, reason: String) = linkedMapOf(
            "date" to Date(),
            "userID" to user.userID,
            "country" to (user.country ?: ""),
            "reason" to reason,
            "databaseLanguage" to user.databaseLanguage
        )

        /**
         * Resolves the country in this order: the SIM's ISO country uppercased, then the default
         * Locale's country, then "US". For example, with no SIM and locale es_MX the result is
         * "MX"; with no SIM and a locale that has only a language, the result is "US".
         */
        fun getSimCountryCode(context: Context): String {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var simCountry = tm.simCountryIso.uppercase()

            if (simCountry.isEmpty()) {
                simCountry = Locale.getDefault().country // Fallback al país de la configuración regional
            }

            if (simCountry.isEmpty()) {
                simCountry = "US" // Si no hay SIM, usar US
            }
            return simCountry
        }

        /**
         * Returns versionName, for example "2.4.1". A null versionName, or any failure in the
         * lookup, gives an empty string; a failure also prints its stack trace first.
         */
        fun getAppVersion(contexto: Context): String {
            return try {
                val infoPaquete: PackageInfo = contexto.packageManager.getPackageInfo(
                    contexto.packageName,
                    0
                )
                infoPaquete.versionName ?: ""
            } catch (e: Exception) {
                // Maneja cualquier excepción que pueda ocurrir al obtener la versión de la app.
                e.printStackTrace()
                ""
            }
        }

        /**
         * Reads the ANDROID_ID string from Settings.Secure; on API 26 and later its value is
         * scoped to the app's signing key and the device user.
         */
        fun getAndroidId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        /**
         * Tablets are sorted out first. The smaller screen side in dp is pixels divided by
         * density: 1600x2560 px at density 2.0 gives 800 dp, which is at least 600. In that case
         * only the tablet event, with that width, is logged, and the method returns without
         * touching preferences.
         */
        fun logDeviceTier(context: Context) {
            val metrics = context.resources.displayMetrics
            val screenWidthDp = metrics.widthPixels / metrics.density
            val screenHeightDp = metrics.heightPixels / metrics.density
            val smallestWidth = min(screenWidthDp, screenHeightDp)

            // Solo considerar tablet si el ancho mínimo es 600dp o más
            if (smallestWidth >= 600f) {
                val analytics = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle().apply {
                    putString("device", getDeviceModel())
                    putString("screenSize", smallestWidth.toString())
                }
                analytics.logEvent("low_cost_device_tablet", bundle)
                return
            }

            // Si es teléfono, usar la lógica de RAM + almacenamiento
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)
            // Megabytes here are 1024*1024 bytes, so 4 GiB of RAM is 4096 MB, which is above the
            // 4000 limit.
            val totalRamMb = memInfo.totalMem / (1024 * 1024)

            val stat = StatFs(Environment.getDataDirectory().path)
            // The total size of the data partition, block size times block count, in the same MB
            // unit.
            val totalStorageMb = stat.blockSizeLong * stat.blockCountLong / (1024 * 1024)

            val analytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle().apply {
                putString("device", getDeviceModel())
            }

            when {
                // The tiers are checked low first, and either resource alone decides the tier:
                // 6000 MB of RAM with 32000 MB of storage is still low. The low tier stores
                // USER_DEVICE as true.
                totalRamMb <= 4000 || totalStorageMb <= 32000 -> {
                    val preferences = context.getPreferences()
                    com.google.gson.Gson()
                    preferences.edit().putBoolean("USER_DEVICE", true).apply()
                    analytics.logEvent("low_cost_device", bundle)
                }

                // A device reaches medium when it is not low and has at most 8000 MB of RAM or at
                // most 128000 MB of storage; USER_DEVICE is left as it was.
                totalRamMb <= 8000 || totalStorageMb <= 128000 -> {
                    analytics.logEvent("medium_cost_device", bundle)
                }

                else -> {
                    // The high tier stores USER_DEVICE as false, replacing a true written by an
                    // earlier run.
                    val preferences = context.getPreferences()
                    com.google.gson.Gson()
                    preferences.edit().putBoolean("USER_DEVICE", false).apply()
                    analytics.logEvent("high_cost_device", bundle)
                }
            }
        }

        /**
         * A null or empty lang falls back to the SIM country. Otherwise only the exact string "US"
         * gives "imperial", so "us" or "en" both give "metric".
         */
        fun getUnitSystem(context: Context, lang: String?): String {
            return if (lang.isNullOrEmpty()) if (getSimCountryCode(context) == "US") "imperial" else "metric" else if (lang == "US") "imperial" else "metric"
        }

        /**
         * The brand and model joined by a single space.
         */
        fun getDeviceModel(): String {
            return "${Build.BRAND} ${Build.MODEL}"
        }

        fun buildSupportEmailHtml(
            mediaFiles: List<MediaFile>,
            userModel: UserModel,
            issue: String,
            context: Context,
            databaseLanguage: String
        ): String {
            var mediaLinks = ""
            for ((i, file) in mediaFiles.withIndex()) {
                mediaLinks += "<br>${context.getString(R.string.mediaReceived)} ${i + 1} : ${file.link}"
                // concatenar los links de los archivos multimedia
            }
            // The premium status comes from string resources here, unlike buildEmailParams, which
            // writes "Sí" or "No".
            val premiumStatus = if (userModel.isPremium) context.getString(R.string.premiumUser) else context.getString(R.string.freeUser)
            logAndroidRelease()
            return "${context.getString(R.string.nameAI)} ${userModel.name}! <br> <br> " +
                    "${context.getString(R.string.messageReceivedMessage)}<br> <br> ${context.getString(2132088033)} <br> <br> <br><hr style=\"width:100%;text-align:left;margin-left:0\">" +
                    "${context.getString(R.string.messageReceivedMessage2)} <br>" +
                    "$issue<br><br>" +
                    "User Data:<br>Email: ${userModel.email}" + "<br>" + context.getString(R.string.country).toTitleCase() + ": ${userModel.country}" +
                    "<br>OS: Android ${Build.VERSION.RELEASE}<br>Version App: ${getAppVersion(context)}" +
                    mediaLinks +
                    "<br>Premium: $premiumStatus<br>UserID:" +
                    "${userModel.id}<br>Store: $databaseLanguage"
        }

        /**
         * Returns the map the email sender reads: the same HTML body under both "html" and "text",
         * plus "subject".
         */
        fun buildEmailParams(
            mediaFiles: List<MediaFile>,
            userModel: UserModel,
            issue: String,
            context: Context,
            isToUS: Boolean,
            databaseLanguage: String
        ): HashMap<String, String> {
            // isToUS picks which of two title resources goes into the subject, and the subject
            // also ends with a new generateTicketId value on each call.
            val subjectSuffix = if (isToUS) context.getString(R.string.messageReceivedEmailTitle)  else context.getString(R.string.messageReceivedEmailTitle2)
            val ticketId = generateTicketId()
            val subject ="NutriApp - $subjectSuffix - $ticketId"

            // Builds the same numbered media-link lines as buildSupportEmailHtml.
            var mediaLinks = ""
            for ((i, file) in mediaFiles.withIndex()) {
                mediaLinks += "<br>${context.getString(R.string.mediaReceived)} ${i + 1} : ${file.link}"
                // concatenar los links de los archivos multimedia
            }
            val premiumStatus = if (userModel.isPremium) "Sí" else "No"
            logAndroidRelease()

            // The body matches buildSupportEmailHtml except for the premium wording and the
            // spacing of the "Store :" label.
            val body = "${context.getString(R.string.nameAI)} ${userModel.name}! <br> <br> " +
                    "${context.getString(R.string.messageReceivedMessage)}<br> <br> ${context.getString(2132088033)} <br> <br> <br><hr style=\"width:100%;text-align:left;margin-left:0\">" +
                    "${context.getString(R.string.messageReceivedMessage2)} <br>" +
                    "$issue<br><br>" +
                    "User Data:<br>Email: ${userModel.email}" + "<br>" + context.getString(R.string.country).toTitleCase() + ": ${userModel.country}" +
                    "<br>OS: Android ${Build.VERSION.RELEASE}<br>Version App: ${getAppVersion(context)}" +
                    mediaLinks +
                    "<br>Premium: $premiumStatus<br>UserID:" +
                    "${userModel.id}<br>Store : $databaseLanguage"

            Log.d("bodyMESSAGE",body)

            return hashMapOf(
                "html" to body,
                "text" to body,
                "subject" to subject
            )
        }

        /**
         * With a null languageSystem, the SIM country decides: a code in
         * AppHelper.europeanCountryCodes gives "ES", any other gives "EN". Otherwise the input is
         * compared in uppercase and returned unchanged when it is EN or ES, so "es" stays "es".
         * Any other value gives "EN"; this includes an empty string, which does not fall back to
         * the SIM.
         */
        fun resolveLanguage(context: Context, languageSystem: String?): String {
            // Si 'languageSystem' es nulo, utilizamos el código de país SIM para determinar el idioma
            if (languageSystem == null) {
                val simCountry = getSimCountryCode(context)
                return if (simCountry in app.helpers.AppHelper.europeanCountryCodes) {
                    "ES"
                } else {
                    "EN"
                }
            }

            // Normalizamos el idioma a mayúsculas
            val normalizedLang = languageSystem.uppercase(Locale.ROOT)
            // Verificamos si el idioma proporcionado coincide con el código de Español o Inglés
            return when (normalizedLang) {
                "EN".uppercase(Locale.ROOT) -> languageSystem
                "ES".uppercase(Locale.ROOT) -> languageSystem
                else -> {
                    "EN"
                } // Si no es ni Español ni Inglés, usamos Inglés
            }
        }

        /**
         * Guess: the device check the notification-permission result runs before it reads the
         * Android release (BottomPaddingInsetsListener's permission branch): [logAndroidRelease].
         */
        fun checkDevice() = logAndroidRelease()
    }

    /** The support mailto link for the signed-in [user] ([buildMailtoLink] over its stored model); UserPhotoUriLoader parses it. */
    fun build(user: User): String = buildMailtoLink(user.toModel())
}
