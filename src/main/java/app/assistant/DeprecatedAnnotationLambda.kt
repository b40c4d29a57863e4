package app.assistant

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue

/** Maps the mapper's argument name to the "Deprecated in Java" value. */
object DeprecatedAnnotationLambda : Lambda<Map<Name, StringValue>>(0), Function0<Map<Name, StringValue>> {
    /**
     * Each call builds a new one-entry map holding the fixed message text.
     */
    override fun invoke(): Map<Name, StringValue> =
        mapOf(
            JavaAnnotationMapper.b to StringValue("Deprecated in Java")
        )
}
