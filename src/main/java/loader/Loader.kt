package loader

/** `loader.Loader`, the model loader CompositeDelegate's loader factory builds: Glide's [com.bumptech.glide.load.model.ModelLoader]. */
typealias Loader = com.bumptech.glide.load.model.ModelLoader<*, *>
