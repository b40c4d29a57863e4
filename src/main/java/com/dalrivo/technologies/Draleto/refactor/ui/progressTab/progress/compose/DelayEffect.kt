package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import kotlinx.coroutines.delay

// Pauses execution for a specific duration.
class DelayEffect {
    suspend operator fun invoke() {
        // Suspends for 300 ms without blocking the thread.
        delay(300L)
    }
}
