package app.locale

/** Compose's text locale, whose platformLocale the locale saver writes as a language tag. */
typealias AppLocale = androidx.compose.ui.text.intl.Locale
