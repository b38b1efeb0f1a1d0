/*
 * Small toast-like dialog that shows who sent which gift and how many, placed at the left edge and
 * stacked by index. The caller sets the data and stack index with setDisplayData, then calls
 * showDialog. fillViews copies the data into the views, and configDialogWindow uses the index to
 * offset the window. The window is neither modal nor focusable, so the screen below stays usable
 * while it shows.
 */
package com.pelmevex.app89296.wedgit.dialog.gift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseDialog;
import com.pelmevex.app89296.entity.gift.GiftDisplayEntity;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.util.ImageLoader2;
import com.facebook.drawee.view.SimpleDraweeView;

public class GiftDisplayDialog extends BaseDialog {

    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.sdv_gift_cover)
    SimpleDraweeView sdvGiftCover;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;

    private GiftDisplayEntity displayEntity;
    /**
     * Position in the stack of toasts; 0 is the first row, at the vertical centre.
     */
    private int stackIndex = 0;

    @Override
    protected void initViews() {
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_toast;
    }

    /**
     * If no data was set, the views are left empty. The gift line is the send_gift string followed
     * by the gift name, and the count is shown with a × prefix; for example, 3 becomes ×3.
     */
    @Override
    protected void fillViews() {
        if(displayEntity != null) {
            ImageLoader2.loadImage(sdvAvatar, Uri.parse(displayEntity.getAvatar()));
            tvUserName.setText(displayEntity.getUserName());
            tvGiftName.setText(getString(R.string.send_gift) + displayEntity.getGiftName());
            sdvGiftCover.setImageURI(Uri.parse(displayEntity.getGiftCover()));
            tvGiftNum.setText("×" + displayEntity.getGiftCount());
        }
    }

    @Override
    protected void configDialogWindow(Dialog dialog) {
        // Assigning replaces all existing flags: touches outside pass to the window behind, and
        // the toast never takes focus.
        dialog.getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Placed 15dp in from the left. Below, index 2 sits 110dp (2 × 55dp) from the vertical
        // centre.
        dialog.getWindow().getAttributes().x = FileUtil.dp2px(getContext(), 15.0F);
        // Each stacked toast sits one row lower than the previous one
        dialog.getWindow().getAttributes().y = stackIndex * FileUtil.dp2px(getContext(), 55.0F);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_left_toast);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Must be called before showDialog, because fillViews and configDialogWindow read these values
     * when the dialog is built.
     */
    public void setDisplayData(GiftDisplayEntity display, int stackIndex) {
        this.displayEntity = display;
        this.stackIndex = stackIndex;
    }

    /**
     * Adds and commits only when the fragment is not already added, so a second call on a showing
     * toast does nothing.
     */
    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!isAdded()) {
            transaction.add(this, this.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the fragment with the same guarded removal as GiftDialog: nothing happens once
     * detached or when not added.
     */
    @Override
    public void dismiss() {
        if(getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if(isAdded()) {
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
