package loader

/** `loader.UriLoader`, the Uri loader over a local fetcher factory that CompositeDelegate builds: Glide's [com.bumptech.glide.load.model.UriLoader]. */
typealias UriLoader<Data> = com.bumptech.glide.load.model.UriLoader<Data>
