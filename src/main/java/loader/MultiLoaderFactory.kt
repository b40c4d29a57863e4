package loader

/** `loader.MultiLoaderFactory`, the registry a loader factory builds its inner loader from: Glide's [com.bumptech.glide.load.model.MultiModelLoaderFactory]. */
typealias MultiLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
