package app.drawable

import com.airbnb.lottie.AsyncUpdates

/** Lottie's async-updates mode (AUTOMATIC, ENABLED, DISABLED), which decides how a LottieDrawable redraws. */
typealias AnimationMode = AsyncUpdates
