package material

/** material3's Text in its compiled form (TextComposables.text) under the name the banner and recipe sections call it. */
typealias TextViews = layout.TextComposables
