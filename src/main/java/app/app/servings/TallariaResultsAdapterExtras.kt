package app.servings

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.R

/**
 * The short horizontal shake the results list plays once on a row or on a quantity box that needs
 * the user's attention (ServingViewHolder and the adapter's own rows). shake, shake_animation and
 * shake_error are the same 50 ms, 12 px, five-times translate, so R.anim.shake is used.
 */
fun TallariaResultsAdapter.getBoxAnimation(): Animation =
    AnimationUtils.loadAnimation(context, R.anim.shake)

/**
 * The adapter's A/B-testing preferences as a Lazy, for callers that read `.value` (ClickHandler's
 * Tallaria recipe prompt); it holds the same AppPreferences instance as [TallariaResultsAdapter.abTestingPrefs].
 */
val TallariaResultsAdapter.preferencesLazy: Lazy<AppPreferences>
    get() = lazyOf(abTestingPrefs)
