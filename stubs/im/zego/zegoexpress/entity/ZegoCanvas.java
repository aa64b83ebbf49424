// Stand-in for Zego Express's ZegoCanvas (not served): the view a video is shown in.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    /**
     * Starts null here; Zego's canvas starts with ASPECT_FIT.
     */
    public ZegoViewMode viewMode;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
