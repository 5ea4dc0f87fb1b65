/*
 * Runs a search screen for skills: startup shows a GIF loading dialog and asks the presenter for
 * the blacklist, and showBlacklist then either searches straight away for a skill passed in the
 * intent or loads hot-search tags. Each search, ordering and filter request is a JSON string that
 * carries the location's longitude and latitude and the current techId, and its answer comes back
 * through the SearchResultView callbacks. Results live in skillResults, one list shared with the
 * RecyclerView adapter; ordering and filter requests clear it first, and showFiltrateResult
 * appends the new page. Result item clicks open a photo album popup, a member's home page or an
 * order request, which is refused for blacklisted members. Saving an album photo downloads and
 * writes it on a thread pool and reports back through saveHandler on the main thread.
 */
package com.norbevik.norbevik.ui.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.search.SearchPresenter;
import com.norbevik.norbevik.search.impl.SearchPresenterImpl;
import com.norbevik.norbevik.adapter.AlbumPagerAdapter;
import com.norbevik.norbevik.adapter.SearchSkillAdapter;
import com.norbevik.norbevik.adapter.SearchTagAdapter;
import com.norbevik.norbevik.adapter.TextAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.BlacklistBean;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.bean.HotSearchBean;
import com.norbevik.norbevik.bean.SearchSkillBean;
import com.norbevik.norbevik.ui.activity.home.search.SearchResultView;
import com.norbevik.norbevik.ui.activity.mine.DownOrderActivity;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.utlis.LocationHelper;
import com.norbevik.norbevik.utlis.ThreadPoolManager;
import com.norbevik.norbevik.utlis.ToastUtils;

import org.json.JSONObject;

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
 * Description:搜索界面
 */

public class HomeSearchActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SearchSkillAdapter.SearchSkillItemClickListener, SearchResultView {

    @BindView(R.id.et_searchbox)
    EditText etSearchbox;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.gv_hot_search)
    GridView gvHotSearch;
    /**
     * llSearchFront (hot tags) and llSearchBack (results) are swapped together with etSearchbox
     * and tvTitle; the "front" state shows the search box and the "back" state shows the chosen
     * skill name as a title.
     */
    @BindView(R.id.ll_search_front)
    LinearLayout llSearchFront;
    @BindView(R.id.tv_brainpower_rank)
    TextView tvBrainpowerRank;
    @BindView(R.id.brainpower_rank)
    View brainpowerRank;
    @BindView(R.id.rl_filtrate)
    RelativeLayout rlFiltrate;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;
    @BindView(R.id.filtrate)
    View filtrate;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_search_back)
    LinearLayout llSearchBack;
    @BindView(R.id.rl_load_error)
    RelativeLayout rlLoadError;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.view)
    View view;
    /**
     * Set only in showHotSearch; the hot-tag click listener indexes into it, so a tag click relies
     * on that callback having run.
     */
    private List<HotSearchBean.ResultBean> hotSearchList;
    private SearchPresenter searchPresenter;
    /**
     * Kept as a field because onClick dismisses it, so showRankPopup must have opened it before
     * any ordering click arrives.
     */
    private PopupWindow rankPopup;
    /**
     * Stays null until the first showSearchResult; onClick and onCheckedChanged check for null,
     * and showFiltrateResult calls it directly, so it expects a search to have been shown first.
     */
    private SearchSkillAdapter resultAdapter;
    /**
     * The same list object is handed to every SearchSkillAdapter, so it is cleared and refilled in
     * place and notifyDataSetChanged is enough for the adapter to see the change.
     */
    private List<SearchSkillBean.ResultBeanX.ResultBean> skillResults;
    private LocationHelper locationHelper;
    /**
     * Split on "-", with index 0 used as latitude and index 1 as longitude: "30.5-114.3" gives lat
     * "30.5" and lon "114.3"; when empty, no search request is sent.
     */
    private String location;//定位
    private String skillName;
    /**
     * Starts as the intent's "skillId" and is replaced by each hot-tag or suggestion pick; every
     * searchSkills and filtrateSkills request carries the current value.
     */
    private String techId;
    /**
     * Only the value "home" makes back and iv_back return from results to the search box instead
     * of closing the screen.
     */
    private String type;//区别是不是从首页进入的
    /**
     * sex and age hold filter codes set in onCheckedChanged, where "" means unlimited; both are
     * sent with each filter request.
     */
    private String sex = "";
    private String age = "";
    private List<BlacklistBean.ResultBean> blacklist;
    /**
     * Shown in initView and dismissed by the presenter callbacks, so each request path that ends
     * must reach one of them.
     */
    private com.roger.gifloadinglibrary.GifLoadingView loadingDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {

        // Created before any request so presenter callbacks always find a list to clear or fill.
        skillResults = new ArrayList<>();
        skillName = getIntent().getStringExtra("skillName");
        techId = getIntent().getStringExtra("skillId");
        type = getIntent().getStringExtra("type");
        searchPresenter = new SearchPresenterImpl(this);
        // The location is read once here, so every later request uses this snapshot.
        locationHelper = new LocationHelper(this);
        location = locationHelper.getLocation();
        loadingDialog = new com.roger.gifloadinglibrary.GifLoadingView();
        loadingDialog.setImageResource(R.mipmap.num77);
        // Dismissed by showHotSearch, showSearchResult, showFiltrateResult, onResultEmpty,
        // onSearchFailed or the no-location branch of showBlacklist.
        loadingDialog.show(getFragmentManager(), "");
        loadHotSearch();
        setupListeners();

    }

    /**
     * Handles the title bar buttons; the two tab clicks move the underline indicator to the tapped
     * tab before opening its popup.
     */
    @OnClick({R.id.iv_back, R.id.tv_brainpower_rank, R.id.tv_filtrate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // From the home screen, back first leaves the results state (title shown, search
                // box hidden) and only a second press finishes the activity.
                if (type != null && type.equals("home")) {
                    if (etSearchbox.getVisibility() == View.VISIBLE) {
                        finish();
                    } else {
                        tvTitle.setVisibility(View.GONE);
                        etSearchbox.setVisibility(View.VISIBLE);
                        llSearchBack.setVisibility(View.GONE);
                        llSearchFront.setVisibility(View.VISIBLE);
                    }
                } else {
                    finish();
                }

                break;
            case R.id.tv_brainpower_rank:
                brainpowerRank.setVisibility(View.VISIBLE);
                filtrate.setVisibility(View.INVISIBLE);
                showRankPopup();
                break;
            case R.id.tv_filtrate:
                brainpowerRank.setVisibility(View.INVISIBLE);
                filtrate.setVisibility(View.VISIBLE);
                showFiltratePopup();
                break;
        }
    }

    /**
     * Same two-step back rule as iv_back in onViewClicked, so the system back key and the
     * on-screen button behave alike.
     */
    @Override
    public void onBackPressed() {
        //返回按钮
        if (type != null && type.equals("home")) {
            if (etSearchbox.getVisibility() == View.VISIBLE) {
                super.onBackPressed();
            } else {
                tvTitle.setVisibility(View.GONE);
                etSearchbox.setVisibility(View.VISIBLE);
                llSearchBack.setVisibility(View.GONE);
                llSearchFront.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 加载热搜
     */
    private void loadHotSearch() {
        // Hot search is not requested here: the blacklist is loaded first, and showBlacklist
        // decides whether to search directly or call loadHotSearch on the presenter.
        searchPresenter.loadBlacklist();

    }

    /**
     * 监听
     */
    private void setupListeners() {
        // Any editor action, such as the keyboard's search or enter key, triggers this; returning
        // true consumes it.
        etSearchbox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String content = textView.getText().toString();

                if (content == null || "".equals(content)) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("请输入您感兴趣的东西");
                        }
                    });
                } else {
                    // JSONObject.quote wraps the text in quotes and escapes quotes and
                    // backslashes, so input a"b becomes "a\"b" and the body stays valid JSON;
                    // suggestions come back in showSkillNames.
                    searchPresenter.searchSkillNames("{\"searchTechName\":" + JSONObject.quote(content) + "}");
                }
                return true;
            }
        });

        gvHotSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Switches to the results state before the request so the chosen tag's name shows
                // as the title.
                etSearchbox.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(hotSearchList.get(i).getTechName());
                llSearchFront.setVisibility(View.GONE);
                llSearchBack.setVisibility(View.VISIBLE);
                // Overwriting techId here also redirects later ordering and filter requests to
                // this tag.
                techId = hotSearchList.get(i).getTechId();

                if (!TextUtils.isEmpty(location)) {
                    // With location "30.5-114.3" and techId "7" the body is
                    // {"showCount":"10","currentPage":"1","pd":{"lon":"114.3", "lat":"30.5",
                    // "techId":"7"}}, the first page of 10.
                    searchPresenter.searchSkills("{\"showCount\":\"10\",\"currentPage\":\"1\"," +
                            "\"pd\":{\"lon\":\"" + location.split("-")[1] + "\", " +
                            "\"lat\":\"" + location.split("-")[0] + "\", " +
                            "\"techId\":\"" + techId + "\"}}");
                }
            }
        });

    }

    /**
     * 显示筛选框
     */
    private void showFiltratePopup() {
        // A new popup is inflated on each open, so its radio buttons start from the layout's state
        // while sex and age keep earlier choices.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_filtrate, null);
        RadioButton rbGenderUnlimited = (RadioButton) contentView.findViewById(R.id.rb_gender_unlimited);
        RadioButton rbGenderMan = (RadioButton) contentView.findViewById(R.id.rb_gender_man);
        RadioButton rbGenderFemale = (RadioButton) contentView.findViewById(R.id.rb_gender_female);
        RadioButton rbAgeUnlimited = (RadioButton) contentView.findViewById(R.id.rb_age_unlimited);
        RadioButton rbAge25under = (RadioButton) contentView.findViewById(R.id.rb_age_25under);
        RadioButton rbAge25To35 = (RadioButton) contentView.findViewById(R.id.rb_age_25_35);
        RadioButton rbAge35above = (RadioButton) contentView.findViewById(R.id.rb_age_35above);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int[] location = new int[2];
        rlFiltrate.getLocationOnScreen(location);
        popupWindow.showAsDropDown(rlFiltrate);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets touches outside the popup and the back key dismiss it on
        // older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        // All seven radio buttons report to onCheckedChanged, which tells gender and age apart by
        // view id.
        rbGenderUnlimited.setOnCheckedChangeListener(this);
        rbGenderMan.setOnCheckedChangeListener(this);
        rbGenderFemale.setOnCheckedChangeListener(this);
        rbAgeUnlimited.setOnCheckedChangeListener(this);
        rbAge25under.setOnCheckedChangeListener(this);
        rbAge25To35.setOnCheckedChangeListener(this);
        rbAge35above.setOnCheckedChangeListener(this);
    }

    //显示技能排名
    private void showRankPopup() {
        // Each entry in this popup is routed to this activity's onClick, which maps its id to an
        // ordering code.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_brainpower_rank, null);
        TextView tvBrainpowerRank = (TextView) contentView.findViewById(R.id.tv_brainpower_rank);
        TextView tvNewestPosted = (TextView) contentView.findViewById(R.id.tv_newest_posted);
        TextView tvDistanceRecently = (TextView) contentView.findViewById(R.id.tv_distance_recently);
        TextView tvPriceLowest = (TextView) contentView.findViewById(R.id.tv_price_lowest);
        TextView tvPriceTallest = (TextView) contentView.findViewById(R.id.tv_price_tallest);
        TextView tvEvaluateMaximum = (TextView) contentView.findViewById(R.id.tv_evaluate_maximum);
        rankPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int[] location = new int[2];
        rlFiltrate.getLocationOnScreen(location);
        rankPopup.showAsDropDown(rlFiltrate);
        rankPopup.setFocusable(true);
        rankPopup.setTouchable(true);
        rankPopup.setOutsideTouchable(true);
        rankPopup.setBackgroundDrawable(new BitmapDrawable());
        rankPopup.setAnimationStyle(R.style.Popupwindow);

        // This local view shares the tv_brainpower_rank id with the title bar tab, but the tab
        // reaches onViewClicked through @OnClick, while this popup entry reaches onClick and
        // requests the default ordering "".
        tvBrainpowerRank.setOnClickListener(this);
        tvNewestPosted.setOnClickListener(this);
        tvDistanceRecently.setOnClickListener(this);
        tvPriceLowest.setOnClickListener(this);
        tvPriceTallest.setOnClickListener(this);
        tvEvaluateMaximum.setOnClickListener(this);
    }

    @Override
    public void showHotSearch(List<HotSearchBean.ResultBean> list) {
        this.hotSearchList = list;
        SearchTagAdapter searchTagAdapter = new SearchTagAdapter(this, list);
        gvHotSearch.setAdapter(searchTagAdapter);
        loadingDialog.dismiss();
    }

    @Override
    public void showSkillNames(final List<HotSearchBean.ResultBean> items) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_search_skill, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setAdapter(new TextAdapter(this, items));
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int[] titleLocation = new int[2];
        llTitle.getLocationOnScreen(titleLocation);
        popup.showAsDropDown(llTitle);
        popup.setFocusable(true);
        //页面的背景
        popup.setBackgroundDrawable(new BitmapDrawable());
        //点击外部可消失
        popup.setOutsideTouchable(true);
        //listview item 事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Picking a suggestion follows the same path as a hot-tag click: dismiss, switch
                // to the results state, store techId and search.
                popup.dismiss();
                etSearchbox.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(items.get(position).getTechName());
                llSearchFront.setVisibility(View.GONE);
                llSearchBack.setVisibility(View.VISIBLE);
                techId = items.get(position).getTechId();

                if (!TextUtils.isEmpty(location)) {
                    searchPresenter.searchSkills("{\"showCount\":\"10\",\"currentPage\":\"1\"," +
                            "\"pd\":{\"lon\":\"" + location.split("-")[1] + "\", " +
                            "\"lat\":\"" + location.split("-")[0] + "\", " +
                            "\"techId\":\"" + techId + "\"}}");
                }

            }
        });
    }

    @Override
    public void showSearchResult(List<SearchSkillBean.ResultBeanX.ResultBean> list) {
        // The results replace earlier ones and a fresh adapter and layout manager are set each
        // time. This is the first display of a search, and showFiltrateResult reuses resultAdapter
        // afterwards.
        skillResults.clear();
        // The adapter below gets skillResults itself, not a copy, which is why later in-place
        // changes only need notifyDataSetChanged.
        skillResults.addAll(list);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchSkillAdapter(this, skillResults);
        resultAdapter.setItemClickListener(this);
        rvSearchResult.setAdapter(resultAdapter);
        loadingDialog.dismiss();
    }


    @Override
    public void showBlacklist(List<BlacklistBean.ResultBean> blacklist) {
        this.blacklist = blacklist;

        // A direct search needs both extras; if either is missing, the hot-search tags are loaded
        // instead.
        if (!TextUtils.isEmpty(techId) && !TextUtils.isEmpty(skillName)) {
            tvTitle.setText(skillName);
            etSearchbox.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            llSearchBack.setVisibility(View.VISIBLE);
            llSearchFront.setVisibility(View.GONE);

            //加载搜索技能保存的数据
            if (!TextUtils.isEmpty(location)) {
                searchPresenter.searchSkills("{\"showCount\":\"10\",\"currentPage\":\"1\"," +
                        "\"pd\":{\"lon\":\"" + location.split("-")[1] + "\", " +
                        "\"lat\":\"" + location.split("-")[0] + "\", " +
                        "\"techId\":\"" + techId + "\"}}");
            } else {
                // Without a location no request is sent, so the loading dialog is closed here
                // instead of by a result callback.
                loadingDialog.dismiss();
            }
        } else {
            searchPresenter.loadHotSearch();
        }
    }

    @Override
    public void onResultEmpty() {
        loadingDialog.dismiss();
    }

    @Override
    public void onSearchFailed() {
        // A failed request hides the error hint and dismisses the loading dialog.
        tvErrorHint.setVisibility(View.GONE);
        loadingDialog.dismiss();
    }

    @Override
    public void showFiltrateResult(List<SearchSkillBean.ResultBeanX.ResultBean> list) {
        skillResults.addAll(list);
        resultAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    @Override
    public void showCreateOrder(CreateOrderBean.ResultBean resultBean) {
        //跳转到下单页面
        Intent intent = new Intent(this, DownOrderActivity.class);
        intent.putExtra("data", resultBean);
        startActivity(intent);
    }


    //点击排名
    @Override
    public void onClick(View view) {
        String orderby = null;
        switch (view.getId()) {
            case R.id.tv_brainpower_rank:
                orderby = "";
                break;
            case R.id.tv_newest_posted:
                orderby = "1";
                break;
            case R.id.tv_distance_recently:
                orderby = "2";
                break;
            case R.id.tv_price_lowest:
                orderby = "3";
                break;
            case R.id.tv_price_tallest:
                orderby = "4";
                break;
            case R.id.tv_evaluate_maximum:
                orderby = "5";
                break;
        }

        rankPopup.dismiss();
        // Emptying the list before the request lets showFiltrateResult's append show only the
        // reordered page, and the notify empties the screen at once.
        skillResults.clear();

        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(location)) {
            // Ordering requests send searchOrderby but no sex or age fields, and filter requests
            // send sex and age but no searchOrderby.
            searchPresenter.filtrateSkills("{\"showCount\":\"10\",\"currentPage\":\"1\"," +
                    "\"pd\":{\"lon\":\"" + location.split("-")[1] + "\", " +
                    "\"lat\":\"" + location.split("-")[0] + "\", " +
                    "\"techId\":\"" + techId + "\", " +
                    "\"searchOrderby\":\"" + orderby + "\"}}");
        }

    }

    //筛选结果
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // sex and age keep the last choice in each group, so each request carries both
        // conditions.
        // Unchecking a radio button also fires this listener. Acting only on b == true gives one
        // request per selection.
        if (b) {

            // Gender ids set sex and age ids set age, so a choice in one group keeps the other
            // group's last value.
            switch (compoundButton.getId()) {
                case R.id.rb_gender_unlimited:
                    sex = "";
                    break;
                case R.id.rb_gender_man:
                    sex = "1";
                    break;
                case R.id.rb_gender_female:
                    sex = "2";
                    break;
                case R.id.rb_age_unlimited:
                    age = "";
                    break;
                case R.id.rb_age_25under:
                    age = "1";
                    break;
                case R.id.rb_age_25_35:
                    age = "2";
                    break;
                case R.id.rb_age_35above:
                    age = "3";
                    break;
            }
            // The clear is skipped while no adapter exists, since there is then nothing on screen
            // to refresh.
            if (resultAdapter != null) {
                skillResults.clear();
                resultAdapter.notifyDataSetChanged();
            }

            if (!TextUtils.isEmpty(location)) {
                // Choosing male with age 25 to 35 sends "searchConditionSex":"1",
                // "searchConditionAge":"2" together with location and techId.
                searchPresenter.filtrateSkills("{\"showCount\":\"10\",\"currentPage\":\"1\"," +
                        "\"pd\":{\"lon\":\"" + location.split("-")[1] + "\", " +
                        "\"lat\":\"" + location.split("-")[0] + "\", " +
                        "\"techId\":\"" + techId + "\", " +
                        "\"searchConditionSex\":\"" + sex + "\", " +
                        "\"searchConditionAge\":\"" + age + "\"}}");
            }

        }
    }

    @Override
    public void onItemClick4(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_album:
                showAlbumPopup(position);
                break;
            case R.id.iv_icon:
                Intent intent = new Intent(this, MineHomeActivity.class);
                // memberId is turned into a String by concatenating "", and memberTechId is passed
                // as the adapter returns it.
                intent.putExtra("memberId", skillResults.get(position).getMemberId()+"");
                intent.putExtra("memberTechId", skillResults.get(position).getMemberTechId());
                startActivity(intent);
                break;
            case R.id.tv_down_order:
                //判断对方是否在黑名单里
                if (blacklist != null && blacklist.size() > 0) {
                    for (BlacklistBean.ResultBean item : blacklist) {
                        if ((skillResults.get(position).getMemberId() + "").equals(item.getBlack_member_id())) {
                            ToastUtils.show("您的订单被对方拒接了。");
                            return;
                        }
                    }
                }
                // The row's memberTechId is sent as commodityId; a successful order arrives in
                // showCreateOrder.
                searchPresenter.createOrder("{\"commodityId\":\"" + skillResults.get(position).getMemberTechId() + "\"}");

                break;
        }
    }

    //相册
    int currentPosition;
    /**
     * currentPosition, downloadedBitmap and saveResultMessage are written on the worker thread,
     * and saveHandler reads the message and dismisses progressDialog on the main thread.
     */
    Bitmap downloadedBitmap;
    ProgressDialog progressDialog;
    String saveResultMessage;

    private void showAlbumPopup(int position) {
        // techPictures is a comma-separated list of image paths: "a.jpg,b.jpg" gives two pages and
        // the counter starts at "1 / 2".
        final String[] urls = skillResults.get(position).getTechPictures().split(",");
        currentPosition = 0;

        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_album, null);
        ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        final TextView tvAlbumCount = (TextView) contentView.findViewById(R.id.tv_album_count);
        Button btPreserve = (Button) contentView.findViewById(R.id.bt_preserve);

        AlbumPagerAdapter adapter = new AlbumPagerAdapter(this, urls);
        viewPager.setAdapter(adapter);

        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.frgment_find, null), Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 背景变暗
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //当popupWindow消失时，恢复其为原来的颜色
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        tvAlbumCount.setText(1 + " / " + urls.length);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // ViewPager positions start at 0, so the counter adds one: the third page reads "3
                // / n".
                tvAlbumCount.setText(position + 1 + " / " + urls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btPreserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An indeterminate dialog that stays up until saveHandler receives the result
                // message.
                progressDialog = ProgressDialog.show(HomeSearchActivity.this, "保存图片", "图片正在保存中，请稍等...", true);

                // Download and disk writes run off the main thread; the worker only sets fields
                // and posts to saveHandler, which handles the UI.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The saved page is the one last reported by onPageSelected;
                            // currentPosition is reset to 0 each time an album opens.
                            String url = System.getProperty("norbevik.media", "http://images.example/") + urls[currentPosition];
                            byte[] value = downloadBytes(url);
                            // When the download returns null, nothing is saved and the failure
                            // is reported through saveHandler.
                            if (value != null) {
                                downloadedBitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
                            } else {
                                saveResultMessage = "图片保存失败!";
                                saveHandler.sendMessage(saveHandler.obtainMessage());
                                return;
                            }

                            // An IOException while writing is reported as a save failure; any
                            // other exception, including from the download, reaches the outer
                            // catch and reports no network.
                            try {
                                saveBitmap(downloadedBitmap);
                                saveResultMessage = "图片保存成功！";
                            } catch (IOException e) {
                                saveResultMessage = "图片保存失败！";
                                e.printStackTrace();
                            }
                            saveHandler.sendMessage(saveHandler.obtainMessage());
                        } catch (Exception e) {
                            saveResultMessage = "无法链接网络！";
                            saveHandler.sendMessage(saveHandler.obtainMessage());
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so it handles messages there;
     * the message is empty and the text comes from saveResultMessage, set before each send.
     */
    Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            ToastUtils.show(saveResultMessage);
        }
    };

    //下载图片数据，响应不是200时返回null
    public byte[] downloadBytes(String httpurl) throws Exception {
        // Uses a 5 second connect timeout; getInputStream is called before the status check, and
        // HttpURLConnection throws from it on error statuses such as 404, so those cases end in
        // the caller's outer catch.
        URL url = new URL(httpurl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5 * 1000);
        connection.setRequestMethod("GET");
        InputStream inputStream = connection.getInputStream();
        byte[] bytes = null;
        int responseCode = connection.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            bytes = readStream(inputStream);
        }
        return bytes;
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1, so 2500 bytes arrive
     * as 1024, 1024 and 452; both streams are closed before the bytes are returned.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        bout.close();
        inputStream.close();
        byte[] data = bout.toByteArray();
        return data;
    }

    //保存图片到手机相册中
    public void saveBitmap(Bitmap bitmap) throws IOException {
        // The file is announced to the media scanner once before it is written and again after it
        // is closed, with a Uri built from the plain path.
        File file = createPhotoFile();
        scanMediaFile(Uri.fromFile(file));
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // JPEG at quality 80; flush and close must finish before the second scan broadcast so the
        // scanner finds the complete file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        //保存的时候更新到媒体数据库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.parse(file.getAbsolutePath());
        intent.setData(contentUri);
        HomeSearchActivity.this.sendBroadcast(intent);
    }

    //生成照片的文件名
    public File createPhotoFile() {
        //按照当前时间生成文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        // The name is "JPEG_" plus the yyyyMMdd_HHmmss time and ".jpg", so two saves within the
        // same second get the same file name.
        String imageFileName = "JPEG_" + timeStamp;
        File photoDir = getPhotoDir("takephoto");
        File imageFile = new File(photoDir.getPath(), imageFileName + ".jpg");
        return imageFile;
    }

    //外部存储目录，不可用时使用缓存目录
    public File getPhotoDir(String name) {
        File file = null;
        boolean SDCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (SDCardExist) {
            file = new File(Environment.getExternalStorageDirectory(), name);
        }
        // && binds before ||, so this reads file == null || (!file.exists() && !file.mkdirs()):
        // the cache directory is used when external storage is not mounted or the "takephoto"
        // folder neither exists nor can be created.
        if (file == null || !file.exists() && !file.mkdirs()) {
            file = this.getCacheDir();
        }
        return file;
    }

    //android系统媒体库管理功能
    private void scanMediaFile(Uri photoUri) {
        // Asks the system media scanner to index the file at photoUri so it appears in gallery
        // apps.
        Intent scandir = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scandir.setData(photoUri);
        sendBroadcast(scandir);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location helper's updates once the screen is destroyed.
        locationHelper.stopLocationUpdates();
    }
}
