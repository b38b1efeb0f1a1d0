/*
 * Binds the eight views of ShareChatDialog from its inflated layout with ButterKnife and releases
 * them again on unbind. The dialog's listeners and onStart read these fields, so binding must come
 * first. findRequiredViewAsType throws when an id is missing or its view has another type, and
 * names the field from the description string. unbind sets each field back to null so the dialog
 * no longer holds the views.
 */
package com.pelmevex.app89296.wedgit.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelmevex.app89296.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShareChatDialog_ViewBinding implements Unbinder {
  private ShareChatDialog target;

  public ShareChatDialog_ViewBinding(ShareChatDialog target, View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smvAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'smvAvatar'", SimpleDraweeView.class);
    target.smvImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.smv_image, "field 'smvImage'", SimpleDraweeView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  



    @Override
  public void unbind() {
    ShareChatDialog target = this.target;
    // Allowed once per binding; a repeated call throws instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smvAvatar = null;
    target.smvImage = null;
    target.tvName = null;
    target.tvContent = null;
    target.etContent = null;
    target.tvCancel = null;
    target.tvSend = null;
  }
}
