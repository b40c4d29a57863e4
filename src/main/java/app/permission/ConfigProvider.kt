package app.permission

import android.content.Context
import com.google.gson.Gson

/**
 * Built by the app component over the app context (AppComponent.connectivityChecker) for the meal,
 * purchase and regular-item repositories and services, which take it with their other dependencies.
 */
class ConfigProvider(val context: Context) {

    companion object {
        /** The Gson that the meal item code reads and writes its stored JSON with. */
        @JvmStatic
        fun provideGson(): Gson = Gson()
    }

    /**
     * The text of the bundled asset [fileName] (PayWallFragment reads its "reviews.json" with Gson into the paywall's
     * reviews).
     */
    fun getReviewsData(fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
