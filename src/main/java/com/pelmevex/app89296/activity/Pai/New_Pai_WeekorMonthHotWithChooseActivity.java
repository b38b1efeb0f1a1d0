/*
 * Picks a list mode for a single hosted fragment and shows it in fl_root. For a VIEW intent, the
 * mode comes from the link's type query parameter. Otherwise it comes from the type extra. Any
 * failure while reading it falls back to NEW_PAGE.
 */
package com.pelmevex.app89296.activity.Pai;

import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.Pai_WeekorMonthHotWithChooseFragment;
import com.pelmevex.app89296.util.StaticUtil;
import com.qianfanyun.base.base.BaseActivity;

public class New_Pai_WeekorMonthHotWithChooseActivity extends BaseActivity {
    public static final int NEW_PAGE = 0;
    public static final String TYPE = "type";

    public int chooseType;

    @Override
    public void setAppTheme() {

    }

    private void initView() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_pai__weekor_month_hot_with_choose);
        setSlideBack();
            try {
                if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
                    Uri newsUri = getIntent().getData();
                    if (newsUri != null) {
                        // "" + null gives the string "null" when the parameter is missing, so
                        // parseInt throws and the catch block resets chooseType to NEW_PAGE.
                        chooseType = Integer.parseInt("" + newsUri.getQueryParameter(TYPE));
                        // 链接中的 type 2 对应 1，type 3 对应 2，其余对应 0
                        if(chooseType == 2){
                            chooseType = 1;
                        }else if(chooseType == 3){
                            chooseType = 2;
                        }else {
                            chooseType = 0;
                        }
                    }
                } else {
                    // A launch with no extras makes getExtras() return null, and the catch turns
                    // the resulting exception into NEW_PAGE.
                    chooseType = getIntent().getExtras().getInt(TYPE, NEW_PAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                chooseType = NEW_PAGE;
            }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_root, Pai_WeekorMonthHotWithChooseFragment.newInstance(chooseType, StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.NEW_PAGE), "f1").commit();
    }

    @Override
    public void onBackPressed() {
        // Back simply closes this screen, with no route to the main screen.
        finish();
    }

    public final void onChooseChanged(int position, int oldPosition) {

    }
}
