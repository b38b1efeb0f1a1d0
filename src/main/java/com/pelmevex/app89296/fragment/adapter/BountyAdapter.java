/*
 * Fills each item_bounty row from one balance record, while BaseQuickAdapter manages the list
 * itself.
 */
package com.pelmevex.app89296.fragment.adapter;

import androidx.annotation.NonNull;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.my.MyAssetBalanceEntity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * The bounty panel's records: what each was, its amount, its date and the balance after it.
 */
public class BountyAdapter extends BaseQuickAdapter<MyAssetBalanceEntity.MyAssetBalanceData, BaseView> {

    public BountyAdapter(List<MyAssetBalanceEntity.MyAssetBalanceData> data) {
        super(R.layout.item_bounty, data);
    }

    @Override
    public void convert(@NonNull BaseView helper, MyAssetBalanceEntity.MyAssetBalanceData item) {
        // The four values are set exactly as the entity gives them, with no formatting or currency
        // added, so any sign or decimals come from the data.
        helper.setText(R.id.tv_bounty_title, item.getTitle());
        helper.setText(R.id.tv_bounty_amount, item.getAmount());
        helper.setText(R.id.tv_bounty_date, item.getDate());
        helper.setText(R.id.tv_bounty_balance, item.getBalance());
    }
}
