/*
 * Builds a lazy list's content from an ordered list of share option keys. For each key it adds an
 * item that passes iconSize, the matching SocialIcon and the matching callback to
 * ComposeViewFactory3. The class is itself a LazyListScope receiver function, so an instance can
 * be handed wherever list content is expected. The order of the items follows the order of the
 * keys.
 */
package app.progress.actions

import java.util.ArrayList

import androidx.compose.foundation.lazy.LazyListScope

import app.progress.actions.ComposeViewFactory3

//region -- Lazy Row IG
// Adds one row item per known share option key; unknown keys are skipped.
private class LazyRowItemsBuilder(
    private val items: ArrayList<String>,
    private val onLink: () -> Unit,
    private val iconSize: Float,
    private val onMessages: () -> Unit,
    private val onSave: () -> Unit,
    private val onWsp: () -> Unit,
    private val onStoryIg: () -> Unit,
    private val onMessageIg: () -> Unit,
    private val onMore: () -> Unit,

    ) : (LazyListScope) -> Unit {

    /**
     * Items are added without keys, so the list ties each item's state to its position. A key that
     * appears twice adds two items.
     */
    override fun invoke(listScope: LazyListScope) {
        for (item in items) {
            // Matching is exact and case-sensitive: "Link" or "LINK" adds nothing.
            when (item) {
                "link" -> {
                    listScope.item {
                        ComposeViewFactory3(iconSize, SocialIcon.LINK, onLink)
                    }
                }

                "messages" -> {
                    listScope.item {
                        ComposeViewFactory3(iconSize, SocialIcon.MESSAGES, onMessages)
                    }
                }

                "save" -> {
                    listScope.item { ComposeViewFactory3(iconSize, SocialIcon.SAVE, onSave) }
                }

                "wsp" -> {
                    // The key "wsp" maps to SocialIcon.WHATSAPP and onWsp.
                    listScope.item {
                        ComposeViewFactory3(iconSize, SocialIcon.WHATSAPP, onWsp)
                    }
                }

                "storyIg" -> {
                    listScope.item { ComposeViewFactory3(iconSize, SocialIcon.STORY_IG, onStoryIg) }
                }

                "messageIg" -> {
                    listScope.item { ComposeViewFactory3(iconSize, SocialIcon.MESSAGE_IG, onMessageIg) }
                }

                "more" -> {
                    listScope.item { ComposeViewFactory3(iconSize, SocialIcon.MORE, onMore) }
                }
            }
        }
    }
}
