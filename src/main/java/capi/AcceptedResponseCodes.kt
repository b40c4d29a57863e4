package capi

import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import java.net.HttpURLConnection

/**
 * Copy of Facebook core's private `AppEventsConversionsAPITransformerWebRequests.ACCEPTABLE_HTTP_RESPONSE`:
 * the status codes whose response body the Conversions API gateway request reads (200 and 202).
 */
val AppEventsConversionsAPITransformerWebRequests.acceptedResponseCodes: Set<Int>
    get() = capiAcceptedResponseCodes

private val capiAcceptedResponseCodes: Set<Int> = hashSetOf(HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_ACCEPTED)
