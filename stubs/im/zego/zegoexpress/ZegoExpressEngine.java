// Stand-in for Zego Express's ZegoExpressEngine (not served): keeps the settings and the room this side is in; with no
// camera and no network, no frame is captured and a peer's stream enters a room only through addRemoteStream.
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class ZegoExpressEngine {
    private static ZegoExpressEngine engine;
    /** The peers' streams in each room, as the Zego server holds them. */
    private static final Map<String, List<String>> remoteStreams = new HashMap<>();

    private final ZegoEngineProfile profile;
    private IZegoEventHandler eventHandler;
    private String room;
    private String publishing;
    private final Map<String, ZegoCanvas> playing = new HashMap<>();
    private boolean microphoneMuted;
    private boolean audioRouteToSpeaker;
    private boolean cameraEnabled = true;
    private ZegoCustomVideoProcessConfig customProcessing;
    private IZegoCustomVideoProcessHandler processHandler;
    private ZegoCapturePipelineScaleMode scaleMode;
    private ZegoVideoConfig videoConfig;
    private ZegoCanvas previewCanvas;
    private int lastProcessedTexture = -1;

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        this.profile = profile;
        this.eventHandler = eventHandler;
    }

    /** There is one engine: a second call returns the one already created. */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(profile, eventHandler);
        }
        return engine;
    }

    public static synchronized ZegoExpressEngine getEngine() {
        return engine;
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        customProcessing = enable ? config : null;
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        processHandler = handler;
    }

    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
        scaleMode = mode;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        videoConfig = config;
    }

    /** Shows the local camera in the canvas; there is no camera here, so no frame reaches the handler. */
    public void startPreview(ZegoCanvas canvas) {
        previewCanvas = canvas;
    }

    public void stopPreview() {
        previewCanvas = null;
    }

    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
        // Only the id is kept here; Zego's engine encodes this texture and publishes it.
        lastProcessedTexture = textureID;
    }

    public void setEventHandler(IZegoEventHandler handler) {
        eventHandler = handler;
    }

    /** Joins the room: reported connected, then the peers' streams already in it are reported added. */
    public void loginRoom(String roomID, ZegoUser user) {
        room = roomID;
        // Reported before loginRoom returns, with no CONNECTING first; Zego's engine reports
        // CONNECTING, then CONNECTED once the server answers.
        report(roomID, ZegoRoomState.CONNECTED);
        List<String> streams = remoteStreams.get(roomID);
        if (streams != null && !streams.isEmpty()) update(roomID, ZegoUpdateType.ADD, new ArrayList<>(streams));
    }

    public void logoutRoom(String roomID) {
        if (roomID == null || !roomID.equals(room)) return;
        room = null;
        // Publishing stays set here; Zego's logoutRoom also stops publishing and playing.
        playing.clear();
        report(roomID, ZegoRoomState.DISCONNECTED);
    }

    public void startPublishingStream(String streamID) {
        publishing = streamID;
    }

    public void stopPublishingStream() {
        publishing = null;
    }

    /** Plays a peer's stream; the canvas (null for sound only) shows its video. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        playing.put(streamID, canvas);
    }

    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null);
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        audioRouteToSpeaker = defaultToSpeaker;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    /** The peer starts publishing in the room (the Zego server's part); this side, if in that room, is told. */
    public static synchronized void addRemoteStream(String roomID, String streamID) {
        remoteStreams.computeIfAbsent(roomID, k -> new ArrayList<>()).add(streamID);
        if (engine != null && roomID.equals(engine.room)) engine.update(roomID, ZegoUpdateType.ADD, List.of(streamID));
    }

    /** The peer stops publishing (leaves the room). */
    public static synchronized void removeRemoteStream(String roomID, String streamID) {
        List<String> streams = remoteStreams.get(roomID);
        if (streams == null || !streams.remove(streamID)) return;
        if (engine != null && roomID.equals(engine.room)) engine.update(roomID, ZegoUpdateType.DELETE, List.of(streamID));
    }

    private void report(String roomID, ZegoRoomState state) {
        if (eventHandler != null) eventHandler.onRoomStateUpdate(roomID, state, 0, new JSONObject());
    }

    private void update(String roomID, ZegoUpdateType type, List<String> streamIDs) {
        if (eventHandler == null) return;
        ArrayList<ZegoStream> streams = new ArrayList<>();
        for (String id : streamIDs) streams.add(new ZegoStream(id));
        eventHandler.onRoomStreamUpdate(roomID, type, streams, new JSONObject());
    }
}
