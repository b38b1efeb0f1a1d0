/*
 * A dialog that lets the user pick one item from a list of option entities. The constructor copies
 * the option names into an array and builds the list view, so showAt can be called only after
 * that. showAt binds the names to the list, stores the position it is given and shows the dialog.
 * A tap on a row posts an OptionSelectedEvent on the application bus and closes the dialog.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import java.util.List;

public class OptionsDialog extends Dialog {

    public String[] optionNames;
    public Context context;
    public List<MakeFriendsData.OptionsEntity> options;
    public int selectedPosition;
    public ListView listView;

    public ListView getListView() {
        return listView;
    }

    public OptionsDialog(Context context, List<MakeFriendsData.OptionsEntity> options) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.options = options;
        optionNames = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            MakeFriendsData.OptionsEntity item = options.get(i);
            optionNames[i] = item.getName();
        }
        initView();

    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list, null);
        LinearLayout.LayoutParams lp = null;
        // With more than six options, the list gets a fixed height of 580 px and scrolls; with six
        // or fewer, it wraps its content. In both cases the width is 600 px.
        if (options.size() > 6) {
            lp = new LinearLayout.LayoutParams(600, 580);
        } else {
            lp = new LinearLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        lp.gravity = Gravity.CENTER_HORIZONTAL;
        setContentView(view, lp);
        listView = (ListView) view.findViewById(R.id.lv_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MakeFriendsData.OptionsEntity option = options.get(position);
                OptionEvents.OptionSelectedEvent event = new OptionEvents.OptionSelectedEvent();
                // The event carries the position passed to showAt, while the name and value come
                // from the tapped row.
                event.setPosition(selectedPosition);
                event.setName(option.getName());
                event.setValue(Integer.valueOf(option.getVal()));
                MyApplication.getBus().post(event);
                dismiss();
            }
        });

    }

    public void showAt(int pos) {
        // A new adapter is built on each call from the names cached in the constructor, so options
        // added later do not appear.
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.item_content_detail, R.id.tv_content, optionNames);
        listView.setAdapter(adapter);
        selectedPosition = pos;
        show();

    }


}
