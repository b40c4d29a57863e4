package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.ui.text.TextStyle
import unnamed.AppTypography

/*
 * The text styles of the progress-tracker cards, by role, in the app's typography: a card's
 * title (title font), its big value (the value style) and its captions (body font). The cards
 * copy them with their own colour and size.
 */
val WidgetTitleStyle: TextStyle get() = AppTypography.title()
val MetricValueStyle: TextStyle get() = AppTypography.value()
val WidgetCaptionStyle: TextStyle get() = AppTypography.caption()
