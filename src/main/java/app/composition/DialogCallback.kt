package app.composition

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult

typealias DialogCallback = LottieResult<LottieComposition>
