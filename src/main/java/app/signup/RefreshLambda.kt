/*
 * Calls ConnectivityGate.check with true and returns its result.
 */
package app.signup

import app.mealplan4.ConnectivityGate

suspend fun refresh(connectivityGate: ConnectivityGate) = connectivityGate.check(true)
