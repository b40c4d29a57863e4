package keys

import java.util.UUID

/**
 * A remembered key factory. Kind 7 is the saveable key of UiHelpersKt's rememberActivityResultLauncher, as
 * activity-compose's rememberLauncherForActivityResult makes it: a random UUID string, kept across recompositions
 * and process restarts by rememberSaveable. Other kinds (GroupListBuilder's 8, an item key) are not written here.
 */
class KeyFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> UUID.randomUUID().toString()
        else -> throw IllegalArgumentException("No key factory of kind $kind")
    }
}
