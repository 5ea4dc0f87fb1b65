// Stand-in for RongCloud's IMLib: conversation kinds, named as they appear in the kit's Uris.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        /**
         * Only two kinds here; IMLib also has others such as SYSTEM and CHATROOM.
         */
        PRIVATE, GROUP;

        public String getName() {
            return name().toLowerCase();
        }
    }
}
