// Stand-in for PanelSwitchHelper (com.effective.android.panel, not served): switches a chat input between the soft
// keyboard and the app's panels (emoji, more). No panel is shown here until a chat input builds one.
package com.effective.android.panel;

public class PanelSwitchHelper {
    /** Closes the panel or keyboard that is open, as a touch on the content does. */
    public void hidePanel() {}
}
