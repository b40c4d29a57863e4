package capi

/** `capi.ConversionsApiTransformer` of the Conversions API event transform (TaskRunnable): Facebook core's [com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer]. */
typealias ConversionsApiTransformer = com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer
