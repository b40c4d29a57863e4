@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package M6

import com.airbnb.lottie.compose.LottieCompositionResultImpl

internal typealias q_2 = LottieCompositionResultImpl
