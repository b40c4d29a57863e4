/*
 * Observes a lifecycle to report onboarding backgrounding. On ON_STOP it reads the last saved
 * onboarding view into a Bundle, then after 500 ms on the IO dispatcher prints that bundle and
 * logs "appEnterBackgroundOnboarding" to Firebase Analytics. The logged event carries only its
 * name, and the bundle goes only to the console. ON_START just prints a message.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.firebase.analytics.FirebaseAnalytics
import app.sync3.AnalyticsLogger.Companion.logEvent as logEventFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.migrations.AppPreferences

class AppLifecycleListenerOnBoarding(val context: Context) : LifecycleObserver {

    /**
     * Built on first use, from either ON_STOP or sharedPreferencesOf, with the context the
     * listener holds.
     */
    private val sharedPreferencesDraleto: AppPreferences by lazy { AppPreferences(context) }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        val bundle = Bundle()
        // Read on the calling thread before the coroutine starts, so it records the value at the
        // moment of the stop.
        bundle.putString("lastStep", sharedPreferencesDraleto.getLastOnboardingViewSaved())
        // Each stop starts a fresh scope that no lifecycle cancels, so a quick stop then start
        // still logs after the delay.
        CoroutineScope(Dispatchers.IO).launch {
            delay(500L)
            println("App está en segundo plano ONBOARDING $bundle")
            logEventFunction(FirebaseAnalytics.getInstance(context), "appEnterBackgroundOnboarding")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        println("App está en primer plano")
    }

    companion object {
        /** The listener's preferences, as the onboarding's outlined actions read them (DeferredAction case 22). */
        fun sharedPreferencesOf(listener: AppLifecycleListenerOnBoarding): AppPreferences = listener.sharedPreferencesDraleto
    }
}
