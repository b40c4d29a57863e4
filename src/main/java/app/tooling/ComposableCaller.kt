package app.tooling

import androidx.compose.runtime.Composer
import androidx.compose.runtime.reflect.getDeclaredComposableMethod
import java.lang.reflect.Modifier

/**
 * Calls a @Composable function by its class and method name, as Compose ui-tooling's (internal)
 * ComposableInvoker.invokeComposable does for previews, handing on to the runtime's ComposableMethod.
 */
object ComposableCaller {

    /**
     * Finds [methodName] in [className] by the classes of [args] (assignable types) and runs it with [composer];
     * a static method runs without an instance, any other on a new instance of the class.
     */
    fun invokeComposable(className: String, methodName: String, composer: Composer, vararg args: Any?) {
        val composableClass = Class.forName(className)
        val argTypes = composableClass.declaredMethods.firstOrNull { m ->
            m.name == methodName && m.parameterTypes.size > args.size &&
                m.parameterTypes[args.size] == Composer::class.java &&
                args.indices.all { i -> acceptsArg(m.parameterTypes[i], args[i]) }
        }?.parameterTypes?.copyOfRange(0, args.size)
            ?: args.map { it?.javaClass ?: Any::class.java }.toTypedArray()
        val method = composableClass.getDeclaredComposableMethod(methodName, *argTypes)
        method.asMethod().isAccessible = true
        val instance = if (Modifier.isStatic(method.asMethod().modifiers)) {
            null
        } else {
            composableClass.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
        }
        method.invoke(composer, instance, *args)
    }

    private fun acceptsArg(type: Class<*>, arg: Any?): Boolean =
        if (type.isPrimitive) arg != null && arg::class.javaPrimitiveType == type
        else arg == null || type.isInstance(arg)
}
