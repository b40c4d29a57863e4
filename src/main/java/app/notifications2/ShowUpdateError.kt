/*
 * Banner event that carries the Throwable from a failed update.
 */
package app.notifications2

data class ShowUpdateError(val failure: Throwable) : BannerCallback
