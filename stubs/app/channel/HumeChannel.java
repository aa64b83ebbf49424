// Stand-in for ByteDance's Hume channel reader (not served): the channel is written into a signed APK by the Hume packer, and there is none here, so no channel.
package app.channel;

import android.content.Context;

public final class HumeChannel {
    private HumeChannel() {}

    public static String getChannel(Context context) {
        return null;
    }
}
