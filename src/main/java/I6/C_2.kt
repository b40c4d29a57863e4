package I6

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask

typealias C_2 = LottieTask<LottieComposition>

fun LottieTask<LottieComposition>.b(listener: LottieListener<LottieComposition>): LottieTask<LottieComposition> =
    addListener(listener)

fun LottieTask<LottieComposition>.a(listener: LottieListener<Throwable>): LottieTask<LottieComposition> =
    addFailureListener(listener)
