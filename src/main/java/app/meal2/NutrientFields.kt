package app.meal2

/**
 * Compose foundation's compiled size modifiers (SizeKt: `Modifier.fillMaxSize()` as a constant)
 * under the name TextFieldSlot reads them by (`NutrientFields.fillMaxSize`): the project's holder of
 * those modifiers, [layout.SizeModifiers].
 */
typealias NutrientFields = layout.SizeModifiers
