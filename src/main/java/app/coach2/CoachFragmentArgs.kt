/*
 * Resolves one launch value for the coach fragment on each call, picked by an index fixed at
 * construction. It reads the host activity's intent extras and, for the chat source, also the
 * fragment's arguments. On API 33 and above it uses typed helper getters. Below that it uses the
 * deprecated untyped serializable lookups with safe casts, so a value of the wrong type yields
 * null rather than throwing. Every intent-based index yields null when the fragment is detached
 * from its activity.
 */
package app.coach2

import android.os.Build
import app.chat.items.ChatSource
import app.chat.items.ChatSubSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

/**
 * Reads a single launch value of [DraletoCoachFragment], selected by [argumentIndex].
 */
class CoachFragmentArgs(
    private val fragment: DraletoCoachFragment,
    private val argumentIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (argumentIndex) {

            0 -> {
                fragment.activity?.intent?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getCreateRequest()
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializableExtra("ARGS_IS_INSIGHTS") as? CreateChatAndReplyRequest
                    }
                }
            }

            // Indices 0 and 1 read the same "ARGS_IS_INSIGHTS" extra the same way, so they always
            // return the same request.
            1 -> {
                fragment.activity?.intent?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getCreateRequest()
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializableExtra("ARGS_IS_INSIGHTS") as? CreateChatAndReplyRequest
                    }
                }
            }

            2 -> {
                // Check Intent first, falling back to Arguments
                val intentSource = fragment.activity?.intent?.let {
                    if (Build.VERSION.SDK_INT >= 33) it.getChatSource() else {
                        @Suppress("DEPRECATION")
                        it.getSerializableExtra("ARGS_SOURCE") as? ChatSource
                    }
                }
                // Example: if the intent has no source and the arguments have none either, the
                // result is ChatSource.CENTRAL, so this index never returns null.
                intentSource ?: fragment.arguments?.let {
                    if (Build.VERSION.SDK_INT >= 33) it.getChatSourceFromArgs() else {
                        @Suppress("DEPRECATION")
                        it.getSerializable("ARGS_SOURCE") as? ChatSource
                    }
                } ?: ChatSource.CENTRAL
            }

            // Unlike index 2, the sub-source has no argument fallback and no default. It is null
            // when the intent lacks it.
            3 -> {
                fragment.activity?.intent?.let {
                    if (Build.VERSION.SDK_INT >= 33) it.getChatSubSource() else {
                        @Suppress("DEPRECATION")
                        it.getSerializableExtra("ARGS_SUB_SOURCE") as? ChatSubSource
                    }
                }
            }

            // Returns false when the fragment has no arguments bundle or the flag is absent, so
            // callers always get a Boolean.
            4 -> {
                // Check Fragment Arguments
                fragment.arguments?.getBoolean("OPEN_CUSTOMIZE_COACH", false) ?: false
            }

            5 -> {
                // -1 is the default for a missing extra, so an id stored as -1 cannot be told
                // apart from no id, and both become null.
                fragment.activity?.intent?.getLongExtra("ARGS_CUSTOM_CHAT_ID", -1L)?.takeIf { it != -1L }
            }

            else -> {
                // An index outside 0 to 5 finishes the host activity, if there is one, and returns
                // Unit rather than null.
                fragment.activity?.finish()
                Unit
            }
        }
    }
}
