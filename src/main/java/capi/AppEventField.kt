package capi

/** `capi.AppEventField` of the app-events task (TaskRunnable): Facebook's [com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField] (rawValue, USER_DATA). */
typealias AppEventField = com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField
