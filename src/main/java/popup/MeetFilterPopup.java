/*
 * Lists the filter options in a full-width drop-down, but only for filter type 3: one text row per
 * entry of the meet_filter_status string array, with the row equal to selectedStatus in the
 * highlight colour. The constructor calls apply() at once, so initViews binds optionLayout before
 * either setter can run. setFilterType and setSelectedStatus each rebuild every row from scratch.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app89296.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The drop-down under the "my encounters" filter bar: one row per status of the filter type; a
 * tap hands the row's title and status to the callback.
 */
public class MeetFilterPopup extends BasePopup<MeetFilterPopup> {
    private final Function2<String, Integer, Unit> onSelected;
    private LinearLayout optionLayout;
    private int filterType;
    private int selectedStatus;

    public MeetFilterPopup(Context context, Function2<String, Integer, Unit> onSelected) {
        this.onSelected = onSelected;
        // The context must be set before apply(), because apply() inflates the layout with it.
        setContext(context);
        apply();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_meet_filter);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view, MeetFilterPopup popup) {
        optionLayout = view.findViewById(R.id.ll_options_meet_filter);
    }

    /** 3: the special-remind statuses (like time, last online). */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        showOptions();
    }

    public void setSelectedStatus(int status) {
        this.selectedStatus = status;
        showOptions();
    }

    private void showOptions() {
        optionLayout.removeAllViews();
        // Any other filter type leaves the list empty after the clear above.
        if (filterType != 3) {
            return;
        }
        String[] titles = optionLayout.getResources().getStringArray(R.array.meet_filter_status);
        // The status passed back is the row's array index: the second title gives status 1.
        for (int status = 0; status < titles.length; status++) {
            final String title = titles[status];
            final int value = status;
            TextView option = new TextView(optionLayout.getContext());
            option.setText(title);
            option.setPadding(40, 30, 40, 30);
            option.setTextColor(status == selectedStatus ? Color.parseColor("#FF6596") : Color.parseColor("#333333"));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row colours are not redrawn here; the new highlight appears only after
                    // the next setSelectedStatus or setFilterType call.
                    selectedStatus = value;
                    onSelected.invoke(title, value);
                }
            });
            optionLayout.addView(option);
        }
    }
}
