/*
 * Shows a full-width bottom sheet of action rows for one item and routes taps to a listener the
 * caller supplies. The constructor inflates the layout, places the window at the bottom and wires
 * every row to this dialog's own click handler. setOptions then hides the rows that do not apply
 * and stores the listener. Each action row forwards to the matching listener method and leaves the
 * dialog open, while the cancel row only dismisses it.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pelmevex.app89296.R;
import com.wangjing.utilslibrary.DensityUtils;

public class PaiItemDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public LinearLayout contentView;
    public LinearLayout managerItem, copyItem, blacklistItem, deleteItem, reportItem, cancelItem;
    public PaiItemListener listener;

    public PaiItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pai_item, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        // The sheet is as wide as the screen so it spans edge to edge, and its height wraps the
        // rows.
        window.setLayout(DensityUtils.getScreenWidth(this.context), WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        // This must run after setContentView, because the rows are looked up inside contentView.
        initViews();
    }

    public void onReady() {
    }

    public final void initViews() {
        managerItem = contentView.findViewById(R.id.pai_item_manager);
        copyItem = contentView.findViewById(R.id.pai_item_copy);
        blacklistItem = contentView.findViewById(R.id.pai_item_blacklist);
        deleteItem = contentView.findViewById(R.id.pai_item_delete);
        reportItem = contentView.findViewById(R.id.pai_item_report);
        cancelItem = contentView.findViewById(R.id.pai_item_cancel);
        managerItem.setOnClickListener(this);
        copyItem.setOnClickListener(this);
        blacklistItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
        reportItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);
    }

    /**
     * This only hides rows and never shows them again, so a second call keeps anything an earlier
     * call hid. For the user's own item, blacklist and report are hidden and delete stays; for
     * anyone else's item, delete is hidden. The manage row stays visible only when canManage is
     * true.
     */
    public void setOptions(boolean isSelf, boolean canManage, PaiItemListener listener) {
        if (isSelf) {
            blacklistItem.setVisibility(View.GONE);
            reportItem.setVisibility(View.GONE);
        } else {
            deleteItem.setVisibility(View.GONE);
        }
        if (!canManage) {
            managerItem.setVisibility(View.GONE);
        }
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the action rows do nothing when tapped, and no branch except
        // cancel dismisses the dialog.
        switch (view.getId()) {
            case R.id.pai_item_manager:
                if (null != listener)
                    listener.onManager();
                break;
            case R.id.pai_item_copy:
                if (null != listener) {
                    listener.onCopy();
                }
                break;
            case R.id.pai_item_blacklist:
                if (null != listener)
                    listener.onBlacklist();
                break;
            case R.id.pai_item_delete:
                if (null != listener) {
                    listener.onDelete();
                }
                break;
            case R.id.pai_item_report:
                if (null != listener)
                    listener.onReport();
                break;
            case R.id.pai_item_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Each method is called once per tap on its row, and only when setOptions has stored a
     * non-null listener.
     */
    public interface PaiItemListener {
        void onManager();
        void onCopy();
        void onBlacklist();
        void onDelete();
        void onReport();
    }
}
