package capi

import com.facebook.LoggingBehavior
import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer.DataProcessingParameterName
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer.ValueTransformationType
import com.facebook.appevents.cloudbridge.CustomEventField
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Copy of Facebook core's internal `AppEventsConversionsAPITransformer.transformValue(field, value)`, taking
 * the value first as TaskRunnable passes it: a String value of an ARRAY field becomes a list (each element a
 * map, a list or the string itself), of a BOOL field a Boolean from its Int form, of an INT field an Int; any
 * other value is returned as is.
 */
fun AppEventsConversionsAPITransformer.transformValue(value: Any, field: String): Any? {
    val type = valueTransformationType(field)
    val valueString = value as? String
    if (type == null || valueString == null) {
        return value
    }
    return when (type) {
        ValueTransformationType.ARRAY -> {
            try {
                val elements = Utility.convertJSONArrayToList(JSONArray(valueString))
                val transformed = ArrayList<Any?>()
                for (element in elements) {
                    val item: Any? = try {
                        Utility.convertJSONObjectToHashMap(JSONObject(element))
                    } catch (e: JSONException) {
                        try {
                            Utility.convertJSONArrayToList(JSONArray(element))
                        } catch (e: JSONException) {
                            element
                        }
                    }
                    transformed.add(item)
                }
                transformed
            } catch (e: JSONException) {
                Logger.log(
                    LoggingBehavior.APP_EVENTS,
                    "AppEventsConversionsAPITransformer",
                    "\n transformEvents JSONException: \n%s\n%s", value, e
                )
                Unit
            }
        }
        ValueTransformationType.BOOL -> valueString.toIntOrNull()?.let { it != 0 }
        ValueTransformationType.INT -> value.toIntOrNull()
    }
}

/** Copy of Facebook core's internal `ValueTransformationType(rawValue)`: which fields get converted, and how. */
private fun valueTransformationType(field: String): ValueTransformationType? = when (field) {
    AppEventUserAndAppDataField.EXT_INFO.rawValue,
    AppEventUserAndAppDataField.URL_SCHEMES.rawValue,
    CustomEventField.CONTENT_IDS.rawValue,
    CustomEventField.CONTENTS.rawValue,
    DataProcessingParameterName.OPTIONS.rawValue -> ValueTransformationType.ARRAY
    AppEventUserAndAppDataField.ADV_TE.rawValue,
    AppEventUserAndAppDataField.APP_TE.rawValue -> ValueTransformationType.BOOL
    CustomEventField.EVENT_TIME.rawValue -> ValueTransformationType.INT
    else -> null
}
