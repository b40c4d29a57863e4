package app.composition

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import java.io.InputStream
import java.util.zip.ZipInputStream

/** Parses a downloaded Lottie animation on the calling thread; hands on to Lottie's synchronous factory calls. */
object CompositionLoader {

    fun fromZipStream(context: Context, stream: ZipInputStream, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)

    fun fromJsonStream(stream: InputStream, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)
}
