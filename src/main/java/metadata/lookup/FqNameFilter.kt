/*
 * Single-argument function that switches on kind. Kind 0 tests an FqName with d and e against the
 * stored fqName, and every other kind calls k on Annotations with it.
 */
package metadata.lookup

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

class FqNameFilter(val fqName: FqName, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? =
        when (kind) {
            0 ->
                (it as FqName).run { !d() && e() == fqName }
            else -> (it as Annotations).k(fqName)
        }
}
