package app.promo

import android.content.Context
import app.format.SupportHelper
import app.migrations.AppPreferences
import core.AnimationBinding

class ContextServiceFactory(val owner: AnimationBinding, val kind: Int) : () -> Any? {
        override fun invoke(): Any? {
            // Kind 0 builds the support helper, any other kind the app preferences
            if (kind == 0) return SupportHelper(owner.context as Context)
            // Every nonzero kind, including negative ones, falls through to here; both casts throw
            // if the owner context is not a Context.
            return AppPreferences(owner.context as Context)
        }
    }
