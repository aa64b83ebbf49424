// Stand-in for VasDolly's channel reader (not served): the channel is written into a signed APK, and there is none here, so no channel.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    private ChannelReaderUtil() {}

    public static String getChannel(Context context) {
        return null;
    }
}
