/*
 * Downloads the picture with the shared OkHttp client from RetrofitManager and writes it into the
 * app's external pictures folder under a timestamped name, reporting the result in a toast.
 * showWithImageUrl stores the URL that the save button later reads; the network callbacks run off
 * the main thread, so every toast from them is posted to a main-looper Handler.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.pelmevex.app89296.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import network.RetrofitManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offers to save the picture a web page was long-pressed on into the app's pictures folder.
 */
public class SaveImageDialog extends Dialog {
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Null until showWithImageUrl runs; showing through plain show() leaves it null, and saving
     * then fails at once with a toast.
     */
    private String imageUrl;

    public SaveImageDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_save_image);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_save_image).setOnClickListener(v -> {
            // Dismissing first does not stop the save, since saveImage only needs the context, not
            // the visible dialog.
            dismiss();
            saveImage(imageUrl);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void showWithImageUrl(String url) {
        imageUrl = url;
        show();
    }

    public void saveImage(String url) {
        // Anything not starting with "http" (which also admits https) is refused before a request
        // is built.
        if (url == null || !url.startsWith("http")) {
            Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        final Context context = getContext();
        Request request = new Request.Builder().url(url).build();
        RetrofitManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The millisecond timestamp in the name keeps separate saves from overwriting each
                // other.
                File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                boolean saved = false;
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    // The body is copied first and only then checked: an error response is written
                    // out too, marked unsaved, and its file deleted below.
                    saved = response.isSuccessful();
                } catch (IOException | RuntimeException e) {
                    saved = false;
                } finally {
                    response.close();
                }
                if (!saved) {
                    file.delete();
                }
                final String message = saved ? "图片已保存到" + file.getAbsolutePath() : "图片保存失败";
                main.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
            }
        });
    }
}
