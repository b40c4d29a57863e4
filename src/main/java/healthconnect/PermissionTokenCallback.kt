package healthconnect

/**
 * `healthconnect.PermissionTokenCallback`: Health Connect's binder callback
 * [androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback] (its descriptor is the
 * interface token written before the token string).
 */
typealias PermissionTokenCallback = androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback
