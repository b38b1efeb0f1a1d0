// Stand-in for the maker's video download dialog: shows the progress while it downloads the video to the
// device's movies folder, then says where it was saved.
package com.qianfanyun.base.wedgit.dialog.videodownload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownVideoDialog extends DialogFragment {
    private String videoUrl;

    /** Shows the dialog and downloads the video at this address (in place of a tag). */
    @Override
    public void show(@NonNull FragmentManager manager, String url) {
        videoUrl = url;
        super.show(manager, DownVideoDialog.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        TextView message = new TextView(requireContext());
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText("正在下载视频");
        dialog.setContentView(message);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Context context = requireContext().getApplicationContext();
        final String url = videoUrl;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = download(context, url);
            main.post(() -> {
                Toast.makeText(context, file == null ? "下载失败" : "视频已保存到" + file.getPath(), Toast.LENGTH_SHORT).show();
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            });
        }).start();
    }

    private static File download(Context context, String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.contains("?")) {
            name = System.currentTimeMillis() + ".mp4";
        }
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), name);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
