// Stand-in for the maker's base library collect folder menu: a bottom menu of one folder; delete removes it on the server.
package com.qianfanyun.base.wedgit.dialog.collect;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CollectFolderEntity;

import api.CollectApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

public class CollectFolderMenuDialog extends DialogFragment {
    private final CollectFolderEntity folder;
    private Runnable onDeleteListener;

    public CollectFolderMenuDialog(CollectFolderEntity folder) {
        this.folder = folder;
    }

    /** Told once the server deleted the folder. */
    public void setOnDeleteListener(Runnable listener) {
        this.onDeleteListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout menu = new LinearLayout(requireContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        TextView delete = new TextView(requireContext());
        delete.setText("删除收藏夹");
        delete.setPadding(48, 36, 48, 36);
        delete.setOnClickListener(v -> delete());
        menu.addView(delete);
        TextView cancel = new TextView(requireContext());
        cancel.setText("取消");
        cancel.setPadding(48, 36, 48, 36);
        cancel.setOnClickListener(v -> dismiss());
        menu.addView(cancel);
        dialog.setContentView(menu);
        return dialog;
    }

    private void delete() {
        if (folder.getIsDefault() == 1) {
            Toast.makeText(requireContext(), "默认收藏夹不能删除", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitManager.getInstance().create(CollectApi.class).deleteFolder(folder.getId())
                .enqueue(new ApiCallback<BaseEntity<Void>>() {
                    @Override
                    public void onSuc(BaseEntity<Void> entity) {
                        if (onDeleteListener != null) {
                            onDeleteListener.run();
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> entity, int ret) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
