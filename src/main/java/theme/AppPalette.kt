package theme

import app.permission.ScreenColors

/** The colour set ComposeContentLambda3's dropdown menu is handed (its surface is the menu background): the app's [ScreenColors]. */
typealias AppPalette = ScreenColors
