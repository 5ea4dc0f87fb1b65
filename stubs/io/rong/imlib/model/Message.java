// Stand-in for RongCloud's IMLib: a chat message, with the conversation's other user and its sender.
package io.rong.imlib.model;

public class Message {
    /**
     * Holds no content or conversation type, unlike IMLib's Message.
     */
    private final String targetId;
    private final String senderUserId;

    public Message(String targetId, String senderUserId) {
        this.targetId = targetId;
        this.senderUserId = senderUserId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }
}
