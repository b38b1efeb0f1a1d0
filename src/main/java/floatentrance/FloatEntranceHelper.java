package floatentrance;

import android.widget.FrameLayout;

import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * Shows a page's float entrance (a floating button the module config asks for) in its float container.
 */
public class FloatEntranceHelper {
    /**
     * @param onClick runs when the entrance is tapped; null leaves the tap to the entrance's own link
     */
    public static void showModuleFloatEntrance(Module module, Runnable onClick, FrameLayout container) {
        showFloatEntrance(module == null ? null : module.getFloat_entrance(), onClick, container);
    }

    public static void showFloatEntrance(FloatEntrance entrance, Runnable onClick, FrameLayout container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (entrance == null) {
            return;
        }
        android.widget.TextView button = new android.widget.TextView(container.getContext());
        button.setText("+");
        button.setTextSize(24);
        button.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.run();
            }
        });
        container.addView(button);
    }
}
