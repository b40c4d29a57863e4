package M6

import com.airbnb.lottie.compose.LottieCompositionSpec

typealias r_2 = LottieCompositionSpec.RawRes

val LottieCompositionSpec.RawRes.a: Int get() = resId
