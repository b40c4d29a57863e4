/*
 * Base activity that gives subclasses injected analytics and preference objects, localizes its
 * base context from a stored APP_LANGUAGE value, and installs window-inset handling. On API levels
 * below 33, a non-empty language yields either a locale-configured context or, when a probe string
 * read through that context does not match, a call to AppCompatDelegate. The inset helpers
 * register listeners that recompute a view's margins from inset masks through companion functions.
 * One helper also adds an animation callback whose methods share startBottom and endBottom to
 * slide the view with translationY.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.appcompat.app.AppCompatDelegate
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import app.notifications4.dpToPx
import app.sync3.AnalyticsLogger
import finders.ViewFinder
import java.util.Locale
import javax.inject.Inject

open class BaseActivity : Hilt_BaseActivity() {
    /**
     * These are lateinit, so reading any of the three before injection assigns it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyiticManager: AnalyticsLogger
    @Inject
    lateinit var sharedPreferences: AppPreferences
    @Inject
    lateinit var sharedPreferencesBackup: SecurePreferences

    public override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so preferences are read from newBase through
        // ViewFinder rather than from the injected fields.
        val sharedPreferencesForLogin = ViewFinder.getPreferences(newBase)
        // Localization happens only when APP_LANGUAGE is non-empty and the SDK is below 33; every
        // other case falls through to the plain super call at the end.
        if ((sharedPreferencesForLogin.getString("APP_LANGUAGE", "") ?: "") != "" &&
            (sharedPreferencesForLogin.getString("APP_LANGUAGE", "") ?: "") != "" &&
            Build.VERSION.SDK_INT < 33
        ) {
            // Below Android 13 the stored language is applied through a configuration context
            val localizedContext: Context? = if (Build.VERSION.SDK_INT < 33) {
                val language = ViewFinder.getPreferences(newBase).getString("APP_LANGUAGE", "") ?: ""
                if (language.isNotEmpty()) {
                    // forLanguageTag parses the stored value as a language tag, so "ES" gives
                    // language "es". Setting the JVM default as well affects locale-sensitive
                    // formatting across the whole process.
                    val locale = Locale.forLanguageTag(language)
                    Locale.setDefault(locale)
                    val configuration = newBase.resources.configuration
                    configuration.setLocale(locale)
                    // createConfigurationContext returns a new Context whose resources resolve
                    // against the chosen locale, and that context becomes the candidate base.
                    newBase.createConfigurationContext(configuration)
                } else {
                    newBase
                }
            } else {
                newBase
            }
            // A probe string is read through the localized context; if it does not match the
            // expected text for EN or ES, the stored language is passed to AppCompatDelegate.setApplicationLocales and the
            // base context stays unlocalized.
            if ((localizedContext?.getString(2132086971) != "Protein" &&
                    (sharedPreferencesForLogin.getString("APP_LANGUAGE", "") ?: "") == "EN") ||
                (localizedContext?.getString(2132086971) != "Proteínas" &&
                    (sharedPreferencesForLogin.getString("APP_LANGUAGE", "") ?: "") == "ES")
            ) {
                System.out.println("ta mal")
                // Lowercasing turns a stored "EN" into "en" before the tag list is built.
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(
                        (sharedPreferencesForLogin.getString(
                            "APP_LANGUAGE",
                            ""
                        ) ?: "").lowercase(Locale.ROOT)
                    )
                )
            } else {
                System.out.println("ta bien")
                // The return skips the second super.attachBaseContext below, because
                // ContextWrapper throws IllegalStateException if a base context is attached twice.
                super.attachBaseContext(localizedContext ?: newBase)
                return
            }
        }
        super.attachBaseContext(newBase)
    }

    /**
     * True only while the activity is neither finishing nor destroyed and the fragment manager has
     * not saved its state, which is when a commit would not hit the state-loss exception.
     */
    fun isSafeForFragmentTransaction(): Boolean {
        return !isFinishing() && !isDestroyed() && !getSupportFragmentManager().isStateSaved()
    }

    /**
     * The listener rewrites rootView's margins on every insets dispatch, and orientation picks the
     * portrait or landscape layout in applyActivityImeInsets.
     */
    fun setActivityWindowInsetsListenerIme(
        rootView: View,
        orientation: Int? = null
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            applyActivityImeInsets(orientation, rootView, insets)
        }
    }

    /**
     * The margin listener sets the view's final bottom margin, while the animation callback
     * offsets translationY so the move to that margin is animated rather than instant.
     */
    fun setViewWindowInsetsListenerIme(
        view: View,
        bottomMarginKeyboardOpen: Float,
        bottomMarginKeyboardClosed: Float
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { insetsView, insets ->
            applyViewImeInsets(bottomMarginKeyboardOpen, bottomMarginKeyboardClosed, insetsView, insets)
        }
        // These locals are captured by the callback and shared across its methods: onPrepare
        // records the bottom before the layout change and onStart records it after.
        var startBottom = 0f
        var endBottom = 0f
        ViewCompat.setWindowInsetsAnimationCallback(
            view,
            object : WindowInsetsAnimationCompat.Callback(0) {
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    view.getBottom().toFloat().also { startBottom = it }
                    System.out.println(
                        String.format("%s%s",
                            "startBottom ",
                            startBottom
                        )
                    )
                }

                override fun onStart(animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat): WindowInsetsAnimationCompat.BoundsCompat {
                    view.getBottom().toFloat().also { endBottom = it }
                    System.out.println(
                        String.format("%s%s",
                            "endBottom ",
                            endBottom
                        )
                    )
                    return bounds
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    // Only the animation whose type mask contains 8 moves the view
                    val imeAnim = runningAnimations.firstOrNull { animation ->
                        animation.typeMask.and(
                            8
                        ) != 0
                    }
                    // When no running animation matches mask 8, the insets are returned and
                    // translationY keeps its last value.
                    if (imeAnim == null) return insets

                    System.out.println(
                        String.format("%s%s",
                            "diff ",
                            startBottom - endBottom
                        )
                    )

                    // Example: startBottom 1000 and endBottom 700 give a diff of 300. At fraction
                    // 0 the view is drawn 300 px lower, where it was, and at fraction 1 the
                    // translation reaches 0, its new laid-out spot.
                    val diff = startBottom - endBottom
                    view.setTranslationY(diff * (1 - imeAnim.interpolatedFraction))
                    System.out.println(
                        String.format("%s%s",
                            "endBottom ",
                            view.getTranslationY()
                        )
                    )
                    return insets
                }
            })
    }

    companion object {
        /**
         * The received insets are returned unconsumed, so dispatch continues to rootView's
         * children.
         */
        private fun applyActivityImeInsets(
            orientation: Int?,
            rootView: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            System.out.println("setOnApplyWindowInsetsListener activity")
            // A null or any non-landscape orientation takes this branch, which sets zero side
            // margins and a bottom margin from mask 10's bottom.
            if (orientation == null || orientation != Configuration.ORIENTATION_LANDSCAPE) {
                val imeInsets = insets.getInsets(519)
                val view = insets.getInsets(10)
                insets.getInsets(2)
                insets.isVisible(8)
                // The cast needs the parent to supply MarginLayoutParams; any other params type,
                // or null, makes the cast throw.
                val layoutParams = rootView.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = imeInsets.top
                layoutParams.bottomMargin = view.bottom
                layoutParams.setMarginStart(0)
                layoutParams.setMarginEnd(0)
                // Reassigning the params requests a new layout, so the changed margins take
                // effect.
                rootView.setLayoutParams(layoutParams)
            } else {
                // In landscape the bottom margin is zero, the start margin takes mask 519's left
                // and the end margin takes mask 10's right.
                val imeInsets = insets.getInsets(519)
                val view = insets.getInsets(10)
                insets.getInsets(2)
                insets.isVisible(8)
                val layoutParams = rootView.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = imeInsets.top
                layoutParams.bottomMargin = 0
                layoutParams.setMarginStart(imeInsets.left)
                layoutParams.setMarginEnd(view.right)
                rootView.setLayoutParams(layoutParams)
            }
            return insets
        }

        private fun applyViewImeInsets(
            bottomMarginKeyboardOpen: Float,
            bottomMarginKeyboardClosed: Float,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val imeInsets = insets.getInsets(519)
            insets.getInsets(2)
            val navigationsInsets = insets.getInsets(10)
            System.out.println("insetsBtttomNavigation activity view $navigationsInsets")
            System.out.println("insetsSystemBars view $imeInsets")
            // The choice between the two dp values depends only on whether mask 10's bottom is
            // positive. With a bottom of 48 the open value is used; with 0 the closed value is
            // used, so the margin equals just its converted amount.
            val bottomMargin =
                if (navigationsInsets.bottom > 0) dpToPx(
                    bottomMarginKeyboardOpen
                ) else dpToPx(bottomMarginKeyboardClosed)
            val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            // The bottom margin is mask 10's bottom plus the converted extra, and the top and side
            // margins are left unchanged.
            layoutParams.bottomMargin = navigationsInsets.bottom + bottomMargin
            view.setLayoutParams(layoutParams)
            // The returned WindowInsetsCompat.CONSUMED is passed back in place of the received insets.
            return WindowInsetsCompat.CONSUMED
        }
    }
}
