package priorities

/** `priorities.DeliveryPriority`: datatransport's [com.google.android.datatransport.Priority] (a forced send asks for HIGHEST). */
typealias DeliveryPriority = com.google.android.datatransport.Priority
