/*
 * Two states for expandable content: expanded or contracted.
 */
package ui.status;

public enum ExpandState {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
