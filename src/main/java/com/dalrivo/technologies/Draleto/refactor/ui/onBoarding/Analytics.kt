package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding

import androidx.core.os.bundleOf
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/** Button taps of the onboarding screens, logged to Firebase Analytics as "button_click". */
object Analytics {
    object Screen {
        const val WELCOME = "welcome"
    }

    object Button {
        const val SIGN_UP_BUTTON = "sign_up_button"
        const val LOGIN_BUTTON = "login_button"
    }

    fun logButton(screenName: String, buttonName: String) {
        val context = FirebaseApp.getInstance().applicationContext
        FirebaseAnalytics.getInstance(context).logEvent(
            "button_click",
            bundleOf("screen_name" to screenName, "button_name" to buttonName)
        )
    }
}
