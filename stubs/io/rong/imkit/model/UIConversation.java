// Stand-in for RongCloud's IMKit: one row of the conversation list.
package io.rong.imkit.model;

/**
 * Carries no data, unlike IMKit's row with its target, title and last message.
 */
public class UIConversation {
}
