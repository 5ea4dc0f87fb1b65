/*
 * Decides what a launch shows before leaving for the login or main screen. When the "splash"
 * preference is empty, four guide images page through a ViewPager, and the countdown starts only
 * once the last page is selected. Otherwise a single image shows and the countdown starts at once.
 * The countdown sleeps on a pool thread and posts each new value to the UI thread. At zero it
 * routes the user unless the skip text was tapped first. Both routes write the "splash"
 * preference, so later launches take the single-image branch, and both open LoginActivity when the
 * stored token is empty, else MainActivity.
 */
package com.norbevik.norbevik.ui.activity.login;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.ui.MainActivity;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

/*
    开屏页面
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;//引导页viewpager
    @BindView(R.id.iv_splash)
    ImageView ivSplash;//展示单张启动页图片
    @BindView(R.id.tv_jumpover)
    TextView tvJumpover;//跳过、倒计时


    /**
     * Seconds left. It starts at 5, is decremented on the pool thread and is read by the UI-thread
     * label updates, so the label steps from 5 down to 0 over about five seconds.
     */
    private int countdown = 5;//倒计时
    private List<Integer> guideImages = new ArrayList<>();//  引导页图片集合
    /**
     * Set by the skip tap so that the routing step posted when the countdown reaches zero does
     * nothing. Both run on the UI thread, so a tap handled earlier is seen by that check.
     */
    private boolean skipClicked;//  是否点击跳过按钮
    /**
     * Keeps a second countdown thread from starting when the user swipes away from the last guide
     * page and selects it again.
     */
    private boolean countdownStarted;//  倒计时是否已启动


    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    /**
     * Chooses the branch from the "splash" preference; appending "" turns the stored object into a
     * String for the emptiness test. The page listener is added in both branches, but pages only
     * change when the guide pager is visible and has an adapter.
     */
    @Override
    public void initView() {
        // 判断是第一次进入APP
        if (TextUtils.isEmpty(SpUtils.get("splash", "") + "")) {// 第一次,展开引导页
            viewpager.setVisibility(View.VISIBLE);
            tvJumpover.setVisibility(View.GONE);
            ivSplash.setVisibility(View.GONE);

            // 准备要展示的图片
            guideImages.add(R.mipmap.guide1);
            guideImages.add(R.mipmap.guide2);
            guideImages.add(R.mipmap.guide3);
            guideImages.add(R.mipmap.guide4);

            //加载图片
            GuideAdapter guideAdapter = new GuideAdapter();
            // getCount follows guideImages, so the four entries above give four pages with indexes
            // 0 to 3.
            viewpager.setAdapter(guideAdapter);

        } else {//不是第一次,展示单张开屏页

            viewpager.setVisibility(View.GONE);
            tvJumpover.setVisibility(View.VISIBLE);
            ivSplash.setVisibility(View.VISIBLE);

            startCountdown();
        }

        // 初始化ViewPager的监听
        initPageListener();
    }


    /**
     * Shows the starting value first, so the opening second already has a label. On a
     * ThreadPoolManager thread, each tick sleeps one second, decrements countdown and posts the
     * new label. After the loop it posts the routing step.
     */
    private void startCountdown() {
        tvJumpover.setText("跳过(" + countdown + ")");//显示倒计时

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 执行倒计时
                while (countdown > 0) {
                    // 1 停止
                    try {
                        // An interrupt only prints the trace; the loop still decrements, so that
                        // tick lasts less than a second.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 2 递减
                    countdown--;
                    // 3 显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvJumpover.setText("跳过(" + countdown + ")");
                        }
                    });
                }

                // 回到主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Passed over when onViewClicked has already routed and finished, so the
                        // next screen is not started a second time.
                        if (!skipClicked) {
                            // 终于到主页面,标识,不是第一次进入APP
                            SpUtils.put("splash", "4931");

                            //判断是否登陆过？
                            if (TextUtils.isEmpty(SpUtils.get("token", "") + "")) {
                                //未登陆，跳转登陆页面
                                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                //已登陆，直接跳转主页
                                if (isLocationEnabled()) { // 开启
                                    // With location on, the stored "long_lati" value is cleared
                                    // before the main screen opens; with location off it is kept.
                                    SpUtils.put("long_lati", "");
                                }

                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            }

                            // 销毁线程池
                            ThreadPoolManager.getInstance().shutdown();
                        }
                    }
                });


            }
        });
    }

    /**
     * 监听页面是否加载到最后一个引导页
     */
    private void initPageListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the last of the four guide pages, so this test has to change along
                // with the number of images in guideImages.
                if (position == 3) {//当前界面为最后一个引导页，则显示按钮
                    tvJumpover.setVisibility(View.VISIBLE);
                    if (!countdownStarted) {
                        countdownStarted = true;
                        startCountdown();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 判断定位是否开启
     */
    public boolean isLocationEnabled() {
        // From API 19 the LOCATION_MODE setting is read: any mode except LOCATION_MODE_OFF counts
        // as enabled, and a missing setting counts as disabled. Older releases use the
        // LOCATION_PROVIDERS_ALLOWED string instead, where any non-empty value counts as enabled.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    return false;
                } else {
                    return true;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders)) {
                return false;
            } else {
                return true;
            }
        }
    }



    /**
     * Pages the guide images. Each page is a fresh ImageView, stretched by FIT_XY, added to the
     * container and returned as its own key. isViewFromObject matches that key by identity, and
     * destroyItem removes it.
     */
    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return guideImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(SplashActivity.this);
            imageView.setImageResource(guideImages.get(position));
            imageView.setSelected(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }





    /**
     * Routes the same way as the end of the countdown. skipClicked is set afterwards so that the
     * countdown's routing step, which runs later on the same UI thread, does nothing.
     */
    @OnClick(R.id.tv_jumpover) //点击跳过，跳过广告，进入主页面或登陆页面
    public void onViewClicked() {
        // 终于到主页面,标识,不是第一次进入APP
        SpUtils.put("splash", "4931");
        //判断是否登陆过？
        if (TextUtils.isEmpty(SpUtils.get("token", "") + "")) {
            //未登陆，跳转登陆页面
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        } else {
            //已登陆，直接跳转主页
            if (isLocationEnabled()) { // 开启
                SpUtils.put("long_lati", "");
            }

            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }

        skipClicked = true;

    }
}
