package com.dalrivo.technologies.Draleto.refactor.core.bases.compose

import android.os.Bundle
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the screen [screenName] as viewed (the screen_view event, as AnalyticsLogger.logScreenView
 * sends it) once each time the content that carries this modifier enters the composition.
 * While the content is on screen, [VisibilityManager] counts it as visible.
 */
fun Modifier.trackVisibility(screenName: String): Modifier = composed {
    val context = LocalContext.current
    LaunchedEffect(screenName) {
        FirebaseAnalytics.getInstance(context).logEvent(
            "screen_view",
            Bundle().apply { putString("screen_name", screenName) },
        )
    }
    // While the content is on screen, VisibilityManager counts it as visible.
    DisposableEffect(screenName) {
        VisibilityManager.onVisible(screenName)
        onDispose { VisibilityManager.onHidden(screenName) }
    }
    this
}
