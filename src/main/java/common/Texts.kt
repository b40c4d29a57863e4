package common

/**
 * The text composables in their compiled call form (`Texts.basicText(text, modifier, style, ..., composer, changed,
 * mask)`) as the import-data screen calls them: [layout.TextComposables].
 */
typealias Texts = layout.TextComposables
