package invitesui

/** The invite list's fixed lazy-list items under the name ComposeCallback kind 25 uses: [invite.InviteListSingletons]. */
typealias InviteListSlots = invite.InviteListSingletons
