package U8

typealias f_2 = kotlinx.serialization.descriptors.SerialKind
