package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractClassDescriptor

/** Holds the kotlin-reflect class descriptor whose default type a refiner callback reads (guess from its one caller). */
interface ClassDescriptorHolder {
    val descriptor: AbstractClassDescriptor
}
