/*
 * Builds one dependency on demand from the owner's context, picked by kind: 0 gives
 * AppPreferences, 1 the FirebaseAnalytics instance, and any other value a loaded animation.
 */
package app.servings

import android.view.animation.AnimationUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import app.migrations.AppPreferences

class LazyDependency(
    val owner: ComposeStateHolder,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> AppPreferences(owner.context)
            1 -> FirebaseAnalytics.getInstance(owner.context)
            else -> AnimationUtils.loadAnimation(owner.context, R.anim.translatingtop2)
        }
    }
}
