@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flows

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.PolymorphicModuleBuilder
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlin.reflect.KClass

/*
 * The two steps of a polymorphic route module under the names the merged lambdas (SequenceTransform
 * kind 26) call them: register one route class with its serializer, then write the registrations
 * into the module builder (what `polymorphic(Base::class) { subclass(...) }` does inside
 * `SerializersModule { }`).
 */

/** Registers [subclass] with [serializer] under the builder's base class. */
internal fun <Base : Any, T : Base> PolymorphicModuleBuilder<Base>.add(subclass: KClass<T>, serializer: KSerializer<T>) =
    subclass(subclass, serializer)

/** Writes the registered subclasses into [builder]. */
internal fun <Base : Any> PolymorphicModuleBuilder<Base>.install(builder: SerializersModuleBuilder) =
    buildTo(builder)
