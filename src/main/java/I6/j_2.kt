package I6

typealias j_2 = com.airbnb.lottie.LottieComposition
