// Stand-in for the Meiqia customer-service SDK's intent builder (not served): an intent for its conversation screen, which is not here.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;
import java.util.HashMap;

public class MQIntentBuilder {
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent().setClassName(context, "com.meiqia.meiqiasdk.activity.MQConversationActivity");
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra("clientInfo", clientInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
