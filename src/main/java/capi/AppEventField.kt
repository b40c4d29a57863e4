package capi

/** `capi.AppEventField` of the Conversions API event transform (TaskRunnable): Facebook core's [com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField]. */
typealias AppEventField = com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField
