package callbacks

typealias DeliveryCallback = java.lang.Runnable
