package vm

/**
 * The polymorphic annotation under its compiled name (the serializer lookup reads it off a class
 * with getAnnotation): kotlinx.serialization's [kotlinx.serialization.Polymorphic].
 */
typealias c_2 = kotlinx.serialization.Polymorphic
