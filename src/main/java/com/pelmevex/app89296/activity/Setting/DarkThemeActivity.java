/*
 * Lets the user choose the app's night-mode setting and, once confirmed, restarts the main tab
 * screen with that choice. The screen starts from the mode returned by
 * DarkModeUtils.getNightMode(). Each tap on the follow-system toggle or on the day or night row
 * only updates pendingMode and redraws the controls through applyThemeMode, so nothing is applied
 * until the confirm button is pressed. That button compares pendingMode with currentMode. If they
 * differ, a two-button dialog asks before MainTabActivity is restarted with the new mode in its
 * intent.
 */
package com.pelmevex.app89296.activity.Setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.ToggleButton;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.DarkModeUtils;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class DarkThemeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    /**
     * Mode in effect when the screen opened, read once when the field is initialised. It is never
     * reassigned afterwards and is only used to tell whether the user's choice differs.
     */
    public int currentMode = DarkModeUtils.getNightMode();
    /**
     * Tick drawn at the right of the selected day or night row. Both rows share this one drawable,
     * so setting it on one row is always paired with clearing the other.
     */
    public Drawable checkIcon;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.btn_sure)
    Button btnSure;
    // -100 表示尚未选择; -1 跟随系统, 1 日间, 2 夜间
    public int pendingMode = -100;

    @BindView(R.id.tlb_follow_system)
    ToggleButton tlbFollowSystem;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    @BindView(R.id.tv_night)
    TextView tvNight;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dark_theme);
        ButterKnife.bind(this);
        setSlideBack();
        // The check icon is tinted with the main skin colour. Its bounds are set on the next line
        // because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws a drawable
        // with its existing bounds, which would otherwise be empty and leave the tick invisible.
        checkIcon = DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_private_check), getResources().getColor(R.color.qf_skin_color_main));
        checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
        // Draws the initial state from currentMode. pendingMode stays at its unset value until the
        // user touches a control.
        applyThemeMode(currentMode);
        toolbar.setContentInsetsAbsolute(0, 0);
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without asking in two cases: nothing was touched (pendingMode is still
                // -100), or the choice equals the current mode, e.g. the screen opened in night
                // mode and the night row was tapped.
                if (currentMode == pendingMode || pendingMode == -100) {
                    finish();
                } else {
                    Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    // Confirming passes the chosen mode to MainTabActivity under new_mode,
                    // together with restart=true. FLAG_ACTIVITY_CLEAR_TOP brings an existing
                    // instance of that activity to the top and removes the activities above it.
                    // This screen is also finished explicitly.
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(mContext, MainTabActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("restart", true);
                            intent.putExtra("new_mode", pendingMode);
                            startActivity(intent);
                            finish();
                        }
                    });
                    // Cancelling only closes the dialog. pendingMode keeps the user's choice, so a
                    // second press on confirm asks again.
                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.showInfo("新的设置需要重启app才能生效", "确定", "取消");
                }
            }
        });

        // Turning follow-system off falls back to day mode rather than restoring an earlier day or
        // night choice, so the day row then shows the tick.
        tlbFollowSystem.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    pendingMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                } else {
                    pendingMode = AppCompatDelegate.MODE_NIGHT_NO;
                }
                applyThemeMode(pendingMode);
            }
        });

        tvWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingMode = AppCompatDelegate.MODE_NIGHT_NO;
                applyThemeMode(pendingMode);
            }
        });

        tvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingMode = AppCompatDelegate.MODE_NIGHT_YES;
                applyThemeMode(pendingMode);
            }
        });

    }

    /**
     * Keeps the toggle and the day/night list consistent: the list is hidden while the system
     * setting is followed and shown otherwise.
     */
    public final void setFollowSystemUi(boolean on) {
        if (on) {
            tlbFollowSystem.setToggleOn();
            llChoose.setVisibility(View.GONE);
        } else {
            tlbFollowSystem.setToggleOff();
            llChoose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the controls for one mode value. Any value other than the three handled ones, such
     * as the unset -100, leaves the views untouched. Day and night each put the tick on their own
     * row and clear the other row, so only one row carries it.
     */
    public final void applyThemeMode(int mode) {
        switch (mode) {
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                setFollowSystemUi(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                setFollowSystemUi(false);
                tvWhite.setCompoundDrawables(null, null, checkIcon, null);
                tvNight.setCompoundDrawables(null, null, null, null);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                setFollowSystemUi(false);
                tvNight.setCompoundDrawables(null, null, checkIcon, null);
                tvWhite.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    @Override
    public void setAppTheme() {

    }
}
