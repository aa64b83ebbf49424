// Stand-in for Zego Express's IZegoEventHandler (not served): room and stream events; none is reported here.
package im.zego.zegoexpress.callback;

public abstract class IZegoEventHandler {
}
