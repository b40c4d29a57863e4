@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package xm

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

typealias a_2 = ClassSerialDescriptorBuilder

/** The builder's element names, read under its short name c. */
val ClassSerialDescriptorBuilder.c: List<String> get() = elementNames
