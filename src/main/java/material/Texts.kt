package material

/** material3's Text in its compiled form (TextComposables.text) under the name the meal sheets call it. */
typealias Texts = layout.TextComposables
