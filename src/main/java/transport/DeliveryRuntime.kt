package transport

/** `transport.DeliveryRuntime`: datatransport's [com.google.android.datatransport.runtime.TransportRuntime] (getInstance, uploader). */
typealias DeliveryRuntime = com.google.android.datatransport.runtime.TransportRuntime
