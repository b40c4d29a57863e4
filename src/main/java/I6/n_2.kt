package I6

/** `I6.n_2`, where compositions are loaded from raw resources and cached (TextFieldCompose.compositionTask): Lottie's [com.airbnb.lottie.LottieCompositionFactory]. */
typealias n_2 = com.airbnb.lottie.LottieCompositionFactory
