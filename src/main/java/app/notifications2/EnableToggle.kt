/*
 * Back action that carries the calories setting to toggle.
 */
package app.notifications2

data class EnableToggle(val setting: CaloriesState) : BackAction
