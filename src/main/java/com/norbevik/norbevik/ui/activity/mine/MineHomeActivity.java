/*
 * Shows a member's profile page, either another member's or the viewer's own, through a chain of
 * presenter requests in which each view callback starts the next. The chain runs blacklist, then
 * user centre with the device location, then skill list, skill details, skill comments and finally
 * gifts, whose arrival closes the loading dialog shown in initView. Skills sit two per page in a
 * ViewPager, and page changes and left or right taps each reload the details of the chosen skill.
 * Popups cover the photo album (with saving on a pool thread and a Handler back to the UI), the
 * more menu, sharing to WeChat or QQ, and gift sending, which first needs the diamond balance. A
 * MediaPlayer plays the skill's voice clip while a background thread counts the shown duration
 * down once per second.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.AlbumPagerAdapter;
import com.norbevik.norbevik.adapter.GiftListAdapter;
import com.norbevik.norbevik.adapter.SkillIntroduceAdapter;
import com.norbevik.norbevik.adapter.SkillListAdapter;
import com.norbevik.norbevik.adapter.SkillPictureAdapter;
import com.norbevik.norbevik.adapter.UserEvaluateAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.BlacklistBean;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.bean.GiftListBean;
import com.norbevik.norbevik.bean.SkillCommentListBean;
import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.bean.UserCentreSkillDetailsBean;
import com.norbevik.norbevik.bean.UserCentreSkillListBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.presenter2.UserCentrePresenter;
import com.norbevik.norbevik.presenter.impl.UserCentrePresenterImpl;
import com.norbevik.norbevik.ui.activity.find.UserDynamicActivity;
import com.norbevik.norbevik.ui.activity.mine.view.MineHomeView;
import com.norbevik.norbevik.ui.custom.CircleImageView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.CustomViewPager;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.LocationHelper;
import com.norbevik.norbevik.utlis.SpUtils;
import com.norbevik.norbevik.utlis.ThreadPoolManager;
import com.norbevik.norbevik.utlis.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.rong.imkit.RongIM;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the MineHomeView that UserCentrePresenterImpl reports to, and as the click target for
 * the skill list adapter's left and right entries and the skill picture adapter's items.
 */
public class MineHomeActivity extends BaseActivity implements SkillListAdapter.OnLeftClickListener, SkillListAdapter.OnRightClickListener, SkillPictureAdapter.SkillPictureItemClickListener, MineHomeView {

    @BindView(R.id.ll_receive_order)
    LinearLayout llReceiveOrder;
    @BindView(R.id.bt_down_order)
    Button btDownOrder;
    @BindView(R.id.rv_skill_introduce)
    RecyclerView rvSkillIntroduce;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.rv_user_evaluate)
    RecyclerView rvUserEvaluate;
    @BindView(R.id.ll_skill_correlation)
    LinearLayout llSkillCorrelation;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.iv_picture_bac)
    ImageView ivPictureBac;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_charm)
    TextView tvCharm;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_interest)
    TextView tvInterest;
    @BindView(R.id.tv_evaluate_number)
    TextView tvEvaluateNumber;
    @BindView(R.id.tv_receive_order_number)
    TextView tvReceiveOrderNumber;
    @BindView(R.id.bt_gift)
    Button btGift;
    @BindView(R.id.rl_bottom_content)
    RelativeLayout rlBottomContent;
    @BindView(R.id.tv_recording_duration)
    TextView tvRecordingDuration;
    @BindView(R.id.tv_chitchat)
    TextView tvChitchat;
    @BindView(R.id.rv_skill_picture)
    RecyclerView rvSkillPicture;
    @BindView(R.id.vp_skill_list)
    CustomViewPager vpSkillList;
    @BindView(R.id.ll_play_recording)
    LinearLayout llPlayRecording;
    @BindView(R.id.ll_skill_content1)
    LinearLayout llSkillContent1;
    @BindView(R.id.left)
    View left;
    @BindView(R.id.right)
    View right;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.iv_1star)
    ImageView iv1star;
    @BindView(R.id.iv_2star)
    ImageView iv2star;
    @BindView(R.id.iv_3star)
    ImageView iv3star;
    @BindView(R.id.iv_4star)
    ImageView iv4star;
    @BindView(R.id.iv_5star)
    ImageView iv5star;
    @BindView(R.id.ll_starlevel_evaluate)
    LinearLayout llStarlevelEvaluate;

    /**
     * Id of the member whose profile is shown, read from the launching intent; it is compared with
     * the stored "userid" to tell the viewer's own page apart.
     */
    private String memberId;
    private UserCentrePresenter presenter;
    /**
     * Id of the skill currently selected; it is sent with the details, comments and order
     * requests, so each selection path must set it before calling loadSkillDetails.
     */
    private String memberTechId;
    /**
     * Full length of the voice clip in whole seconds, kept so the duration label can be restored
     * after a countdown.
     */
    private int recordingSeconds;
    /**
     * Kept as a field so onGiftSent can close the gift popup after the presenter reports success.
     */
    private PopupWindow giftPopup;
    private Tencent tencentApi;
    private boolean recordingToggle = true;
    /**
     * True while a countdown may run; the timer thread sets it false on finishing and back to true
     * afterwards.
     */
    private boolean recordingRunning = true;
    private MediaPlayer mediaPlayer;
    /**
     * Filled by showGifts and handed to the grid adapter; the grid's click handler indexes into
     * the same list.
     */
    private List<GiftListBean.ResultBean> giftList;
    /**
     * Shown in initView and dismissed at whichever point the load chain ends: no location, no
     * skills, or gifts received.
     */
    private com.roger.gifloadinglibrary.GifLoadingView loadingDialog;
    /**
     * Relative picture names of the current skill; the same list instance backs the picture strip
     * and the album popup, so clearing it in showSkillDetail changes both.
     */
    private List<String> pictureUrls = new ArrayList<>();
    /**
     * giftId, giftCount and giftDiamond describe the current gift choice; btGift sends only when
     * count times unit price fits the balance.
     */
    String giftId;
    int giftCount;
    /**
     * Diamond balance as text from the account response; it is parsed with Integer.parseInt when a
     * gift is sent.
     */
    private String diamondBalance;
    int giftDiamond;
    /**
     * Grid position highlighted in the gift popup, or -1 before any tap; reset each time the popup
     * opens.
     */
    int selectedGiftIndex;
    private IWXAPI wxApi;
    /**
     * progressDialog, saveMessage and downloadedBitmap pass results from the save worker thread to
     * saveHandler on the UI thread.
     */
    ProgressDialog progressDialog;
    String saveMessage;
    Bitmap downloadedBitmap;
    /**
     * Position of the gift last tapped; unlike selectedGiftIndex it is not reset when the popup
     * reopens, so tapping the same gift again keeps counting up from the previous giftCount.
     */
    int lastGiftIndex;
    /**
     * Skills two per pager page: page p holds entries 2p (left) and 2p+1 (right).
     */
    private List<UserCentreSkillListBean.ResultBean> skillList;
    /**
     * Pager page last reported by onPageScrolled; the left and right taps use it to pick the
     * entry.
     */
    private int currentSkillPage;
    /**
     * Optional skill id from the intent that says which skill to preselect; initialSkillIndex
     * holds its found position.
     */
    private String initialTechId;
    private int initialSkillIndex;
    private List<BlacklistBean.ResultBean> blacklist;
    private LocationHelper locationHelper;
    /**
     * Set only around the programmatic setCurrentItem in showUserSkills so onPageSelected does not
     * load the page's left skill over the preselected one.
     */
    private boolean settingInitialPage;
    /**
     * Created during construction on the main thread, so handleMessage runs there and can touch
     * the dialog and show a toast for the worker's result.
     */
    Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            ToastUtils.show(saveMessage);
        }
    };

    /**
     * Opens a full-width popup pager over pictureUrls starting at the tapped position, dims the
     * activity window to half alpha until dismissed, and offers saving the shown picture.
     */
    private void showAlbumPopup(int position) {
        // The anonymous listeners below need an effectively final snapshot, so the names are
        // copied into an array.
        String[] photoUrls = new String[pictureUrls.size()];
        for (int i = 0; i < pictureUrls.size(); i++) {
            photoUrls[i] = pictureUrls.get(i);
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_album, null);
        ViewPager viewPager = popupView.findViewById(R.id.viewpager);
        TextView tvPage = popupView.findViewById(R.id.tv_album_count);
        Button btPreserve = popupView.findViewById(R.id.bt_preserve);
        viewPager.setAdapter(new AlbumPagerAdapter(this, photoUrls));
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popupView);
        View view = LayoutInflater.from(this).inflate(R.layout.frgment_find, null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        // Labels are 1-based: position 0 of 4 pictures shows "1 / 4".
        tvPage.setText(position + 1 + " / " + photoUrls.length);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPage.setText(position + 1 + " / " + photoUrls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btPreserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The indeterminate dialog stays up until saveHandler dismisses it, which happens
                // on every path of the worker below.
                progressDialog = ProgressDialog.show(MineHomeActivity.this, "保存图片", "图片正在保存中，请稍等...", true);

                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The base comes from the "norbevik.media" system property when set,
                            // otherwise the image host; the picture currently shown in the pager
                            // is the one saved.
                            String path = System.getProperty("norbevik.media", "http://img.skillapp.example/") + photoUrls[viewPager.getCurrentItem()];
                            byte[] data = downloadBytes(path);
                            if (data != null) {
                                downloadedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            } else {
                                // When the download returns no data, nothing is saved.
                                saveMessage = "图片保存失败!";
                                saveHandler.sendMessage(saveHandler.obtainMessage());
                                return;
                            }
                            try {
                                // An IOException from writing is reported as a save failure, while
                                // any other exception, including a failed connection, falls to the
                                // outer catch and reports no network.
                                saveBitmapToAlbum(downloadedBitmap);
                                saveMessage = "图片保存成功！";
                            } catch (IOException e) {
                                saveMessage = "图片保存失败！";
                                e.printStackTrace();
                            }
                            saveHandler.sendMessage(saveHandler.obtainMessage());
                        } catch (Exception e) {
                            saveMessage = "无法链接网络！";
                            saveHandler.sendMessage(saveHandler.obtainMessage());
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the media scanner to index the given file so it appears in the gallery.
     */
    private void scanMediaFile(Uri photouri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(photouri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns the named folder under external storage, creating it if needed; if storage is not
     * mounted or the folder cannot be made, the app's cache directory is used instead.
     */
    public File getPhotoDir(String picName) {
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(Environment.getExternalStorageDirectory(), picName);
        }
        if (file == null || (!file.exists() && !file.mkdirs())) {
            return getCacheDir();
        }
        return file;
    }

    /**
     * Reads the stream to its end in 1 KB chunks and closes both the stream and the buffer before
     * returning all bytes; an empty stream gives an empty array.
     */
    public static byte[] readStreamBytes(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // 字节数组缓冲区，1024 个字节
        byte[] buffer = new byte[1024];
        // 定义一个变量用于接收   读取到的内容   的   长度
        int len = -1;
        // 循环读取
        while ((len = inputStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        bout.close();
        inputStream.close();
        return bout.toByteArray();
    }

    /**
     * Wires the title bar's right button to the more menu and keeps skill selection in step with
     * pager paging.
     */
    private void initListeners() {
        commonTitleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });
        vpSkillList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Records the page being scrolled from; onSkillListLeftClickListener and
                // onSkillListRightClickListener read it.
                currentSkillPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Skipped while showUserSkills sets the start page, because setCurrentItem can
                // report the selection immediately and would reload the wrong skill.
                if (settingInitialPage) return;
                // A new page always selects its left entry: page 1 selects skillList index 2, and
                // the skill content is hidden until showSkillDetail shows it again.
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.INVISIBLE);
                memberTechId = skillList.get(position * 2).getMemberTechId();
                llSkillContent1.setVisibility(View.GONE);
                presenter.loadSkillDetails("{\"memberTechId\":\"" + memberTechId + "\"}");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Starts the load chain; showBlacklist continues it once the blacklist arrives.
     */
    private void loadUserInfo() {
        presenter.loadBlacklist();
    }

    /**
     * 弹出 更多 菜单
     */
    private void showMoreMenu() {
        // Popup with blacklist, report and cancel actions, dropped below the title bar.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_user_centre, null);
        TextView tvBlacklist = popupView.findViewById(R.id.tv_blacklist);
        TextView tvInform = popupView.findViewById(R.id.tv_inform);
        TextView tvCancel = popupView.findViewById(R.id.tv_cancel);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int[] location = new int[2];
        commonTitleView.getLocationOnScreen(location);
        // The showAsDropDown overload with a gravity argument exists from KitKat on, so on older
        // systems the menu is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(commonTitleView, 0, 0,5);
        }
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        tvBlacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation dialog; only the positive button sends addToBlacklist with this
                // member's id, and either button closes the menu popup too.
                AlertDialog.Builder dialog = new AlertDialog.Builder(MineHomeActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage("您确认要把该用户加入黑名单？");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        popupWindow.dismiss();
                        presenter.addToBlacklist("{\"black_member_id\":\"" + memberId + "\"}");
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        popupWindow.dismiss();
                    }
                });
                dialog.show();
            }
        });
        tvInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the feedback screen with this member's id so the report refers to them.
                startActivity(new Intent(MineHomeActivity.this, OpinionFeedbackActivity.class).putExtra("memberId", memberId));
                popupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 显示个人中心底部分享的部分
     */
    private void showShareMenu() {
        // Bottom share sheet with WeChat chat, WeChat moments, QQ and Qzone targets, all pointing
        // at the same landing page; the window is dimmed until it closes.
        View popupView = LayoutInflater.from(MineHomeActivity.this).inflate(
                R.layout.popupwindow_share, null);
        LinearLayout llWx = popupView.findViewById(R.id.ll_wx);
        LinearLayout llWXFriend = popupView.findViewById(R.id.ll_wx_friend);
        LinearLayout llQQ = popupView.findViewById(R.id.ll_qq);
        LinearLayout llQQSpace = popupView.findViewById(R.id.ll_qq_space);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view1 = LayoutInflater.from(MineHomeActivity.this).inflate(
                R.layout.activity_perfection_info, null);
        popupWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs the WeChat app on the device, so without it only a prompt is
                // shown.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信应用");
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://m.skillapp.example/#/index";

                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "能赚钱得技能共享平台";
                    msg.description = "我在星桃上找到这位技能达人，真心不错，快来体验吧！";

                    // The app logo becomes the PNG thumbnail; it is recycled once compressed
                    // because only the bytes are kept.
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    thumb.recycle();
                    msg.thumbData = baos.toByteArray();
                    try {
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction id that marks
                    // this request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // WXSceneSession sends to a chat; the moments handler below sends the same
                    // page with WXSceneTimeline and no thumbnail.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                }
            }
        });
        llWXFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信应用");
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://m.skillapp.example/#/index";

                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "能赚钱得技能共享平台";
                    msg.description = "我在星桃上找到这位技能达人，真心不错，快来体验吧！";
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    wxApi.sendReq(req);
                }
            }
        });
        llQQSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                // req_type 1 is the QQ SDK's default link-and-image share; the logo bytes go in
                // the "imageUrl" key.
                params.putInt("req_type", 1);
                params.putString("title", "能赚钱得技能共享平台");
                params.putString("summary", "我在星桃上找到这位技能达人，真心不错，快来体验吧！");
                params.putString("targetUrl", "https://m.skillapp.example/#/index");
                params.putString("appName", "星桃");
                Bitmap shareImg = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);
                ByteArrayOutputStream qzoneShareBytes = new ByteArrayOutputStream();
                shareImg.compress(Bitmap.CompressFormat.PNG, 100, qzoneShareBytes);
                shareImg.recycle();
                params.putByteArray("imageUrl", qzoneShareBytes.toByteArray());
                // 分享后自动打开 QQ 空间
                params.putInt("cflag", 1);
                // ShareListener reports the outcome, which reaches it through onActivityResult
                // forwarding to Tencent.onActivityResultData.
                tencentApi.shareToQQ(MineHomeActivity.this, params, new ShareListener());
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same share as for Qzone, without the cflag, so QQ itself stays the target.
                Bundle params1 = new Bundle();
                params1.putInt("req_type", 1);
                params1.putString("title", "能赚钱得技能共享平台");
                params1.putString("summary", "我在星桃上找到这位技能达人，真心不错，快来体验吧！");
                params1.putString("targetUrl", "https://m.skillapp.example/#/index");
                params1.putString("appName", "星桃");
                Bitmap shareImg1 = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);
                ByteArrayOutputStream ByteStream = new ByteArrayOutputStream();
                shareImg1.compress(Bitmap.CompressFormat.PNG, 100, ByteStream);
                shareImg1.recycle();
                params1.putByteArray("imageUrl", ByteStream.toByteArray());
                tencentApi.shareToQQ(MineHomeActivity.this, params1, new ShareListener());
            }
        });

    }

    /**
     * 播放录音时的倒计时秒数
     */

    private int countdownSeconds;

    /**
     * Counts the clip length down on a pool thread, updating the label once per second, then puts
     * back the full length.
     */
    private void startRecordingTimer() {
        // Parses the seconds out of the label, e.g. "00:00:07''" splits to "07''", then to "07",
        // giving 7; only the seconds part is read.
        countdownSeconds = Integer.parseInt(tvRecordingDuration.getText().toString().split(":")[2].split("'")[0]);
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (recordingRunning) {
                    while (countdownSeconds > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        countdownSeconds--;
                        if (MineHomeActivity.this != null) {
                            MineHomeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Seconds under 10 get a leading zero, so 7 shows as
                                    // "00:00:07''".
                                    tvRecordingDuration.setText("00:00:" + (countdownSeconds < 10 ? "0" + countdownSeconds : countdownSeconds) + "''");
                                }
                            });
                        }
                    }
                    // Reached when the countdown hits zero; the label is then restored from
                    // recordingSeconds and the flag set back so the next play can count again.
                    recordingRunning = false;
                }
                if (MineHomeActivity.this != null) {
                    MineHomeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvRecordingDuration.setText("00:00:" + (recordingSeconds < 10 ? "0" + recordingSeconds : recordingSeconds) + "''");
                        }
                    });
                }
                recordingRunning = true;
                ThreadPoolManager.getInstance().shutdown();
            }
        });
    }

    /**
     * 弹出 gift 框
     */
    private void showGiftPopup() {
        // No gift is highlighted when the popup opens; the grid starts unselected.
        selectedGiftIndex = -1;
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_gift_list, null);
        Button btGift = popupView.findViewById(R.id.bt_gift);
        Button btRecharge = popupView.findViewById(R.id.bt_recharge);
        ImageView ivReduce = popupView.findViewById(R.id.iv_reduce);
        ImageView ivAugment = popupView.findViewById(R.id.iv_augment);
        GridView gridView = popupView.findViewById(R.id.gridView);
        final EditText etGiftNumber = popupView.findViewById(R.id.et_gift_number);
        TextView tvDiamond = popupView.findViewById(R.id.tv_diamond);
        GiftListAdapter giftListAdapter = new GiftListAdapter(this, giftList);
        gridView.setAdapter(giftListAdapter);
        // Balance fetched just before by showAccountBalance, shown in diamonds.
        tvDiamond.setText(diamondBalance + "钻");
        giftPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_perfection_info, null);
        giftPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        giftPopup.setFocusable(true);
        giftPopup.setTouchable(true);
        giftPopup.setOutsideTouchable(true);
        giftPopup.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = MineHomeActivity.this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        MineHomeActivity.this.getWindow().setAttributes(lp);
        giftPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                MineHomeActivity.this.getWindow().setAttributes(lp);
            }
        });

        etGiftNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-applies the highlight to the selected cell before the amount changes;
                // getChildAt can return null for a cell that is not laid out.
                if (selectedGiftIndex != -1) {
                    View view1 = gridView.getChildAt(selectedGiftIndex);
                    if (view1 != null) {
                        view1.setBackgroundResource(R.drawable.gift_select_shape);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String number = charSequence.toString();
                if (!TextUtils.isEmpty(charSequence)) {
                    // Empty text is allowed, but any value starting with 0, such as "0" or "05",
                    // clears the field with a prompt, so a count of zero cannot stay.
                    if (number.matches("^0\\d{0,}")) {
                        ToastUtils.show("请输入礼物数量");
                        etGiftNumber.setText("");
                    } else if (Integer.parseInt(number) > 99) {
                        giftCount = 99;
                        etGiftNumber.setText("99");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    String s = editable.toString();
                    // giftCount follows every non-empty edit, including those made by the buttons
                    // and grid taps.
                    giftCount = Integer.parseInt(s);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view2, int position, long l) {
                selectedGiftIndex = position;

                // Walks the visible cells, highlighting the tapped one and clearing the others;
                // clearing needs setBackground, which exists from Jelly Bean on.
                final int count = adapterView.getCount();
                for (int i = 0; i < count; i++) {
                    View view1 = adapterView.getChildAt(i);
                    if (view1 != null) {
                        if (i == position) {
                            view1.setBackgroundResource(R.drawable.gift_select_shape);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            view1.setBackground(null);
                    }
                }

                // Tapping the same gift again adds one, up to 99. Tapping a new gift sets the
                // field and giftCount to 1.
                if (lastGiftIndex == position) {
                    if (giftCount == 99)
                        etGiftNumber.setText("99");
                    else {
                        giftCount++;
                        etGiftNumber.setText(giftCount + "");
                    }
                } else {
                    lastGiftIndex = position;
                    etGiftNumber.setText("1");
                    giftCount = 1;
                }
                // Id and unit price of the tapped gift are taken from the list backing the grid.
                giftId = giftList.get(position).getGiftId();
                giftDiamond = giftList.get(position).getDiamond();
            }
        });

        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = etGiftNumber.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    // Steps down by one but never below "0"; the watcher then clears a "0" and
                    // prompts, so reducing from 1 empties the field.
                    etGiftNumber.setText(Integer.parseInt(number) - 1 <= 0 ? "0" : (Integer.parseInt(number) - 1) + "");
                }
            }
        });
        ivAugment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = etGiftNumber.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    // Steps up by one; going from 99 to 100 is clamped back to 99 by the watcher.
                    etGiftNumber.setText((Integer.parseInt(number) + 1) + "");
                }
            }
        });
        btGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Total cost must fit the balance: 3 gifts at 10 diamonds cost 30, which passes
                // with 50 and fails with 20.
                if ((giftCount * giftDiamond) <= Integer.parseInt(diamondBalance)) {
                    final String number = etGiftNumber.getText().toString();
                    // The request uses the field's text as the amount, and needs a non-zero amount
                    // and a chosen gift id; orderCode is sent empty.
                    if (!TextUtils.isEmpty(number) && !"0".equals(number) && !TextUtils.isEmpty(giftId)) {
                        String body = "{\"giftId\":\"" + giftId + "\", \"giftNum\":\"" + number + "\", \"orderCode\":\"\", \"toMemberId\":\"" + memberId + "\"}";
                        presenter.sendGift(body);
                    } else {
                        ToastUtils.show("请选择打赏礼物");
                    }
                } else {
                    MineHomeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("钻石数量不够，请充值");
                        }
                    });
                }
            }
        });
        btRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recharge opens in diamond mode; the popup stays open behind it.
                startActivity(new Intent(MineHomeActivity.this, RechargeActivity.class).putExtra("type", "diamond"));
            }
        });
    }


    /**
     * Turns QQ share callbacks into toasts for cancel, error and success.
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtils.show("分享取消");
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.show("分享出错，code:" + error);
        }

        @Override
        public void onComplete(Object obj) {
            ToastUtils.show("分享成功");
        }

    }

    /**
     * Called after a successful gift request; closes the popup opened by showGiftPopup.
     */
    @Override
    public void onGiftSent() {
        ToastUtils.show("对方已收到您的打赏");
        giftPopup.dismiss();
    }

    /**
     * Writes the bitmap as an 80-quality JPEG into a new time-named file, then asks the media
     * scanner to index it so it shows in the gallery.
     */
    public void saveBitmapToAlbum(Bitmap bitmap) throws IOException {
        // Files are named to the second, so two saves in the same second write the same file.
        File photoFile = createPhotoFile();
        scanMediaFile(Uri.fromFile(photoFile));
        FileOutputStream foStream = new FileOutputStream(photoFile);
        BufferedOutputStream bos = new BufferedOutputStream(foStream);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        //最后通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scannerIntent.setData(Uri.fromFile(photoFile));
        this.sendBroadcast(scannerIntent);
    }

    /**
     * Tap on a skill picture; the position indexes the same pictureUrls list the album pager
     * shows.
     */
    @Override
    public void onItemClick5(View view, int position) {
        showAlbumPopup(position);
    }

    /**
     * Reply to the balance request made by the gift button; the popup opens only once the balance
     * is known.
     */
    @Override
    public void showAccountBalance(AccountBalanceBean.ResultBean data) {
        diamondBalance = data.getDiamond();
        showGiftPopup();
    }

    /**
     * Reply to createOrder; the order data is passed on to the order screen.
     */
    @Override
    public void showOrder(CreateOrderBean.ResultBean data) {
        startActivity(new Intent(MineHomeActivity.this, DownOrderActivity.class).putExtra("data", data));
    }

    /**
     * Fills the rating area from the comments reply, then asks for gifts, the last step of the
     * load chain.
     */
    @Override
    public void showSkillComments(SkillCommentListBean.ResultBeanX data) {
        llStarlevelEvaluate.setVisibility(View.VISIBLE);
        tvEvaluate.setVisibility(View.VISIBLE);
        tvEvaluate.setText("评价(" + data.getTotalResult() + ")");
        double zongheStar = data.getResult().getZongheStar();
        // Stars fill by rounding the score up: 0 gives none, 2.5 gives three, 4.1 gives five; a
        // score above 5 leaves the stars unchanged.
        if (zongheStar == 0.0) {
            iv1star.setImageResource(R.mipmap.xingxing_hui);
            iv2star.setImageResource(R.mipmap.xingxing_hui);
            iv3star.setImageResource(R.mipmap.xingxing_hui);
            iv4star.setImageResource(R.mipmap.xingxing_hui);
            iv5star.setImageResource(R.mipmap.xingxing_hui);
        } else if (zongheStar <= 1.0) {
            iv1star.setImageResource(R.mipmap.xingxing_huang);
            iv2star.setImageResource(R.mipmap.xingxing_hui);
            iv3star.setImageResource(R.mipmap.xingxing_hui);
            iv4star.setImageResource(R.mipmap.xingxing_hui);
            iv5star.setImageResource(R.mipmap.xingxing_hui);
        } else if (zongheStar <= 2.0) {
            iv1star.setImageResource(R.mipmap.xingxing_huang);
            iv2star.setImageResource(R.mipmap.xingxing_huang);
            iv3star.setImageResource(R.mipmap.xingxing_hui);
            iv4star.setImageResource(R.mipmap.xingxing_hui);
            iv5star.setImageResource(R.mipmap.xingxing_hui);
        } else if (zongheStar <= 3.0) {
            iv1star.setImageResource(R.mipmap.xingxing_huang);
            iv2star.setImageResource(R.mipmap.xingxing_huang);
            iv3star.setImageResource(R.mipmap.xingxing_huang);
            iv4star.setImageResource(R.mipmap.xingxing_hui);
            iv5star.setImageResource(R.mipmap.xingxing_hui);
        } else if (zongheStar <= 4.0) {
            iv1star.setImageResource(R.mipmap.xingxing_huang);
            iv2star.setImageResource(R.mipmap.xingxing_huang);
            iv3star.setImageResource(R.mipmap.xingxing_huang);
            iv4star.setImageResource(R.mipmap.xingxing_huang);
            iv5star.setImageResource(R.mipmap.xingxing_hui);
        } else if (zongheStar <= 5.0) {
            iv1star.setImageResource(R.mipmap.xingxing_huang);
            iv2star.setImageResource(R.mipmap.xingxing_huang);
            iv3star.setImageResource(R.mipmap.xingxing_huang);
            iv4star.setImageResource(R.mipmap.xingxing_huang);
            iv5star.setImageResource(R.mipmap.xingxing_huang);
        }
        rvUserEvaluate.setLayoutManager(new LinearLayoutManager(this));
        UserEvaluateAdapter adapter = new UserEvaluateAdapter(this, data.getResult().getRatingList());
        rvUserEvaluate.setAdapter(adapter);
        // showGifts answers this request and closes the loading dialog.
        presenter.loadGifts();
    }


    @Override
    public void showUserInfo(UserCentreBean.ResultBean data) {
        // The avatar and the blurred background both load the same head image from the image host,
        // each with its own placeholder.
        ApiClient.loadImage("http://img.skillapp.example/" + data.getHeadUrl(), ivIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
        ApiClient.loadImage("http://img.skillapp.example/" + data.getHeadUrl(), ivPictureBac, R.mipmap.portrait_background, R.mipmap.portrait_background);
        tvNickname.setText(data.getNickName());
        tvCharm.setText(data.getCharm() + "");
        tvConstellation.setText(data.getXingzuo());
        // Sex "1" shows the male icon, "2" the female icon, and anything else hides the icon.
        if ("1".equals(data.getSex())) {
            ivGender.setImageResource(R.mipmap.man);
        } else if ("2".equals(data.getSex())) {
            ivGender.setImageResource(R.mipmap.female);
        } else {
            ivGender.setVisibility(View.GONE);
        }
        tvAge.setText(data.getAge());
        if (data.getMemberAddr() != null && !("").equals(data.getMemberAddr())) {
            // The first two comma-separated parts are joined, e.g. "Hubei,Wuhan" shows
            // "HubeiWuhan"; a single part is shown as it is.
            String[] addrParts = data.getMemberAddr().split(",", -1);
            tvSite.setText(addrParts.length > 1 ? addrParts[0] + addrParts[1] : addrParts[0]);
            tvSite.setVisibility(View.VISIBLE);
        } else {
            tvSite.setVisibility(View.GONE);
        }
        // Distance is shown only when the reply has one; otherwise the label keeps its layout
        // text.
        if (null != data.getNum()) {
            // Distance arrives in metres and is shown in km cut (not rounded) to one decimal:
            // 2345 gives "2.3km" and 12345 gives "12.3km".
            tvDistance.setText(data.getNum() / 100 / 10f + "km");
        }
        tvInterest.setText(data.getLabel());

        // Next link of the chain: the skill list arrives in showUserSkills.
        presenter.loadSkillList("{\"memberId\":\"" + data.getMemberId() + "\"}");
    }

    /**
     * Builds the skill page from its attribute list, choosing how to render each item by its
     * attrType, then asks for the skill's comments.
     */
    @Override
    public void showSkillDetail(UserCentreSkillDetailsBean.ResultBean data) {
        List<UserCentreSkillDetailsBean.ResultBean.TechnicalDetailMessageBean.TechAttrListBean> list = data.getTechnicalDetailMessage().getTechAttrList();
        List<String> introductDatas = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // Type 4 holds a relative voice file name.
            if ("4".equals(list.get(i).getAttrType())) {
                //语音
                String url = list.get(i).getMemberAttrDetailValue();
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // Any previous player is released before a new one is created for each
                        // voice attribute. prepare() runs synchronously, so the duration read below
                        // is valid when it returns.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        url = "http://img.skillapp.example/" + url;
                        mediaPlayer.setDataSource(url);
                        mediaPlayer.prepare();
                        recordingSeconds = mediaPlayer.getDuration() / 1000;
                        tvRecordingDuration.setText("00:00:" + (recordingSeconds < 10 ? "0" + recordingSeconds : recordingSeconds) + "''");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("3".equals(list.get(i).getAttrType())) {
                //轮播照片
                String picture = list.get(i).getMemberAttrDetailValue();
                if (!TextUtils.isEmpty(picture)) {
                    // Type 3 holds comma-separated picture names; empty pieces are skipped, so
                    // "a.jpg,,b.jpg" gives two pictures.
                    pictureUrls.clear();
                    String[] split = picture.split(",");
                    for (int j = 0; j < split.length; j++) {
                        if (split[j] != null && !"".equals(split[j])) {
                            pictureUrls.add(split[j]);
                        }
                    }
                    SkillPictureAdapter adapter = new SkillPictureAdapter(this, pictureUrls);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvSkillPicture.setLayoutManager(layoutManager);
                    rvSkillPicture.setAdapter(adapter);
                    adapter.setItemClickListener(this);
                }
            } else if ("6".equals(list.get(i).getAttrType())) {
                //技能介绍
                introductDatas.add(0, list.get(i).getAttrName() + "-" + list.get(i).getMemberAttrDetailValue() + list.get(i).getUnit());
            } else if ("1".equals(list.get(i).getAttrType())) {
                //几选类型
                String choose1 = list.get(i).getMemberAttrDetailValue();
                // Type 1 stores one detail id; the line shows the name of the matching option, and
                // no line is added if none matches.
                for (int j = 0; j < list.get(i).getTechAttrDetailList().size(); j++) {
                    if (choose1.equals(list.get(i).getTechAttrDetailList().get(j).getTechAttrDetailId())) {
                        introductDatas.add(list.get(i).getAttrName() + "-" + list.get(i).getTechAttrDetailList().get(j).getAttrValName());
                    }
                }
            } else if ("7".equals(list.get(i).getAttrType())) {
                //文本输入框(短)
                introductDatas.add(list.get(i).getAttrName() + "-" + list.get(i).getMemberAttrDetailValue());
            } else if ("2".equals(list.get(i).getAttrType())) {
                //几多选框
                String choose = list.get(i).getMemberAttrDetailValue();
                // Type 2 stores comma-separated detail ids; each matched name is added with a
                // trailing space, so "12,15" mapping to A and B gives "Name-A B ", and no match
                // gives "Name-".
                String result = "";
                if (choose != null) {
                    String[] split1 = choose.split(",");
                    for (int j = 0; j < split1.length; j++) {
                        if (split1[j] == null || "".equals(split1[j]))
                            continue;
                        for (int k = 0; k < list.get(i).getTechAttrDetailList().size(); k++) {
                            if (split1[j].equals(list.get(i).getTechAttrDetailList().get(k).getTechAttrDetailId())) {
                                result += list.get(i).getTechAttrDetailList().get(k).getAttrValName() + " ";
                            }
                        }
                    }
                }
                introductDatas.add(list.get(i).getAttrName() + "-" + result);
            } else if ("0".equals(list.get(i).getAttrType())) {
                //文本输入框（长）
                introductDatas.add(list.get(i).getAttrName() + "-" + list.get(i).getMemberAttrDetailValue());
            }
        }
        // Types not listed above add nothing to the introduction list.
        rvSkillIntroduce.setLayoutManager(new LinearLayoutManager(this));
        SkillIntroduceAdapter adapter = new SkillIntroduceAdapter(this, introductDatas);
        rvSkillIntroduce.setAdapter(adapter);
        llEvaluate.setVisibility(View.VISIBLE);
        llReceiveOrder.setVisibility(View.VISIBLE);
        tvEvaluateNumber.setText(data.getPingjiaNum() + "条");
        tvReceiveOrderNumber.setText(data.getXiadanNum() + "条");
        llSkillContent1.setVisibility(View.VISIBLE);
        // Asks for the first page of five comments for the selected skill; the reply arrives in
        // showSkillComments.
        presenter.loadSkillComments("{\"showCount\":\"5\", \"currentPage\":\"1\", \"pd\":{\"memberTechId\":\"" + memberTechId + "\"}}");
    }

    /**
     * General message callback; it also requests gifts again, so showGifts runs after it, then
     * shows the text if it is not empty.
     */
    @Override
    public void showMessage(final String message) {
        presenter.loadGifts();
        MineHomeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }
        });
    }

    /**
     * Reply to loadBlacklist; it keeps the list for the order check and continues the chain with
     * the device location.
     */
    @Override
    public void showBlacklist(List<BlacklistBean.ResultBean> mList) {
        blacklist = mList;
        locationHelper = new LocationHelper(this);
        String locationInfo = locationHelper.getLocation();
        if (!TextUtils.isEmpty(locationInfo)) {
            // The location string is split on "-" with the latitude first and the longitude
            // second, e.g. "30.5-114.3" sends lat 30.5 and lon 114.3.
            String body = "{\"memberId\":\"" + memberId + "\", \"lon\":\"" + locationInfo.split("-")[1] + "\", \"lat\":\"" + locationInfo.split("-")[0] + "\"}";
            presenter.loadUserCentre(body);
        }else{
            // Without a location the chain stops here, so the loading dialog is closed.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBlacklistAdded() {
        MineHomeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("加入黑名单成功");
            }
        });
    }

    @Override
    public void showError(final String message) {
        MineHomeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Reply to the skill list request; picks the skill to show first, sets up the two-per-page
     * pager and loads that skill's details.
     */
    @Override
    public void showUserSkills(List<UserCentreSkillListBean.ResultBean> mList) {
        // A member with no skills gets no skill section or order button, and the chain ends here.
        if (mList == null || mList.size() == 0) {
            llSkillCorrelation.setVisibility(View.GONE);
            btDownOrder.setVisibility(View.GONE);
            loadingDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(initialTechId)) {
            memberTechId = mList.get(0).getMemberTechId();
            initialSkillIndex = 0;
        } else {
            // Looks for the preselected skill; the last match wins, and with no match the index
            // stays at its prior value, 0 at first.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMemberTechId().equals(initialTechId)) {
                    initialSkillIndex = i;
                    DebugLog.logMessage(mList.get(i).getTechName());
                    DebugLog.logMessage(mList.get(i).getMemberTechId());
                    DebugLog.logMessage(initialTechId);
                }
            }
        }
        skillList = mList;
        SkillListAdapter adapter = new SkillListAdapter(this, mList);
        adapter.setLeftClickListener(this);
        adapter.setRightClickListener(this);
        vpSkillList.setAdapter(adapter);
        // Index 0 is page 0 left, which the pager already shows; otherwise e.g. index 5 opens page
        // 2 with its right entry marked.
        if (initialSkillIndex != 0) {
            settingInitialPage = true;
            vpSkillList.setCurrentItem(initialSkillIndex / 2);
            settingInitialPage = false;
            adapter.notifyDataSetChanged();
            if (initialSkillIndex % 2 == 0) {
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.INVISIBLE);
            } else {
                left.setVisibility(View.INVISIBLE);
                right.setVisibility(View.VISIBLE);
            }
        }
        // Details are always loaded for initialSkillIndex, whichever branch chose it.
        memberTechId = mList.get(initialSkillIndex).getMemberTechId();
        presenter.loadSkillDetails("{\"memberTechId\":\"" + memberTechId + "\"}");
    }

    /**
     * Names the file JPEG_ followed by the date and time to the second, inside the "takephoto"
     * folder from getPhotoDir.
     */
    public File createPhotoFile() {
        String fileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File dir = getPhotoDir("takephoto");
        return new File(dir.getPath(), fileName + ".jpg");
    }

    /**
     * End of the load chain: closes the loading dialog, keeps the gifts for the popup and only now
     * shows the gift button.
     */
    @Override
    public void showGifts(List<GiftListBean.ResultBean> mList) {
        loadingDialog.dismiss();
        giftList = mList;
        btGift.setVisibility(View.VISIBLE);
    }

    /**
     * GETs the URL with a 5-second connect timeout and returns the body only for status 200,
     * otherwise null; connection errors propagate to the caller's catch.
     */
    public byte[] downloadBytes(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        InputStream inputStream = connection.getInputStream();
        return connection.getResponseCode() == 200 ? readStreamBytes(inputStream) : null;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mine_home;
    }

    /**
     * Reads the member and optional skill ids, sets up the title bar, presenter and share APIs,
     * shows the loading dialog and starts the load chain.
     */
    @Override
    public void initView() {
        memberId = getIntent().getStringExtra("memberId");
        initialTechId = getIntent().getStringExtra("memberTechId");
        // The viewer's own page hides the bottom actions and gets no more menu.
        if (memberId.equals(SpUtils.get("userid", ""))) {
            rlBottomContent.setVisibility(View.GONE);
        } else {
            rlBottomContent.setVisibility(View.VISIBLE);
            commonTitleView.setRightImage1(R.mipmap.more);
            commonTitleView.setRightImagePadding(10, 10, 10, 10);
        }
        commonTitleView.setBackgroundColor(getResources().getColor(R.color.lucency));
        commonTitleView.setLeftImageViewGone(0);
        presenter = new UserCentrePresenterImpl(this);
        // Hidden until showGifts has a gift list for the popup.
        btGift.setVisibility(View.GONE);
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        wxApi = WXAPIFactory.createWXAPI(MineHomeActivity.this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        loadingDialog = new com.roger.gifloadinglibrary.GifLoadingView();
        loadingDialog.setImageResource(R.mipmap.num77);
        loadingDialog.show(getFragmentManager(), "");
        loadUserInfo();
        initListeners();
    }

    /**
     * Passes results from QQ's share screen to the Tencent SDK so a ShareListener receives the
     * outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
    }

    /**
     * Stops location updates and releases the voice player so neither outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.stopLocationUpdates();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick({R.id.tv_chitchat, R.id.ll_play_recording, R.id.iv_icon, R.id.iv_share, R.id.bt_gift, R.id.bt_down_order, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                startActivity(new Intent(MineHomeActivity.this, UserDynamicActivity.class).putExtra("memberId", memberId));
                break;
            case R.id.iv_share:
                showShareMenu();
                break;
            case R.id.ll_play_recording:
                // Play only when a clip was prepared and it is not already playing, so repeated
                // taps do not start a second countdown.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    recordingRunning = true;
                    startRecordingTimer();

                    recordingToggle = !recordingToggle;
                }
                break;
            case R.id.bt_down_order:
                //匹配黑名单
                boolean match = false;
                if (blacklist != null && blacklist.size() > 0) {
                    DebugLog.logMessage(blacklist.size() + "");
                    for (BlacklistBean.ResultBean bean : blacklist) {
                        DebugLog.logMessage(bean + "");
                        if (memberId.equals(bean.getBlack_member_id())) {
                            ToastUtils.show("您的订单被对方拒接了。");
                            match = true;
                            break;
                        }
                    }
                }
                if (!match) {
                    DebugLog.logMessage(memberTechId);
                    // The selected skill id is sent as the commodity; showOrder receives the
                    // created order.
                    presenter.createOrder("{\"commodityId\":\"" + memberTechId + "\"}");
                }
                break;
            case R.id.bt_gift:
                // Own page: gifting oneself is refused before the balance is fetched.
                if (memberId.equals(SpUtils.get("userid", ""))) {
                    ToastUtils.show("您不能给自己打赏");
                    return;
                }
                presenter.loadAccountBalance();//加载账户余额
                break;
            case R.id.tv_evaluate:
                startActivity(new Intent(this, LookAllEvaluateActivity.class).putExtra("memberTechId", memberTechId));
                break;
            case R.id.tv_chitchat:
                // Chat opens only for another member, using their id as both the target id and the
                // title.
                if (!memberId.equals(SpUtils.get("userid", ""))) {
                    if (RongIM.getInstance() != null)
                        RongIM.getInstance().startPrivateChat(this, memberId, memberId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left entry of the current page, e.g. page 1 is skillList index 2; any playing voice clip is
     * released before the new skill loads.
     */
    @Override
    public void onSkillListLeftClickListener(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        memberTechId = skillList.get(currentSkillPage * 2).getMemberTechId();
        presenter.loadSkillDetails("{\"memberTechId\":\"" + memberTechId + "\"}");
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.INVISIBLE);
    }

    /**
     * Right entry of the current page, e.g. page 1 is skillList index 3; the voice player is
     * released first, as for the left entry.
     */
    @Override
    public void onSkillListRightClickListener(View v) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        memberTechId = skillList.get(currentSkillPage * 2 + 1).getMemberTechId();
        presenter.loadSkillDetails("{\"memberTechId\":\"" + memberTechId + "\"}");
        left.setVisibility(View.INVISIBLE);
        right.setVisibility(View.VISIBLE);
    }
}
