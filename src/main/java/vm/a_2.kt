package vm

/**
 * A serializer under its compiled name (AbstractBarcodeEncoder's serializer lookup returns it and
 * compares a method's return type with it): kotlinx.serialization's [kotlinx.serialization.KSerializer].
 */
typealias a_2<T> = kotlinx.serialization.KSerializer<T>
