package app.style

import androidx.compose.animation.SharedTransitionScope

/** Handed by ScreenCallback to WhatsNewContentLambda kind 0, which casts it to the shared transition scope of its rows. */
typealias ItemStyle = SharedTransitionScope
