/*
 * Function-reference object for ClassId.getOuterClassId. It carries the name, JVM signature and
 * owner that Kotlin reports for such a reference.
 */
package metadata.lookup

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.name.ClassId

class OuterClassIdReference(arity: Int) : FunctionReference(arity), Function1<Any?, Any?> {
    override val name: String
        get() = "getOuterClassId"

    override fun getSignature(): String = "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"

    override fun getOwner(): KDeclarationContainer = ClassId::class

    override fun invoke(p1: Any?): Any? {
        // Throws ClassCastException when the argument is not a ClassId.
        return (p1 as ClassId).getOuterClassId()
    }

    companion object {
        /**
         * A single shared instance is enough because the object holds no state beyond its arity.
         */
        @JvmField
        val instance = OuterClassIdReference(1)
    }
}
