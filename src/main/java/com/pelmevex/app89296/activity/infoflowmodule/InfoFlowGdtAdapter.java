package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.GdtAdEntity;

/**
 * Slot for a Tencent (GDT) ad. The ad SDK is not part of this build (plain stand-in): no ad ever
 * loads, so the slot shows no rows. position is the ad position key the SDK would be asked for.
 */
public class InfoFlowGdtAdapter extends InfoFlowSimpleAdapter<GdtAdEntity> {
    public String position;
    public int headTitlePos;
    public OnRemoveListener onRemoveListener;

    public InfoFlowGdtAdapter(Context context, GdtAdEntity entity, String position, int headTitlePos,
                              OnRemoveListener onRemoveListener) {
        super(context, entity, 501);
        this.position = position;
        this.headTitlePos = headTitlePos;
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
    }

    public interface OnRemoveListener {
        void onRemove(int position, int headTitlePos);
    }
}
