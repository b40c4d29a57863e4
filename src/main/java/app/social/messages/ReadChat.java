/*
 * A chat action that marks one conversation, identified by a long id, as read. Two instances are
 * equal exactly when their ids match.
 */
package app.social.messages;

public final class ReadChat implements ChatAction {
    public final long conversationId;

    public ReadChat(long conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadChat)) {
            return false;
        }
        return this.conversationId == ((ReadChat) obj).conversationId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits. Small non-negative ids keep their own
        // value, for example 5 hashes to 5.
        return Long.hashCode(this.conversationId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReadChat(conversationId=");
        return app.compose3.StringFormatter.appendToString(this.conversationId, ")", sb);
    }
}
