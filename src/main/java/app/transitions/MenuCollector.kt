package app.transitions

import android.app.ActivityOptions
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat

/** Wraps a platform [ActivityOptions] as an [ActivityOptionsCompat] for `ActivityResultLauncher.launch`: a copy of core's private `ActivityOptionsCompatImpl`. */
class MenuCollector(private val activityOptions: ActivityOptions) : ActivityOptionsCompat() {
    override fun toBundle(): Bundle? = activityOptions.toBundle()
}
