package floatentrance;

import android.content.Context;
import android.widget.FrameLayout;

import com.pelmevex.app89296.util.AppNavigator;
import com.qianfanyun.base.entity.FloatBtnEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowFloatButtonEntity;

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

    /** The entrance a page's ext float_btn asks for; null when it asks for none. */
    public static FloatEntrance parseFloatButton(FloatBtnEntity floatBtn, Context context) {
        if (floatBtn == null) {
            return null;
        }
        FloatEntrance entrance = new FloatEntrance();
        entrance.setLevel(floatBtn.getLevel());
        entrance.setDirect(floatBtn.getDirect());
        return entrance;
    }

    /** The entrance a float button module (type 2107) gives; null when its data could not be read. */
    public static FloatEntrance fromFloatButtonEntity(InfoFlowFloatButtonEntity floatButton, Context context) {
        if (floatButton == null) {
            return null;
        }
        FloatEntrance entrance = new FloatEntrance();
        entrance.setLevel(floatButton.getLevel());
        entrance.setDirect(floatButton.getDirect());
        return entrance;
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
            } else {
                AppNavigator.routeUrl(v.getContext(), entrance.getDirect(), false);
            }
        });
        container.addView(button);
    }
}
