package app.loading

/** The registry a Glide model-loader factory builds its loader from (ModelLoaderFactory.build): Glide's MultiModelLoaderFactory. */
typealias MultiLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
