// Stand-in for the maker's base library new collect folder dialog: a name, then the folder is made on the server.
package com.qianfanyun.base.wedgit.dialog.collect;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.EditCollectFolderEvent;
import com.qianfanyun.base.entity.my.CollectFolderEntity;
import com.qianfanyun.base.util.BusUtil;

import api.CollectApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

public class NewCollectorFolderDialog extends Dialog {
    public final EditText nameView;
    public final TextView confirmView;

    /** folder: the folder to rename, or null for a new one (only new ones are made here). */
    public NewCollectorFolderDialog(Context context, CollectFolderEntity folder) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameView = new EditText(context);
        nameView.setHint("收藏夹名称");
        layout.addView(nameView);
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setPadding(48, 36, 48, 36);
        confirmView.setOnClickListener(v -> createFolder());
        layout.addView(confirmView);
        setContentView(layout);
    }

    private void createFolder() {
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "请输入收藏夹名称", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitManager.getInstance().create(CollectApi.class).createFolder(name)
                .enqueue(new ApiCallback<BaseEntity<CollectFolderEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<CollectFolderEntity> entity) {
                        BusUtil.post(new EditCollectFolderEvent());
                        dismiss();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<CollectFolderEntity>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CollectFolderEntity> entity, int ret) {
                        Toast.makeText(getContext(), entity.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
