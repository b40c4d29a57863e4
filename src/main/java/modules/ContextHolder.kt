package modules

import android.content.Context

/**
 * The application context that the app component hands to the objects it builds. It is null
 * until the application has created the component with its context.
 */
class ContextHolder(val context: Context?)
