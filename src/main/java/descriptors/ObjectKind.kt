package descriptors

/** kotlinx.serialization's [kotlinx.serialization.descriptors.StructureKind.OBJECT] (an object's kind) under its renamed name. */
typealias ObjectKind = kotlinx.serialization.descriptors.StructureKind.OBJECT
