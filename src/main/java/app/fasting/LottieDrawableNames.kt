package app.fasting

import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable

/** The drawable's async-updates mode, under the name AnimatorUpdateDispatcher (kind 3) reads it by. */
val LottieDrawable.animationMode: AsyncUpdates?
    get() = asyncUpdates
