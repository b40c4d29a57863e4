/*
 * A LookupResult holding the Throwable from a lookup that failed.
 */
package app.subscription

data class Failed(val failure: Throwable) : LookupResult
