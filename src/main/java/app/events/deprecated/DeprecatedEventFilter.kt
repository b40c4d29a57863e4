/*
 * Builds, from a JSON event mapping fetched for the Facebook application id, a set of deprecated
 * event names and a list of deprecated-parameter rules, then removes deprecated events from event
 * lists. loadConfig fills both shared fields. filterDeprecatedEvents only reads deprecatedEvents,
 * and returns at once unless enabled has been set true elsewhere. Throwables that are not
 * Exceptions go to FensaTixReporter instead of propagating.
 */
package app.events.deprecated

import app.fensatix.FensaTixReporter
import com.facebook.appevents.e_2
import com.facebook.internal.Utility
import com.facebook.internal.y_2
import org.json.JSONObject
import com.facebook.FacebookSdk

object DeprecatedEventFilter {
    @JvmField
    var enabled = false

    @JvmField
    val rules = ArrayList<DeprecatedParamRule>()

    /**
     * Filled by loadConfig with each mapping key whose entry has is_deprecated_event true.
     */
    @JvmField
    val deprecatedEvents = HashSet<String>()

    @Synchronized
    fun loadConfig() {
        // Once FensaTixReporter has recorded a crash for this object, loading is skipped for
        // good.
        if (FensaTixReporter.isCrashed(this)) {
            return
        }
        try {
            val settings =
                y_2.k(
                    FacebookSdk.getApplicationId(), false
                ) ?: return
            val rawEventMapping = settings.n
            if (rawEventMapping != null && rawEventMapping.isNotEmpty()) {
                val json = JSONObject(rawEventMapping)
                // Only rules is reset here; names already in deprecatedEvents stay from earlier
                // loads, so a key dropped from the mapping is still filtered.
                rules.clear()
                val it = json.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    // A key whose value is not a JSON object throws JSONException here; the
                    // Exception catch absorbs it and ends the loop, keeping entries already added.
                    val config = json.getJSONObject(key)
                    config?.let {
                        if (it.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(key)
                        } else {
                            // Example: {"view": {"deprecated_param": ["a","b"]}} yields a rule for
                            // "view" with params [a, b]; without deprecated_param the rule keeps
                            // the empty list.
                            var array = it.optJSONArray("deprecated_param")
                            var deprecatedParams = ArrayList<String>()
                            val rule = DeprecatedParamRule()
                            rule.eventName = key
                            rule.params = deprecatedParams
                            if (array != null) {
                                rule.params = Utility.convertJSONArrayToList(array)
                            }
                            rules.add(rule)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored.
        } catch (e: Throwable) {
            FensaTixReporter.reportCrash(this, e)
        }
    }

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<e_2>) {
        if (FensaTixReporter.isCrashed(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }

            // Removing through the iterator edits the caller's list in place without a
            // ConcurrentModificationException.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEvents.contains(event.e)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            FensaTixReporter.reportCrash(DeprecatedEventFilter::class.java, e)
        }
    }
}
