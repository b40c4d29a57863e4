package belderia

/**
 * Where a Belderia recipe request (a recipe created from a picture, or an adjusted one) stands;
 * the recipe screens collect it and branch on its cases.
 */
abstract class BelderiaState
