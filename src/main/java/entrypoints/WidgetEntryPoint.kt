package entrypoints

import android.content.Context
import dagger.hilt.internal.GeneratedComponentManager

/** How the app widgets reach the application component (AppComponent), which implements this. */
interface WidgetEntryPoint {

    companion object {
        /** The application component of the app that the context belongs to. */
        @JvmStatic
        fun from(context: Context): WidgetEntryPoint =
            (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as WidgetEntryPoint
    }
}
