package material

/** material3's MaterialTheme in its compiled form (MaterialThemeKt.theme) under the name the serving sheet calls it. */
typealias Themes = app.facades.MaterialThemeKt
