package app.loading

/** The loader a Glide model-loader factory builds (ModelLoaderFactory.build): Glide's ModelLoader. */
typealias Loader = com.bumptech.glide.load.model.ModelLoader<*, *>
