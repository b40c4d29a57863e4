package priorities

typealias DeliveryPriority = com.google.android.datatransport.Priority
