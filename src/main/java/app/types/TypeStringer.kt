/*
 * Function object that maps a KotlinType to its toString text, with one shared instance.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeStringer : Function1<KotlinType, String> {
    override fun invoke(it: KotlinType): String {
        return it.toString()
    }

    companion object {
        val instance: TypeStringer = TypeStringer()
    }
}
