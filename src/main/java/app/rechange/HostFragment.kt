package app.rechange

/**
 * The rechange sheet under the name its observers and callbacks take it by: RechangeBottomSheet
 * builds PlannerResultCallback(this, ...) and PlanObserver(this, ...) with itself, and
 * collectRecipeList hands its receiver to RechangeCollector, which takes the sheet.
 */
typealias HostFragment = RechangeBottomSheet
