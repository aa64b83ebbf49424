/*
 * Three span kinds, named link, mention and self.
 */
package ui.status;

public enum TextSpanType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF
}
