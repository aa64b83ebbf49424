// Stand-in for PictureSelector v2 (the served v3 does not match the v2 API the code calls): no camera or gallery here, so
// forResult leaves the picker open and userPicks(...) is what it hands back when the user picks files in it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    /** The picker screen open now, waiting for the user; null when none is. */
    static PictureSelectionModel open;

    final Activity activity;
    /** The fragment that asked, which then gets the result; null when an activity asked. */
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    /**
     * chooseMode is ignored here, so the picker does not limit itself to images or videos as the
     * library does.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this);
    }

    /** The camera screen: what the user takes comes back through userPicks as from the gallery. */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this);
    }

    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(data));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable list = data == null ? null : data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return list == null ? new ArrayList<>() : (List<LocalMedia>) list;
    }

    /** The user leaves the open picker without picking: its caller gets RESULT_CANCELED. False when no picker is open. */
    public static boolean userCancels() {
        PictureSelectionModel model = open;
        if (model == null) return false;
        open = null;
        new Handler(Looper.getMainLooper()).post(() -> model.deliver(Activity.RESULT_CANCELED, null));
        return true;
    }

    /**
     * The user picks these files in the open picker (the first maxSelectNum of them, as it lets no more be picked): it
     * closes and its caller gets RESULT_OK with them, on the main thread. False when no picker is open.
     */
    public static boolean userPicks(File... files) {
        PictureSelectionModel model = open;
        if (model == null) return false;
        open = null;
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < files.length && i < model.maxSelectNum; i++) picked.add(model.media(files[i]));
        Intent data = putIntentResult(picked);
        new Handler(Looper.getMainLooper()).post(() -> model.deliver(Activity.RESULT_OK, data));
        return true;
    }
}
