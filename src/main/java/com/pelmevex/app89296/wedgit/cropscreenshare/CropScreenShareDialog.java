/*
 * Shows a full-screen dialog with a preview of an image at a local path, a horizontal row of share
 * targets and a save action. showDialog puts the activity, path and ShareEntity into fields and
 * into the fragment arguments, then shows the fragment. initViewBinding wires both close views and
 * builds a ShareDialogAdapter around a main-looper Handler. It then reads the path and entity back
 * from the arguments, loads the preview and calls setupShare. setupShare rewrites the entity to
 * point at the local image and hands it, with a downsampled bitmap, to the adapter. A message from
 * the adapter with what 16 saves the image; any other message dismisses the dialog.
 */
package com.pelmevex.app89296.wedgit.cropscreenshare;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.databinding.FragmentDialogCropShareBinding;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.base.dialog.BaseDialogFragment;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.base.wedgit.share.ShareDialogAdapter;
import com.wangjing.utilslibrary.StringUtil;

import com.pelmevex.app89296.util.BitmapUtil;

import com.qianfanyun.base.util.ImageLoader;

import listener.NoDoubleClickListener;

/**
 * Full-screen dialog that previews a cropped screenshot from a local file path and offers share
 * targets plus a save action. The fields must be set through showDialog before the view is
 * created; showDialog keeps them in the arguments too, for a recreated dialog.
 */
public class CropScreenShareDialog extends BaseDialogFragment {
    public BaseActivity activity;
    public String imageUrl; // uri 文件
    public ShareEntity shareEntity;
    public ShareDialogAdapter adapter;

    public FragmentDialogCropShareBinding binding;
    public int bgColor = 12329250;

    public boolean flagSaved;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_dialog_crop_share;
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewBinding() {
        // Binds to rootView from the base fragment; every view used below is reached through this
        // binding, so it must be assigned first.
        binding = FragmentDialogCropShareBinding.bind(rootView);
        binding.closeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                close();
            }
        });
        binding.closeArea.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                close();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter talks back only through this Handler, so the dialog never needs a reference
        // inside the adapter. Returning false lets the Handler's own handleMessage run as well,
        // and a plain Handler leaves that empty.
        adapter = new ShareDialogAdapter(getContext(), new Handler(getContext().getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 16) {// save
                    saveImage();
                } else {
                    dismiss();
                }
                return false;
            }
        }));
        binding.recyclerView.setAdapter(adapter);

        // imageUrl and shareEntity are read here and in setupShare; a dialog the system recreates
        // takes them back from the arguments showDialog set.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("imageUrl");
            shareEntity = (ShareEntity) getArguments().getSerializable("shareEntity");
        }
        // Runs after the arguments are read, so a recreated dialog loads the restored path and not
        // a null field.
        ImageLoader.ImageLoaderHolder.loadImage(binding.imageView, imageUrl);
        // Must run after the adapter is created, because setupShare fills that adapter, and it
        // needs a non-null shareEntity.
        setupShare();
    }

    @Override
    public void setDialogAttributes(Dialog d) {
        // Stretches the window to the whole screen so the close area around the content can catch
        // taps.
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.PosterDialogTheme);
    }

    public void close(){
        dismiss();
    }

    /**
     * Saves the path in shareEntity's image url, which setupShare has set to the local imageUrl.
     * When that url is empty, nothing is saved and no message is shown. A successful save shows a
     * short toast.
     */
    public final void saveImage(){
        if(!StringUtil.isEmpty(shareEntity.getImageUrl())){
            ImageSaveUtil.saveImage(shareEntity.getImageUrl(), new ImageSaveUtil.SaveCallback() {
                @Override
                public void onSuccess(String path) {

                    Toast.makeText(getContext(),"保存成功",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String msg) {

                }
            });
        }

    }

    /**
     * The activity must have a support fragment manager. The arguments are set before show() so
     * that the fragment carries them from its first creation, and "post" is the fragment tag.
     */
    public void showDialog(BaseActivity activity, String imageUrl, ShareEntity shareEntity) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.shareEntity = shareEntity;
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putSerializable("shareEntity", shareEntity);
        setArguments(args);
        show(activity.getSupportFragmentManager(),"post");
    }
    /**
     * Decodes the file at imageUrl with BitmapUtil.decodeSampled, passing 1024 by 1024 as the
     * requested size. It then overwrites the entity's image url, share type and red packet status
     * in place before passing it to the adapter. It then refreshes the items and enables the save
     * entry.
     */
    public void setupShare() {
        Bitmap bitmap = BitmapUtil.decodeSampled(imageUrl, 1024, 1024);
        shareEntity.setImageUrl(imageUrl);
        shareEntity.setShareType(2);
        shareEntity.setRedPacketStatus(0);
        adapter.setShareData(shareEntity, bitmap, true, false, true);
        adapter.refreshItems();
        adapter.setSaveEnabled(true);
    }

}
