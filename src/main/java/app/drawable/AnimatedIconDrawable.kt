package app.drawable

import com.airbnb.lottie.LottieDrawable

/** The Lottie drawable whose animator update (AnimatorUpdateDispatcher kind 3) redraws it or pushes its progress. */
typealias AnimatedIconDrawable = LottieDrawable
