/*
 * Acts as a pass-through screen. The static launchers put fid, tid, ext, sid or pictures already
 * picked in the album into the intent. init then forwards to NewForumPublishActivity and finishes
 * at once, without setting any layout of its own.
 */
package com.pelmevex.app89296.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewForumPublish2Activity extends BaseActivity {

    public static void navToActivityWithFid(Context context, int fid) {
        // An empty ext and sid 0 fill in the longer launcher's arguments.
        navToActivityWithFid(context, fid, "", 0);
    }

    public static void navToActivityWithFid(Context context, int fid, String ext, int sid) {
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        intent.putExtra("fid", fid);
        intent.putExtra("ext", ext);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    /** Opens the editor on board fid with the pictures already picked in the album. */
    public static void navToActivityWithFidFromAlbum(Context context, int fid, List<FileEntity> selected) {
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        intent.putExtra("fid", fid);
        // Copied into an ArrayList so the extra is a serializable list, whatever List type the
        // caller passed.
        intent.putExtra("beforeselectlist", (Serializable) new ArrayList<>(selected));
        context.startActivity(intent);
    }

    public static void navToActivityWithTid(Context context, int tid) {
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }

    /** The editor of this version: the post by tid, else a new post on board fid. */
    @Override
    public void init(Bundle savedInstanceState) {
        int tid = getIntent().getIntExtra("tid", 0);
        // A positive tid means editing that post; a missing tid reads as 0 and, like any value up
        // to 0, opens a new post on fid.
        if (tid > 0) {
            NewForumPublishActivity.navToActivityWithTid(this, tid);
        } else {
            NewForumPublishActivity.navToActivityWithFid(this, getIntent().getIntExtra("fid", 0),
                    (List<FileEntity>) getIntent().getSerializableExtra("beforeselectlist"));
        }
        // Finishing right after the forward keeps this screen out of the back stack.
        finish();
    }
}
