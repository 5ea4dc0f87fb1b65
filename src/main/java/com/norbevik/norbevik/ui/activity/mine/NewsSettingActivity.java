/*
 * Shows three notification switches (message reception, vibration and sound) as on/off images and
 * keeps them consistent through three boolean flags that start false. Reception acts as a master
 * switch: turning it off also turns the other two off, and turning vibration or sound on also
 * turns reception on. Clicks arrive through onViewClicked, wired by the binding class, and the
 * flags live only in this activity instance.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class NewsSettingActivity extends BaseActivity  {

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.iv_reception_news_switch)
    ImageView ivReceptionNewsSwitch;
    @BindView(R.id.rl_reception_news)
    RelativeLayout rlReceptionNews;
    @BindView(R.id.iv_vibration_switch)
    ImageView ivVibrationSwitch;
    @BindView(R.id.rl_vibration)
    RelativeLayout rlVibration;
    @BindView(R.id.iv_sound_switch)
    ImageView ivSoundSwitch;
    @BindView(R.id.rl_sound)
    RelativeLayout rlSound;
    private boolean receptionNewsOn;    //接收消息开关
    private boolean vibrationOn;     //震动开关
    private boolean soundOn;      //声音开关

    /**
     * Only the three switch images are click targets; the surrounding row layouts are bound but
     * get no listener here.
     */
    @OnClick(value = {R.id.iv_reception_news_switch, R.id.iv_vibration_switch, R.id.iv_sound_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reception_news_switch:
                // Example: with all three on, tapping reception sets all three images to off and
                // clears every flag.
                if (receptionNewsOn) {
                    ivReceptionNewsSwitch.setImageResource(R.mipmap.off);
                    ivVibrationSwitch.setImageResource(R.mipmap.off);
                    ivSoundSwitch.setImageResource(R.mipmap.off);
                    receptionNewsOn = !receptionNewsOn;
                    vibrationOn = false;
                    soundOn = false;
                } else {
                    ivReceptionNewsSwitch.setImageResource(R.mipmap.on);
                    receptionNewsOn = !receptionNewsOn;
                }
                break;
            case R.id.iv_vibration_switch:
                // Turning vibration off leaves reception as it is; turning it on forces reception
                // on as well.
                if (vibrationOn) {
                    ivVibrationSwitch.setImageResource(R.mipmap.off);
                    vibrationOn = !vibrationOn;
                } else {
                    ivReceptionNewsSwitch.setImageResource(R.mipmap.on);
                    ivVibrationSwitch.setImageResource(R.mipmap.on);
                    vibrationOn = !vibrationOn;
                    receptionNewsOn = true;
                }
                break;
            case R.id.iv_sound_switch:
                // Same rule as vibration: sound on implies reception on, while sound off changes
                // nothing else.
                if (soundOn) {
                    ivSoundSwitch.setImageResource(R.mipmap.off);
                    soundOn = !soundOn;
                } else {
                    ivSoundSwitch.setImageResource(R.mipmap.on);
                    ivReceptionNewsSwitch.setImageResource(R.mipmap.on);
                    soundOn = !soundOn;
                    receptionNewsOn = true;
                }
                break;
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_news_setting;
    }

    @Override
    public void initView() {

        // Passes View.VISIBLE for the title's left image, then sets the title text and makes it
        // black.
        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText("消息设置");
        commonTitleView.setMiddleTextColor(this.getResources().getColor(R.color.black));

    }
}
