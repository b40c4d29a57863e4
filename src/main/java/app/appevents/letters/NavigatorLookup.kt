package app.appevents.letters

import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.get
import kotlin.reflect.KClass

// g_2's compiled composable destination asks the navigator provider for its navigator by KClass, as
// the compiled form of `provider[ComposeNavigator::class]` reads; it hands on to the library's own
// lookup. It lives in its own package and is imported by name, so that other files do not see it.

/** The provider's navigator of that class. */
internal fun <T : Navigator<*>> NavigatorProvider.getNavigator(navigatorClass: KClass<T>): T = get(navigatorClass)
