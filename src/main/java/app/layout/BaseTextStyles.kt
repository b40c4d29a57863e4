package app.layout

/** The app's text styles by role (AppTypography); the banner text copies its body style. */
typealias BaseTextStyles = unnamed.AppTypography
