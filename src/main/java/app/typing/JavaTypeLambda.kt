/*
 * Defers one of two actions behind a no-argument function, casting its four captured values to the
 * types each action needs.
 */
package app.typing

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import androidx.compose.ui.unit.LayoutDirection
import meals.AddFoodToMealFragment
import meals.DayCellContent

// kind 0 computes an erased upper bound, any other kind forwards the captured values to the fragment
final class JavaTypeLambda(private val receiver: Any,
                           private val first: Any,
                           private val second: Any,
                           private val third: Any,
                           private val fourth: Any,
                           private val kind: Int) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The attributes come from two nested JavaTypeAttributes.e calls. The inner call
                // is seeded with the captured attributes and the descriptor, and the outer call
                // adds a value taken from the classifier type. The eraser is then applied to the
                // type parameter with these attributes.
                val upperBoundEraser = (receiver as JavaTypeResolver).d
                val type = (third as TypeConstructor).a()
                // The descriptor is null when the constructor yields no type, and that null is
                // passed on into the attributes.
                val descriptor = type?.t()
                val javaTypeAttributes = JavaTypeAttributes.e(
                    JavaTypeAttributes.e(second as JavaTypeAttributes, null, false, null, descriptor, 31),
                    null, (fourth as JavaClassifierType).u(), null, null, 59
                )
                return upperBoundEraser.b(first as TypeParameterDescriptor, javaTypeAttributes)
            }
            else -> {
                (receiver as AddFoodToMealFragment).handleAction(
                    first as Function0<Unit>,
                    second as DayCellContent,
                    third as String,
                    fourth as LayoutDirection
                )
                // This branch returns Unit so that both branches satisfy the Any? result.
                return Unit
            }
        }
    }
}
