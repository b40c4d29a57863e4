package capi

/** `capi.CapiEventType` of the Conversions API event transform (TaskRunnable): Facebook core's [com.facebook.appevents.cloudbridge.AppEventType]. */
typealias CapiEventType = com.facebook.appevents.cloudbridge.AppEventType
