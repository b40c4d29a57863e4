package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.SystemClock
import android.view.View

/**
 * Sets [action] as this view's click listener, letting one click through per [interval] ms, so a
 * quick double tap on an onboarding continue header (InitialOnboardingHowManyMealsFragment) saves
 * and submits the answers once.
 */
fun View.setOnClickUniqueListeners(interval: Long = 1000L, action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            action(view)
        }
    }
}
