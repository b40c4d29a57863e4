package draw

/** Compose's Modifier.clip (ClipKt) under the name the serving sheet calls it. */
typealias Clips = app.facades.ClipKt
