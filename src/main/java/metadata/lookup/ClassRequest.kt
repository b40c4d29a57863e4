/*
 * Value key that pairs a ClassId with a list; data-class equality and hashing compare both fields.
 */
package metadata.lookup

import kotlin.reflect.jvm.internal.impl.name.ClassId

data class ClassRequest(val classId: ClassId, val typeParametersCount: List<Any?>)
