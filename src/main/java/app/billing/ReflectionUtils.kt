package app.billing

/**
 * The Facebook SDK's reflection helper for the billing client (class, method and invokeMethod
 * lookups), under the name the purchase-logging tasks (app.tasks.SwitchRunnable) call it by.
 */
typealias ReflectionUtils = com.facebook.appevents.iap.InAppPurchaseUtils
