package modules

import android.content.Context

/**
 * The application context that the app component hands to the objects it builds; the
 * application creates the component with it.
 */
class ContextHolder(val context: Context)
