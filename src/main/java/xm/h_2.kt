@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package xm

typealias h_2 = kotlinx.serialization.descriptors.SerialDescriptorImpl
