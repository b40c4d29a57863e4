@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// The runtime's internal scatter-set wrapper under the name the compiled apply observer reads it by; imported by name
// in app.compose3.LambdaDispatcher.
package app.compose3.dispatchletters

import androidx.collection.ScatterSet
import androidx.compose.runtime.collection.ScatterSetWrapper

/** The scatter set behind the wrapper: ScatterSetWrapper's own `set`. */
internal val ScatterSetWrapper<*>.backing: ScatterSet<*> get() = this.set
