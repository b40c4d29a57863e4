package transport

typealias DeliveryRuntime = com.google.android.datatransport.runtime.TransportRuntime
