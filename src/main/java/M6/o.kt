package M6

typealias o = com.airbnb.lottie.compose.LottieCancellationBehavior
