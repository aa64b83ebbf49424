// Stand-in for ARouter (com.alibaba:arouter-api): its route table comes from a Gradle plugin or a dex scan, neither
// of which exists here, so init indexes the activities the manifest declares by their @Route path.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes only the activities that init indexed. Unlike ARouter, navigation returns null every time
 * and takes no callback.
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();
    private static Application app;

    private ARouter() {
    }

    public static synchronized void init(Application application) {
        app = application;
        ROUTES.clear();
        PackageInfo info;
        try {
            info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Package not found: " + application.getPackageName(), e);
            return;
        }
        if (info.activities == null) return;
        for (ActivityInfo activity : info.activities) {
            try {
                Class<?> cls = Class.forName(activity.name, false, application.getClassLoader());
                Route route = cls.getAnnotation(Route.class);
                if (route != null) ROUTES.put(route.path(), cls);
            } catch (ClassNotFoundException | LinkageError e) {
                Log.w(TAG, "Cannot load activity " + activity.name, e);
            }
        }
        Log.i(TAG, "Routes indexed: " + ROUTES.size());
    }

    public static ARouter getInstance() {
        // Throws IllegalStateException, where ARouter throws its own InitException with this
        // message.
        if (app == null) throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        return INSTANCE;
    }

    /**
     * Any path is accepted, even an empty one, which ARouter's build rejects.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Starts the activity routed at the postcard's path; an unknown path is logged. Returns null. */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> target;
        synchronized (ARouter.class) {
            target = ROUTES.get(postcard.getPath());
        }
        if (target == null) {
            // Unlike ARouter, no degrade service or lost callback runs here; the only effect is
            // this log.
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            return null;
        }
        Context current = context == null ? app : context;
        Intent intent = new Intent(current, target);
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) intent.setFlags(postcard.getFlags());
        if (!(current instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Runnable start = () -> {
            if (requestCode >= 0 && current instanceof Activity) {
                ((Activity) current).startActivityForResult(intent, requestCode);
            } else {
                current.startActivity(intent);
            }
            if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && current instanceof Activity) {
                ((Activity) current).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        return null;
    }
}
