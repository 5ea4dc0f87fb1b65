/*
 * Shows another member's profile and a paged list of their posts, and lets the viewer share,
 * report, blacklist, play videos and save album images. initView reads the member id, shows a GIF
 * loading dialog and asks the presenter for the profile using the device location. showUserCentre
 * then requests page 1 of posts, showDynamicList installs that first page in the RecyclerView, and
 * showUserDynamic appends later pages that the scroll listener asks for. Image saving runs on a
 * ThreadPoolManager worker and reports back through saveResultHandler on the main thread, using
 * the downloadedBitmap and saveResultMessage fields to pass results.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.AlbumPagerAdapter;
import com.norbevik.norbevik.adapter.UserDynamicAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.bean.UserDynamicBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.contract.UserPresenter;
import com.norbevik.norbevik.presenter.UserPresenterImpl;
import com.norbevik.norbevik.ui.activity.find.view.UserView;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.ui.activity.mine.OpinionFeedbackActivity;
import com.norbevik.norbevik.ui.custom.CircleImageView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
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

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 查看用户动态的界面
 */
public class UserDynamicActivity extends BaseActivity implements
        UserDynamicAdapter.UserDynamicItemClickListener, UserView {

    /**
     * showUserCentre fills these header views, and onViewClicked handles clicks on btExamineSkill
     * and ivShare.
     */
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.iv_picture_bac)
    ImageView ivPictureBac;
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
    @BindView(R.id.bt_examine_skill)
    Button btExamineSkill;
    @BindView(R.id.tv_interest)
    TextView tvInterest;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * The adapter holds this same list. showDynamicList sets it once and showUserDynamic grows it
     * in place, so assigning a new list elsewhere would no longer change what the adapter shows.
     */
    private List<UserDynamicBean.ResultBeanX.ResultBean> dynamicList;

    private UserDynamicAdapter adapter;
    /**
     * memberId is the member being viewed and goes into every request body. state is only passed
     * on to MineHomeActivity.
     */
    private String memberId, state;
    /**
     * Holds the last requested page. showUserCentre resets it to 1, the scroll listener raises it
     * before each load-more request, and showUserDynamic compares it with totalPage when a page
     * arrives.
     */
    private int pageNumber;
    private UserPresenter presenter;
    private Tencent tencentApi;
    private IWXAPI wxApi;
    private ProgressDialog progressDialog;
    /**
     * The save task writes this field and saveResultMessage on the worker thread.
     * saveResultHandler reads the message only after the task sends a message, so each write
     * happens before the read it triggers.
     */
    private Bitmap downloadedBitmap;
    private String saveResultMessage;
    /**
     * This handler is created without an explicit Looper while the activity is constructed, so it
     * is bound to the main thread. That lets the worker close the progress dialog and show the
     * toast.
     */
    Handler saveResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The content of the message is ignored. The handler relies on progressDialog, which
            // the save button sets before the task starts.
            progressDialog.dismiss();
            ToastUtils.show(saveResultMessage);
        }
    };
    /**
     * This GIF loading dialog is shown in initView. It is dismissed in loadUserLocation when no
     * location is available, or in showDynamicList once the first page is handled.
     */
    private com.roger.gifloadinglibrary.GifLoadingView loadingDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_user_dynamic;
    }

    @Override
    public void initView() {
        // Both extras come from the launching intent. memberId is compared with the logged-in id
        // saved under "userid", so the "more" menu icon appears only on other members' pages.
        memberId = getIntent().getStringExtra("memberId");
        state = getIntent().getStringExtra("state");
        if (!memberId.equals(SpUtils.get("userid", ""))) {
            commonTitleView.setRightImage1(R.mipmap.more);
            commonTitleView.setRightImagePadding(10, 10, 10, 10);
        }
        commonTitleView.setBackgroundColor(getResources().getColor(
                R.color.lucency));
        commonTitleView.setLeftImageViewGone(0);
        // The presenter must exist before loadUserLocation runs, because that method calls it
        // right away.
        presenter = new UserPresenterImpl(this);
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // The WeChat client is registered once here and reused by both WeChat share items.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        loadingDialog = new com.roger.gifloadinglibrary.GifLoadingView();
        loadingDialog.setImageResource(R.mipmap.num77);
        // The dialog is shown before the profile request, so it covers the whole first load.
        loadingDialog.show(getFragmentManager(), "");
        loadUserLocation();
        initListeners();
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        commonTitleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserMenu();
            }
        });
        // Loads more on scroll. A page is requested only when scrolling stops with the last item
        // fully visible and the last scroll movement was downward.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // onScrolled sets this flag from the sign of the latest dy. Scrolling up to the end,
            // or a list that never moved, therefore does not trigger a load.
            private boolean canLoadMore;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager ln = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // For example, with 10 items the check passes when item index 9 is completely
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && ln.findLastCompletelyVisibleItemPosition() == ln.getItemCount() - 1) {
                    if (canLoadMore) {
                        // The page number rises before the response is known. With totalPage 3, a
                        // fourth bottom reach sends currentPage 4 and showUserDynamic shows the
                        // no-more-data toast, and each further reach raises it again.
                        pageNumber++;
                        // For page 2 of member m the body is {"showCount":"10", "currentPage":"2",
                        // "pd":{"memberId":"m"}}, with every value sent as a quoted string.
                        String requestBody = "{\"showCount\":\"" + 10
                                + "\", \"currentPage\":\"" + pageNumber
                                + "\", \"pd\":{\"memberId\":\"" + memberId
                                + "\"}}";
                        presenter.loadMoreDynamic(requestBody);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    canLoadMore = true;
                } else {
                    canLoadMore = false;
                }
            }
        });
    }

    /**
     * 点击右上角图标展示的更多选项布局
     */
    private void showUserMenu() {
        // Builds a fresh popup each time the title's right icon is clicked, offering blacklist,
        // report and cancel.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_user_centre, null);
        TextView tvBlacklist = (TextView) contentView
                .findViewById(R.id.tv_blacklist);
        TextView tvInform = (TextView) contentView.findViewById(R.id.tv_inform);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int[] location = new int[2];
        commonTitleView.getLocationOnScreen(location);
        // The gravity overload of showAsDropDown is called only on API 19 and above, so on older
        // devices the popup is built but not shown.
        if (Build.VERSION.SDK_INT >= 19) {
            popupWindow.showAsDropDown(commonTitleView, 0, 0, Gravity.RIGHT);
        }
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        tvBlacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button sends the blacklist request. Both buttons close the
                // dialog and the popup first.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        UserDynamicActivity.this);
                builder.setTitle("提示");
                builder.setMessage("您确认要把该用户加入黑名单？");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                popupWindow.dismiss();
                                // The body has the form {"black_member_id":"m"}, and
                                // onBlacklistAdded handles the outcome.
                                String requestBody = "{\"black_member_id\":\""
                                        + memberId + "\"}";
                                presenter.addToBlacklist(requestBody);
                            }
                        });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        popupWindow.dismiss();
                    }
                });
                builder.show();
            }
        });
        tvInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reporting reuses the feedback screen and passes it the viewed member's id.
                Intent intent = new Intent(UserDynamicActivity.this,
                        OpinionFeedbackActivity.class);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results from the QQ share activity back to the Tencent SDK, so ShareListener can
        // toast the outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data,
                new ShareListener());
    }

    /**
     * 根据当前经纬度加载用户资料
     */
    private void loadUserLocation() {
        LocationHelper locationHelper = new LocationHelper(this);
        // The location string is split on "-": index 0 is used as latitude and index 1 as
        // longitude. For "30.5-114.3" the body becomes {"memberId":"m", "lon":"114.3",
        // "lat":"30.5"}.
        String location = locationHelper.getLocation();
        if (!TextUtils.isEmpty(location)) {
            String requestBody = "{\"memberId\":\"" + memberId + "\", " +
                    "\"lon\":\"" + location.split("-")[1] + "\", " +
                    "\"lat\":\"" + location.split("-")[0] + "\"}";
            presenter.loadUserCentre(requestBody);
        } else {
            // With no location, no profile request is sent. The loading dialog is closed here, and
            // the profile and post list stay empty.
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.bt_examine_skill, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_examine_skill:
                // Opens MineHomeActivity for the same member and forwards the state extra this
                // screen received.
                Intent intent = new Intent(this, MineHomeActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("state", state);
                startActivity(intent);
                break;
            case R.id.iv_share:
                showSharePopup();
                break;
        }
    }

    /**
     * 弹出用户要分享到的平台
     */
    private void showSharePopup() {
        // A bottom share sheet with four targets. Each click builds its own payload from the same
        // title, summary, link and app icon.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_share, null);
        LinearLayout llWx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
        LinearLayout llWxFriend = (LinearLayout) contentView
                .findViewById(R.id.ll_wx_friend);
        LinearLayout llQQ = (LinearLayout) contentView.findViewById(R.id.ll_qq);
        LinearLayout llQQZone = (LinearLayout) contentView
                .findViewById(R.id.ll_qq_space);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Shows a full-width popup at the bottom of the screen, using a view inflated from another
        // layout only as the parent argument.
        popupWindow.showAtLocation(
                LayoutInflater.from(this).inflate(
                        R.layout.activity_perfection_info, null),
                Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity window to half opacity while the sheet is open. The dismiss listener
        // restores alpha 1 on the same params object.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If WeChat is not installed, a toast is shown and nothing is sent.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信应用");
                    return;
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "https://share.example/#/index";
                WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
                mediaMessage.title = "能赚钱得技能共享平台";
                mediaMessage.description = "我在果园上找到这位技能达人，真心不错，快来体验吧！";
                // The thumbnail is the app icon encoded as PNG at quality 100. The bitmap is
                // recycled right after compress, because only the encoded bytes are used
                // afterwards.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.appicon);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                bitmap.recycle();
                mediaMessage.thumbData = outputStream.toByteArray();
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = mediaMessage;
                // WXSceneSession sends to a chat. The next item is identical except that it uses
                // WXSceneTimeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            }
        });
        llWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信应用");
                    return;
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "https://share.example/#/index";
                WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
                mediaMessage.title = "能赚钱得技能共享平台";
                mediaMessage.description = "我在果园上找到这位技能达人，真心不错，快来体验吧！";
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.appicon);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                bitmap.recycle();
                mediaMessage.thumbData = outputStream.toByteArray();
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QQ bundle holds req_type 1, a title, summary, target link, app name, and the
                // icon bytes under "imageUrl". The result comes back through onActivityResult and
                // ShareListener.
                Bundle bundle = new Bundle();
                bundle.putInt(
                        "req_type",
                        1
                );
                bundle.putString(
                        "title",
                        "能赚钱得技能共享平台"
                );
                bundle.putString(
                        "summary",
                        "我在果园上找到这位技能达人，真心不错，快来体验吧！"
                );
                bundle.putString(
                        "targetUrl",
                        "https://share.example/#/index"
                );
                bundle.putString(
                        "appName",
                        "果园"
                );
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.appicon);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                bitmap.recycle();
                bundle.putByteArray(
                        "imageUrl",
                        outputStream.toByteArray()
                );
                tencentApi.shareToQQ(UserDynamicActivity.this, bundle, new ShareListener());
            }
        });
        llQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This bundle matches the QQ item's bundle plus "cflag" set to 1, which is the
                // only difference between the two QQ targets.
                Bundle bundle = new Bundle();
                bundle.putInt(
                        "req_type",
                        1
                );
                bundle.putString(
                        "title",
                        "能赚钱得技能共享平台"
                );
                bundle.putString(
                        "summary",
                        "我在果园上找到这位技能达人，真心不错，快来体验吧！"
                );
                bundle.putString(
                        "targetUrl",
                        "https://share.example/#/index"
                );
                bundle.putString(
                        "appName",
                        "果园"
                );
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.appicon);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                bitmap.recycle();
                bundle.putByteArray(
                        "imageUrl",
                        outputStream.toByteArray()
                );
                bundle.putInt(
                        "cflag",
                        1
                );
                tencentApi.shareToQQ(UserDynamicActivity.this, bundle, new ShareListener());
            }
        });
    }

    @Override
    public void showUserCentre(UserCentreBean.ResultBean result) {
        // The same head image path, prefixed with the media host, fills both the round avatar and
        // the background picture, each with its own mipmap resources.
        ApiClient.loadImage(
                "http://media.example/" +
                        result.getHeadUrl(),
                ivIcon,
                R.mipmap.head_portrait,
                R.mipmap.head_portrait
        );
        ApiClient.loadImage(
                "http://media.example/" +
                        result.getHeadUrl(),
                ivPictureBac,
                R.mipmap.portrait_background,
                R.mipmap.portrait_background
        );
        tvNickname.setText(result.getNickName());
        // Concatenating with "" turns the charm value into text.
        tvCharm.setText(result.getCharm() + "");
        tvConstellation.setText(result.getXingzuo());
        // Sex "1" shows the male icon and "2" the female icon. Any other value, including null,
        // hides the gender icon.
        if ("1".equals(result.getSex())) {
            ivGender.setImageResource(R.mipmap.man);
        } else if ("2".equals(result.getSex())) {
            ivGender.setImageResource(R.mipmap.female);
        } else {
            ivGender.setVisibility(View.GONE);
        }
        tvAge.setText(result.getAge());
        // A null or empty address hides the site row.
        if (result.getMemberAddr() == null || "".equals(result.getMemberAddr())) {
            tvSite.setVisibility(View.GONE);
        } else {
            // Limit -1 keeps trailing empty parts, and only the first two parts are joined, with
            // no separator. So "A,B,C" shows "AB", "A" shows "A", and "A," shows "A".
            String[] addrParts = result.getMemberAddr().split(",", -1);
            tvSite.setText(addrParts.length > 1 ? addrParts[0] + addrParts[1] : addrParts[0]);
            tvSite.setVisibility(View.VISIBLE);
        }
        // Num is divided by 1000 and cut to one decimal: 2500 becomes "2.5" and is shown as
        // "2.5km". When Num is null, the distance text is left unchanged.
        if (result.getNum() != null) {
            tvDistance.setText(
                    String.valueOf(result.getNum() / 100 / 10f) + "km");
        }

        tvInterest.setText(result.getLabel());
        // A new profile restarts paging at page 1 before the posts are requested.
        pageNumber = 1;
        String requestBody = "{\"showCount\":\"" + 10
                + "\", \"currentPage\":\"" + pageNumber
                + "\", \"pd\":{\"memberId\":\"" + memberId + "\"}}";
        presenter.loadUserDynamic(requestBody);
    }

    @Override
    public void showUserDynamic(UserDynamicBean.ResultBeanX userDynamic) {
        // A page is appended only while pageNumber is within totalPage. For totalPage 2 and
        // pageNumber 3, the toast is shown and the list is left as it is. showDynamicList must
        // already have set dynamicList.
        if (userDynamic.getTotalPage() >= pageNumber) {
            dynamicList.addAll(userDynamic.getResult());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show("没有更多数据了");
        }
    }

    @Override
    public void showMessage(String msg) {
        // Any message passed by the presenter is shown as a toast, and the loading dialog is not
        // touched here.
        ToastUtils.show(msg);
    }

    @Override
    public void showDynamicList(List<UserDynamicBean.ResultBeanX.ResultBean> dataList) {
        // An empty or null first page leaves the RecyclerView without an adapter and only closes
        // the loading dialog.
        if (dataList == null || dataList.size() == 0) {
            loadingDialog.dismiss();
            return;
        }
        // The adapter keeps this same list, which showUserDynamic later extends, and item clicks
        // come back to onItemClick.
        dynamicList = dataList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserDynamicAdapter(this, dynamicList);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadingDialog.dismiss();
    }

    @Override
    public void onBlacklistAdded() {
        // Only a toast is shown here; the screen stays open and the post list is unchanged.
        ToastUtils.show("添加黑名单成功");
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks are told apart by the id of the view clicked inside the item. The video area
        // opens PlayVideoActivity and the album image opens the album popup.
        if (view.getId() == R.id.rl_video) {
            // The stored sourceUrl is relative, so the media host is prepended before it is passed
            // under the "data" extra.
            startActivity(new Intent(this, PlayVideoActivity.class)
                    .putExtra("data", "http://media.example/" +
                            dynamicList.get(position).getSourceUrl()));
        } else if (view.getId() == R.id.iv_album) {
            showAlbumPopup(position);
        }
    }

    /**
     * 展示图片
     */
    private void showAlbumPopup(final int position) {
        // An album item's sourceUrl holds several relative image paths separated by commas. Each
        // path is later prefixed with the media host, and the save button downloads
        // the page shown.
        final String urls[] = dynamicList.get(position).getSourceUrl().split(",");
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.popupwindow_album, null);
        ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        final TextView tvAlbumCount = (TextView)
                contentView.findViewById(R.id.tv_album_count);
        Button btStorage = (Button) contentView.findViewById(R.id.bt_preserve);
        // AlbumPagerAdapter builds one page for each relative path in urls.
        viewPager.setAdapter(new AlbumPagerAdapter(this, urls));
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        // Shows a centred, full-width popup, using a view inflated from this activity's layout as
        // the parent argument.
        popupWindow.showAtLocation(LayoutInflater.from(this)
                .inflate(R.layout.activity_user_dynamic, null), Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the window the same way as the share sheet: half opacity while open, restored on
        // dismiss.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // The counter is 1-based. For 5 images it starts at "1 / 5" and shows "3 / 5" when page
        // index 2 is selected.
        tvAlbumCount.setText("1 / " + urls.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is the selected page's 0-based index, and it hides the outer method's
                // item position.
                tvAlbumCount.setText(position + 1 + " / " + urls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This indeterminate dialog stays up until saveResultHandler or the catch block
                // below dismisses it.
                progressDialog = ProgressDialog.show(UserDynamicActivity.this,
                        "保存图片", "图片正在保存中，请稍等...", true);
                // The download and the file write run on a pool thread, and all dialog changes go
                // through saveResultHandler.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // The system property "norbevik.media" can override the media host.
                            // The image saved is the one on the page shown when the task runs,
                            // read from viewPager at that moment.
                            final String targetUrl = System.getProperty("norbevik.media", "http://media.example/") + urls[viewPager.getCurrentItem()];
                            byte[] data = downloadImage(targetUrl);
                            // A null result means the server answered with a code other than 200,
                            // which is reported as a save failure.
                            if (data != null) {
                                // 将二进制数据转换为图片
                                downloadedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            } else {
                                // 图片未找到
                                saveResultMessage = "图片保存失败!";
                                // The message text is set on the worker thread before this send.
                                // The task then returns without decoding or saving.
                                saveResultHandler.sendMessage(saveResultHandler.obtainMessage());
                                return;
                            }

                            // A failed write changes only the message text. The handler still
                            // closes the dialog and shows the text.
                            try {
                                saveBitmap(downloadedBitmap);
                                saveResultMessage = "图片保存成功！";
                            } catch (IOException e) {
                                saveResultMessage = "图片保存失败！";
                                e.printStackTrace();
                            }

                            // One message covers both success and write failure, using the text
                            // set just above.
                            saveResultHandler.sendMessage(
                                    saveResultHandler.obtainMessage());
                        } catch (Exception e) {
                            // 关闭进度框，避免其一直停留
                            saveResultHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Reached for exceptions from building the URL, the
                                    // connection, reading or decoding. The dialog is dismissed
                                    // through the main-thread handler.
                                    progressDialog.dismiss();
                                }
                            });
                            ToastUtils.show("无法链接网络！");
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Broadcasts a request for the media scanner to index the file at the given URI.
     */
    private void scanMediaFile(Uri imageUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * 根据URL下载图片内容，响应码不是200时返回null
     */
    public byte[] downloadImage(String urlPath) throws Exception {

        // 新建一个URL对象
        URL url = new URL(urlPath);

        // 打开一个HttpURLConnection连接
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();

        // 设置连接超时时间
        urlConn.setConnectTimeout(5 * 1000);

        // 设置请求方式
        urlConn.setRequestMethod("GET");

        // 得到输入流
        InputStream inputStream = urlConn.getInputStream();

        // 获得图片的二进制内容
        return urlConn.getResponseCode() == 200 ? readStream(inputStream) : null;
    }

    /**
     * 读取输入流的全部字节，读完后关闭输入流
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {

        // 创建一个字节输出缓冲
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // 每次读取的字节长度，如果为-1，代表全部读取完毕
        int len = 0;

        // 使用一个字节数组作为缓存区域
        byte[] data = new byte[1024];

        // Each read fills up to 1024 bytes, and only the len bytes actually read are copied. A
        // short final read of 300 bytes therefore adds 300 bytes, not 1024.
        while ((len = inputStream.read(data)) != -1) {

            // 根据读取的长度写入到byteArrayOutputStream中
            byteArrayOutputStream.write(data, 0, len);
        }

        // Closing a ByteArrayOutputStream keeps its contents, so toByteArray after close still
        // returns every byte read.
        byteArrayOutputStream.close();
        inputStream.close();

        // 返回读取到的字节数组
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns dirName under external storage when storage is mounted and the directory exists or
     * can be created. Otherwise it falls back to the app's cache directory.
     */
    public File getAlbumDir(String dirName) {
        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // dirName is relative to the external storage root; createImageFile passes
            // "takephoto".
            storageDir = new File(Environment.getExternalStorageDirectory(), dirName);

            if (storageDir != null) {
                if (!storageDir.exists()) {
                    if (!storageDir.mkdirs()) {
                        return getCacheDir();
                    }
                }
            }

        } else {
            return getCacheDir();
        }

        return storageDir;
    }

    /**
     * The file name is "JPEG_" plus a timestamp to the second, in the "takephoto" directory. Two
     * saves in the same second get the same path, and the later write replaces the earlier file.
     */
    public File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        File albumF = getAlbumDir("takephoto");
        File imageF = new File(albumF.getPath(), imageFileName + ".jpg");
        return imageF;
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to a new file from createImageFile. A scan broadcast
     * with the file URI is sent before the stream opens, and another after it closes, with a URI
     * parsed from the absolute path. An IOException from opening or writing goes to the caller,
     * which turns it into the failure message.
     */
    public void saveBitmap(Bitmap bitmap) throws IOException {
        File f = createImageFile();
        Uri contentUri = Uri.fromFile(f);
        scanMediaFile(contentUri);

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();

        // 最后通知图库更新
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse(f.getAbsolutePath());
        mediaScanIntent.setData(uri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Receives Tencent SDK callbacks for QQ shares and turns cancel, error and success into
     * toasts. The error toast adds the UiError object as text.
     */
    private class ShareListener implements IUiListener {
        @Override
        public void onCancel() {
            ToastUtils.show("分享取消");
        }

        @Override
        public void onError(UiError dError) {
            ToastUtils.show("分享出错，code:" + dError);
        }

        @Override
        public void onComplete(Object o) {
            ToastUtils.show("分享成功");
        }
    }
}
