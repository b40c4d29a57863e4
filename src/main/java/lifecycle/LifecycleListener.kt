package lifecycle

/** `lifecycle.LifecycleListener` of FeatureProvider's start/stop: Glide's [com.bumptech.glide.manager.LifecycleListener] (onStart). */
typealias LifecycleListener = com.bumptech.glide.manager.LifecycleListener
