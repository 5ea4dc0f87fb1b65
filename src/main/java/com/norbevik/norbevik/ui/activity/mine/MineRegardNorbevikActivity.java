/*
 * Shows the about screen and, when its update button is pressed, an alert saying the app is
 * already at the newest version. initView reads the installed package's version code into a field,
 * and Butter Knife routes the button's click to onViewClicked.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class MineRegardNorbevikActivity extends BaseActivity {

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;

    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.tv_service_qq)
    TextView tvServiceQq;

    @BindView(R.id.tv_wx_hkmovie)
    TextView tvWxHkmovie;

    @BindView(R.id.tv_work_cycle)
    TextView tvWorkCycle;

    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;

    @BindView(R.id.bt_update)
    Button btUpdate;

    /**
     * Version code of the installed package, set in initView; it stays 0 if the lookup throws.
     */
    private int versionCode;

    @Override
    public int getLayout() {
        return R.layout.activity_regard_norbevik;
    }

    @Override
    public void initView() {
        try {
            // Looks up this app's own package with flags 0, which is enough to read versionCode.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup declares a checked exception, which is only printed here, so the screen
            // keeps working.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.bt_update)
    public void onViewClicked() {
        // Each press shows the same dialog, whatever versionCode holds.
        showUpToDateDialog();

    }

    private void showUpToDateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Says that the app is already the newest version.
        builder.setTitle("已经是最新版本");
        // The single positive button, "OK", just dismisses the dialog.
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
}
