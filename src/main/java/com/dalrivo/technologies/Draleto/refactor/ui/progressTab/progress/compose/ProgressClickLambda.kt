package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

/**
 * The remembered click wrapper that the progress screen content (app.ui.ScreenContentLambda, kind 2) hands to
 * ProgressAction: it only forwards the tap, as [app.feed2.ClickLambda] does for the same file's other buttons.
 */
typealias ProgressClickLambda = app.feed2.ClickLambda
