/*
 * Shows a list of strings in a themed dialog and reports the tapped one through the application's
 * event bus. The constructors size the window and wire the click handler; showList then binds the
 * items, records the request code and shows the dialog. A tap posts an OptionSelectedEvent
 * carrying that code, the item text and its one-based position, then dismisses the dialog, so
 * listeners tell several lists apart by their code.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;

import event.OptionSelectedEvent;

public class ListChoiceDialog extends Dialog{

    public ListView listView;
    public Context context;
    public String[] items;
    public int requestCode;

    public ListChoiceDialog(Context context, int itemArrayResId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initList(context.getResources().getStringArray(itemArrayResId));
    }
    public ListChoiceDialog(Context context, String[] items) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initList(items);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * items must be non-null because its length picks the size: more than six entries get a fixed
     * 600 by 580 pixel box the list scrolls in, six or fewer a 600 pixel width with wrapped
     * height.
     */
    public final void initList(String[] items) {
        this.items = items;

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list, null);
        LinearLayout.LayoutParams layoutParams ;
        if (this.items.length > 6) {
            layoutParams = new LinearLayout.LayoutParams(600, 580);
        }else {
            layoutParams = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        setContentView(root, layoutParams);

        listView = (ListView) root.findViewById(R.id.lv_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = ListChoiceDialog.this.items[position];
                OptionSelectedEvent event = new OptionSelectedEvent();
                event.setRequestCode(requestCode);
                event.setSelectedItem(selectedItem);
                // Shifted to one-based: tapping the third row reports position 3.
                event.setPosition(position + 1);
                MyApplication.getBus().post(event);
                ListChoiceDialog.this.dismiss();
            }
        });

    }
    /**
     * 显示弹窗
     */
    public void showList(int requestCode) {
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(context, R.layout.item_content_detail, R.id.tv_content,
                        items);
        listView.setAdapter(adapter);
        // Stored before show, and the click handler reads the field at tap time, so the event
        // carries this call's code.
        this.requestCode = requestCode;
        show();
    }
}
