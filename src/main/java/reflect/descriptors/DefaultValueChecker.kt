/*
 * Exposes declaresDefaultValue as a plain function value usable wherever a predicate is expected.
 */
package reflect.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

internal val hasDefaultValue: (ValueParameterDescriptor) -> Boolean = ValueParameterDescriptor::declaresDefaultValue
