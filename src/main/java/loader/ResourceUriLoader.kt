package loader

/**
 * `loader.ResourceUriLoader`, the loader of resource ids over a Uri loader that CompositeDelegate
 * kind 17 builds with the app's resources: Glide's [com.bumptech.glide.load.model.ResourceLoader].
 */
typealias ResourceUriLoader<Data> = com.bumptech.glide.load.model.ResourceLoader<Data>
