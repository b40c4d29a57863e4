package capi

/** `capi.ServerEventField` of the Conversions API event transform (TaskRunnable): Facebook core's [com.facebook.appevents.cloudbridge.OtherEventConstants]. */
typealias ServerEventField = com.facebook.appevents.cloudbridge.OtherEventConstants
