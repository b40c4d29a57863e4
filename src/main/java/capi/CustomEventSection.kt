package capi

/** `capi.CustomEventSection` of the Conversions API event transform (TaskRunnable): Facebook core's [com.facebook.appevents.cloudbridge.ConversionsAPISection]. */
typealias CustomEventSection = com.facebook.appevents.cloudbridge.ConversionsAPISection
