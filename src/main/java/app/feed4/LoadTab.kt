/*
 * Profile intent carrying a connection tab to load.
 */
package app.feed4

data class LoadTab(val tab: ConnectionTab) : ProfileIntent
