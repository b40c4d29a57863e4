package I6

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask

typealias C_2 = LottieTask<LottieComposition>

fun <T> LottieTask<T>.b(listener: LottieListener<T>): LottieTask<T> = addListener(listener)

fun <T> LottieTask<T>.a(listener: LottieListener<Throwable>): LottieTask<T> = addFailureListener(listener)
