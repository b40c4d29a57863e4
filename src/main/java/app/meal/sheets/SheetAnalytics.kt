package app.meal.sheets

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.google.firebase.analytics.FirebaseAnalytics

/** What happened in the item lookup sheet: the manual-search buttons and the search's outcome. */
enum class EventType {
    BUTTON_TRY_TO_MANUALLY_SEARCH,
    BUTTON_SEARCH_MANUALLY,
    SUCCEEDED_SEARCH_MANUALLY,
    FAILED_SEARCH_MANUALLY
}

/** The screen an event comes from. */
enum class Screen { REGULAR_ITEM_LOOKUP }

/** Why a search failed. */
enum class ErrorType { NETWORK_ERROR, INTERNAL_ERROR }

/** The keys of an event's extra properties. */
enum class PropertyKey { PRODUCT, REASON }

/**
 * One analytics event as the sheet builds it: `type = ...; screen { current = ... }; error = ...;
 * properties { put(key, value) }`.
 */
class AnalyticsEvent {
    var type: EventType? = null
    var error: ErrorType? = null
    val screenInfo = ScreenInfo()
    val propertyValues = LinkedHashMap<PropertyKey, Any?>()

    class ScreenInfo {
        var current: Screen? = null
    }

    fun screen(block: ScreenInfo.() -> Unit) = screenInfo.block()

    fun properties(block: MutableMap<PropertyKey, Any?>.() -> Unit) = propertyValues.block()

    /** The event's parameters: the screen, the error and each property, keys in lower case. */
    fun toBundle(): Bundle = Bundle().apply {
        screenInfo.current?.let { putString("screen", it.name.lowercase()) }
        error?.let { putString("error", it.name.lowercase()) }
        propertyValues.forEach { (key, value) -> putString(key.name.lowercase(), value?.toString()) }
    }
}

/** Sends the sheet's events to Firebase Analytics under the event type's lower-case name. */
class EventAnalytics(private val analytics: FirebaseAnalytics) {
    fun logEvent(source: Fragment, build: AnalyticsEvent.() -> Unit) {
        val event = AnalyticsEvent().apply(build)
        val type = event.type ?: return
        analytics.logEvent(type.name.lowercase(), event.toBundle().apply { putString("source", source.javaClass.simpleName) })
    }
}

/** The app-wide services a sheet reaches through app(). */
class AppServices(val analytics: EventAnalytics)

/** The app's services; the application context is used, so this works after the sheet is dismissed. */
fun Fragment.app(): AppServices =
    AppServices(EventAnalytics(FirebaseAnalytics.getInstance(DraletoApplication.appContext)))
