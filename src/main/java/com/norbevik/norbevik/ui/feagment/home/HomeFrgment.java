/*
 * Builds the home screen's list from four beans: banner, hot skills, same-city skills and
 * guess-you-like. initView registers for EventBus and sets up the adapter, then fires all four
 * loads through the presenter. Each answer arrives through a HomeDataListener callback that stores
 * its bean and calls showItems. showItems rebuilds the four rows only once the banner has arrived.
 * Click callbacks index into the stored beans, EventBus strings trigger reloads, and onDestroyView
 * unregisters and stops the location updates and the banner timer.
 */
package com.norbevik.norbevik.ui.feagment.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lljjcoder.citylist.CityListSelectActivity;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.HomeAdapter;
import com.norbevik.norbevik.base.BaseFrgment;
import com.norbevik.norbevik.bean.CitywideBean;
import com.norbevik.norbevik.bean.GuessYouLikeBean;
import com.norbevik.norbevik.bean.HomeSlideshowBean;
import com.norbevik.norbevik.bean.HotSkillBean;
import com.norbevik.norbevik.search.HomePresenter;
import com.norbevik.norbevik.search.impl.HomePresenterImpl;
import com.norbevik.norbevik.ui.activity.home.AllSkillTypeActivity;
import com.norbevik.norbevik.ui.activity.home.HomeSearchActivity;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.utlis.LocationHelper;
import com.norbevik.norbevik.utlis.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment: banner, hot skills, same-city skills and "guess you like", in the four rows
 * HomeAdapter expects (shown once the banner has arrived).
 */
public class HomeFrgment extends BaseFrgment implements HomeDataListener, HomeAdapter.PageChangeListener,
        HomeAdapter.ViewClickListener, HomeAdapter.GuessItemClickListener, HomeAdapter.SkillItemClickListener {
    RecyclerView recyclerView;
    TextView tvCity;
    /**
     * The adapter holds this same list, so showItems clears and refills it in place and then
     * notifies, rather than replacing it.
     */
    private final List<Object> items = new ArrayList<>();
    private HomeAdapter adapter;
    private HomePresenter presenter;
    private LocationHelper locationHelper;
    /**
     * Stays null until the banner answer arrives, and showItems uses it as the gate for showing
     * any row at all.
     */
    private HomeSlideshowBean slideshow;
    /**
     * These start as beans whose result lists initView sets to empty, so the rows and the click
     * handlers have lists to work with before their own answers arrive.
     */
    private HotSkillBean hotSkill = new HotSkillBean();
    private CitywideBean citywide = new CitywideBean();
    private GuessYouLikeBean guess = new GuessYouLikeBean();

    @Override
    public int getLayoutId() {
        return R.layout.frgment_home;
    }

    @Override
    protected void initView() {
        // Registered first so that city and skill-customising events reach onEvent; onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);
        presenter = new HomePresenterImpl(this);
        locationHelper = new LocationHelper(getActivity());
        // Appending an empty string turns whatever SpUtils returns into text for setText.
        tvCity.setText(SpUtils.get("city", "") + "");
        hotSkill.setResult(new ArrayList<HotSkillBean.ResultBean>());
        citywide.setResult(new ArrayList<CitywideBean.ResultBean>());
        guess.setResult(new ArrayList<GuessYouLikeBean.ResultBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeAdapter(getActivity(), items);
        adapter.setPageListener(this);
        adapter.setSkillListener(this);
        adapter.setClickListener(this);
        adapter.setGuessListener(this);
        recyclerView.setAdapter(adapter);
        // The four requests are independent and may answer in any order, because each callback
        // re-runs showItems.
        presenter.loadHomeSlideshow();
        presenter.loadHotSkills();
        presenter.loadCitywide(gps());
        presenter.loadGuessYouLike(gps());
    }

    /** The stored "lat-lon" as the body the same-city and guess requests take. */
    private String gps() {
        String location = locationHelper.getLocation();
        if (TextUtils.isEmpty(location)) {
            // With no stored location an empty JSON object is sent.
            return "{}";
        }
        // The location is stored as lat-lon, so the two halves are swapped into the body:
        // "30.5-114.3" gives {"lon":"114.3","lat":"30.5"}.
        return "{\"lon\":\"" + location.split("-")[1] + "\",\"lat\":\"" + location.split("-")[0] + "\"}";
    }

    private void showItems() {
        // Answers that come before the banner are kept in their fields and appear together with
        // it.
        if (slideshow == null) {
            return;
        }
        // The rows are always rebuilt in this fixed order, so position 0 is the banner, 1 the hot
        // skills, 2 the same-city row and 3 the guess row.
        items.clear();
        items.add(slideshow);
        items.add(hotSkill);
        items.add(citywide);
        items.add(guess);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSlideshowLoaded(HomeSlideshowBean bean) {
        slideshow = bean;
        showItems();
    }

    @Override
    public void onCitywideLoaded(CitywideBean bean) {
        citywide = bean;
        showItems();
    }

    @Override
    public void onHotSkillLoaded(HotSkillBean bean) {
        hotSkill = bean;
        showItems();
    }

    @Override
    public void onGuessYouLikeLoaded(GuessYouLikeBean bean) {
        guess = bean;
        showItems();
    }

    @Override
    public void onPageScrolled2(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected2(int position) {
        // The indicators can be null before the banner row is bound. The selected page's dot gets
        // the select drawable and every other dot gets the unselected one.
        ImageView[] indicators = adapter.getIndicators();
        for (int i = 0; indicators != null && i < indicators.length; i++) {
            indicators[i].setBackgroundResource(i == position ? R.drawable.indicator_select : R.drawable.indicator_not_select);
        }
    }

    @Override
    public void onPageScrollStateChanged2(int state) {
    }

    @Override
    public void onSkillItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes the hot skill result list directly, so the grid must show
        // those results in the same order.
        HotSkillBean.ResultBean skill = hotSkill.getResult().get(position);
        startActivity(new Intent(getContext(), HomeSearchActivity.class)
                .putExtra("skillName", skill.getTechName()).putExtra("skillId", skill.getTechId()));
    }

    @Override
    public void onGuessItemClick(AdapterView<?> parent, View view, int position, long id) {
        GuessYouLikeBean.ResultBean like = guess.getResult().get(position);
        startActivity(new Intent(getContext(), MineHomeActivity.class)
                .putExtra("memberId", like.getMemberId() + "").putExtra("memberTechId", like.getMemberTechId()));
    }

    @Override
    public void onViewClick(View view) {
        // Maps the three same-city cells to result indexes, so ll_identical_city2 gives 1 and any
        // id other than the first two gives 2.
        int index = view.getId() == R.id.ll_identical_city1 ? 0 : view.getId() == R.id.ll_identical_city2 ? 1 : 2;
        CitywideBean.ResultBean service = citywide.getResult().get(index);
        startActivity(new Intent(getContext(), MineHomeActivity.class)
                .putExtra("memberId", service.getMember_id() + "").putExtra("memberTechId", service.getMember_tech_id()));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getContext(), HomeSearchActivity.class).putExtra("type", "home"));
                break;
            case R.id.tv_city:
                // Started from the host activity, so the result for request code 100 goes to the
                // activity's onActivityResult, not the fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(), CityListSelectActivity.class), 100);
                break;
            case R.id.tv_all_skill:
                startActivity(new Intent(getContext(), AllSkillTypeActivity.class));
                break;
        }
    }

    /** "1009": the home skills were customised; any other text is the district picked for the city. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("1009".equals(event)) {
            presenter.loadHotSkills();
        } else {
            tvCity.setText(event);
            // Saved so that the next initView shows this city in tvCity.
            SpUtils.put("city", event);
            // Only the location-based rows reload; the banner and the hot skills stay as they are.
            presenter.loadCitywide(gps());
            presenter.loadGuessYouLike(gps());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in initView. cancelTimer stops the banner's timer, whose thread
        // HomeTest checks has ended.
        EventBus.getDefault().unregister(this);
        locationHelper.stopLocationUpdates();
        adapter.cancelTimer();
    }
}
