package vm

/**
 * The polymorphic serializer under its compiled name (built from a class's KClass when the class is
 * polymorphic or names it in its Serializable annotation): [kotlinx.serialization.PolymorphicSerializer].
 */
typealias d_2<T> = kotlinx.serialization.PolymorphicSerializer<T>
