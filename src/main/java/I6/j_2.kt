package I6

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.model.Font

typealias j_2 = LottieComposition

/** The composition's image assets (the comments of TextFieldCompose.loadLottieComposition). */
val LottieComposition.d: Map<String, LottieImageAsset> get() = images

/** The composition's fonts (the comments of TextFieldCompose.loadLottieComposition). */
val LottieComposition.f: Map<String, Font> get() = fonts
