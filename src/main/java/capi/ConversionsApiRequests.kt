package capi

/** `capi.ConversionsApiRequests` of the Conversions API event transform (TaskRunnable): Facebook core's [com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests]. */
typealias ConversionsApiRequests = com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
