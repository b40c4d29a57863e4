/*
 * Casts the receiver's d to ConnectivityGate and calls checkAvailability(false); any other type of
 * d throws.
 */
package data.repository.paging

import app.mealplan4.ConnectivityGate
import com.google.common.reflect.G_2

suspend fun G_2.RefreshLambda() {
    (d as ConnectivityGate).checkAvailability(false)
}
