package xm

typealias g_2 = kotlinx.serialization.descriptors.SerialDescriptor
