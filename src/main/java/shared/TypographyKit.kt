package shared

/** The app's text styles by role (AppTypography); the serving field takes its body style from here, with no composer, so the app's own styles. */
typealias TypographyKit = unnamed.AppTypography
