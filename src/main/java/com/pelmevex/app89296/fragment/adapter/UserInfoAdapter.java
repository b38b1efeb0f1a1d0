/*
 * Shows one user's gender, birthday and level in a single row built from one user information
 * entity. getCount is fixed at one. getView inflates item_userinfo_data and fills three text views
 * from the entity. If filling them throws, it logs the error and makes sure a row is still
 * returned.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.my.ResultUserInformationEntity;
import com.wangjing.utilslibrary.StringUtil;

public class UserInfoAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public ResultUserInformationEntity.UserInformationEntity userInfo;

    public UserInfoAdapter(Context context, ResultUserInformationEntity.UserInformationEntity userInfo) {

        inflater = LayoutInflater.from(context);
        this.userInfo = userInfo;
    }

    @Override
    public int getCount() {
        // There is always exactly one row, whatever the entity holds.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The offered convertView is replaced by a fresh inflation on every call, so no state
            // from an earlier binding carries over.
            convertView = inflater.inflate(R.layout.item_userinfo_data, parent, false);
            TextView genderText = convertView.findViewById(R.id.tv_gender);
            TextView birthdayText = convertView.findViewById(R.id.tv_birthday);
            TextView levelText = convertView.findViewById(R.id.tv_level);
            // Gender 1 shows 男 (male) and 2 shows 女 (female); any other value shows 保密 (kept
            // private). The birthday shows 保密 when empty.
            if (userInfo.getGender() == 1) {
                genderText.setText("男");
            } else if (userInfo.getGender() == 2) {
                genderText.setText("女");
            } else {
                genderText.setText("保密");
            }
            String birthdayStr = userInfo.getBirthday();
            birthdayStr = StringUtil.isEmpty(birthdayStr) ? "保密" : birthdayStr;
            birthdayText.setText(birthdayStr);

            String levelStr = userInfo.getLevel();
            String levelNameStr = userInfo.getLevel_name();
            // Empty parts become empty strings before joining. For example, level "3" with no name
            // gives "3 " with a trailing space, and neither part gives a single space.
            levelStr = StringUtil.isEmpty(levelStr) ? "" : levelStr;
            levelNameStr = StringUtil.isEmpty(levelNameStr) ? "" : levelNameStr;
            levelText.setText(levelStr + " " + levelNameStr);
        } catch (Exception e) {
            e.printStackTrace();
            // If inflation itself failed, it is retried here. If the failure came later, the
            // partly filled row is returned as it is.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_userinfo_data, parent, false);
            }
        }
        return convertView;
    }
}
