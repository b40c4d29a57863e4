package app.feed3

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The share sheet's pages (Default, Search) and the outside apps it can hand a share to. */
enum class ShareTargetType {
    Default,
    Search,
    Whatsapp,
    IMessage,
    IgStory,
    IgMessage,
    CopyLink,
    More
}

/**
 * Records the outside app a share went to, under the "option" key of the "socialShareOptions"
 * event as logSocialShareOption does; the sheet's own pages log nothing.
 */
fun logShareOptionSelected(analytics: FirebaseAnalytics, target: ShareTargetType) {
    val option = when (target) {
        ShareTargetType.Whatsapp -> ShareOption.WhatsApp.analyticsName
        ShareTargetType.CopyLink -> ShareOption.CopyLink.analyticsName
        ShareTargetType.More -> ShareOption.More.analyticsName
        ShareTargetType.IgStory -> "instagram_story"
        ShareTargetType.IgMessage -> "instagram_message"
        ShareTargetType.IMessage -> "imessage"
        ShareTargetType.Default, ShareTargetType.Search -> return
    }
    analytics.logEvent("socialShareOptions", Bundle().apply { putString("option", option) })
}
