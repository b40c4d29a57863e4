package xm

typealias l_2 = kotlinx.serialization.descriptors.StructureKind
