package vm

/**
 * The serializable annotation under its compiled name (the serializer lookup reads its with):
 * kotlinx.serialization's [kotlinx.serialization.Serializable].
 */
typealias g_2 = kotlinx.serialization.Serializable
