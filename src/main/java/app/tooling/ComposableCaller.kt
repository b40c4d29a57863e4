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
     * Finds [methodName] in [className] by the classes of [args] (exact types) and runs it with [composer];
     * a static method runs without an instance, any other on a new instance of the class.
     */
    fun invokeComposable(className: String, methodName: String, composer: Composer, vararg args: Any?) {
        val composableClass = Class.forName(className)
        val argTypes = args.map { it?.javaClass ?: Any::class.java }.toTypedArray()
        val method = composableClass.getDeclaredComposableMethod(methodName, *argTypes)
        method.asMethod().isAccessible = true
        val instance = if (Modifier.isStatic(method.asMethod().modifiers)) {
            null
        } else {
            composableClass.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
        }
        method.invoke(composer, instance, *args)
    }
}
