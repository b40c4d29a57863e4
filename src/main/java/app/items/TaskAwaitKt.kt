package app.items

/**
 * The base type of the recipe detail list's data items (name, main macros, ingredient and
 * instruction headers, ingredient rows, the add-ingredient button, full nutrition facts,
 * feedback): each item holds its own data and compares by it.
 */
abstract class TaskAwaitKt
