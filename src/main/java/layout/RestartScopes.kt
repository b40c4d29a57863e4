// Restart blocks of the compiled composables are plain Function2 classes (raw from Java, or typed
// Function2<Any?, Any?, Any?>) that the runtime calls with the composer and the changed flags;
// ScopeUpdateScope.updateScope takes (Composer, Int) -> Unit, so Kotlin callers hand them on here.
package layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

/** ScopeUpdateScope.updateScope for a restart block typed as a plain Function2. */
@Suppress("UNCHECKED_CAST")
fun ScopeUpdateScope.updateScope(block: Function2<*, *, *>) {
    updateScope(block as (Composer, Int) -> Unit)
}
