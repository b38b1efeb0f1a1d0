/*
 * One shared instance keeps at most one tip at a time: show removes any earlier tip, then adds a
 * new text view to the top activity's content frame, and dismiss detaches that view and clears the
 * field.
 */
package tip;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * A note at the top of the current page that tells what a permission is for, shown while the
 * system asks for it.
 */
public class PermissionTipHelper {
    public static final PermissionTipHelper INSTANCE = new PermissionTipHelper();

    private TextView tipView;

    private PermissionTipHelper() {
    }

    public void show(String purpose) {
        dismiss();
        Activity activity = ActivityUtils.getTopActivity();
        // With no top activity, the earlier tip is already gone and nothing new is shown.
        if (activity == null) {
            return;
        }
        // This is 12 dp converted to pixels, e.g. 36 at density 3.0.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tipView = new TextView(activity);
        tipView.setText("权限使用说明：用于" + purpose);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(Color.parseColor("#CC333333"));
        tipView.setPadding(pad, pad, pad, pad);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The tip is added last with top gravity, so it sits over the top edge of the page's own
        // content.
        content.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void dismiss() {
        if (tipView != null && tipView.getParent() != null) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
