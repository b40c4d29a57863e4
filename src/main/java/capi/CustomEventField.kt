package capi

/** `capi.CustomEventField` of the Conversions API event transform (TaskRunnable): Facebook core's [com.facebook.appevents.cloudbridge.CustomEventField]. */
typealias CustomEventField = com.facebook.appevents.cloudbridge.CustomEventField
