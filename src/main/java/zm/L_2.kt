@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package zm

/**
 * The named-companion marker under its compiled name (the serializer lookup takes the first nested
 * class carrying it as the companion): kotlinx.serialization's [kotlinx.serialization.internal.NamedCompanion].
 */
typealias L_2 = kotlinx.serialization.internal.NamedCompanion
