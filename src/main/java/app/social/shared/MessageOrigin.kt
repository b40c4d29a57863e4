package app.social.shared

import app.social.reply.ReplyOrigin

/** What a shared message points at (post, profile or group): the same values as [ReplyOrigin]. */
typealias MessageOrigin = ReplyOrigin
