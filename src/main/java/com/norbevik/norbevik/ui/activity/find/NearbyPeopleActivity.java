/*
 * Lists nearby members in a vertical RecyclerView, using the same location-based request that the
 * map screen sends, and opens a member's home page when a row is tapped. initView sets up the
 * title bar and layout manager, creates locationHelper, and then loads the data. A successful
 * response builds a new NearbyPeopleAdapter over peopleList and registers this activity as its
 * item listener. The title's right icon opens AtlasNearbyPeopleActivity, which sends the request
 * again for itself.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.NearbyPeopleAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.NearbyPeopleBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.LocationHelper;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.util.List;

import okhttp3.Call;

public class NearbyPeopleActivity extends BaseActivity implements NearbyPeopleAdapter.NearbyItemClickListener {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView before loadNearbyPeople reads the location from it.
     */
    private LocationHelper locationHelper;
    //数据集合
    private List<NearbyPeopleBean.ResultBeanX.ResultBean> peopleList;
    /**
     * A new adapter replaces this one on each successful response.
     */
    private NearbyPeopleAdapter adapter;

    /**
     * 右上角的监听-->地图显示
     */
    private void initRightClick() {
        commonTitleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NearbyPeopleActivity.this, AtlasNearbyPeopleActivity.class));
            }
        });
    }

    /**
     * 请求附近的人
     */
    private void loadNearbyPeople() {

        // Read each time the method runs, as a "latitude-longitude" string such as "31.2-121.5".
        String location = locationHelper.getLocation();
        // With no location, nothing is sent and the list stays empty.
        if (!TextUtils.isEmpty(location)) {
            // Asks for the first page of ten; lon is the part after the hyphen and lat the part
            // before, both sent as quoted strings.
            String json = "{" +
                    "\"showCount\":\"10\", " +
                    "\"currentPage\":\"1\", " +
                    "\"pd\":{" +
                    "\"lon\":" +
                    "\"" + location.split("-")[1] + "\"," +
                    "\"lat\":" +
                    "\"" + location.split("-")[0] + "\"" +
                    "}" +
                    "}";
            ApiClient.getApiService()
                    .getNearbyPeople(json)
                    .send(new NetListener() {
                        @Override
                        public void onResponse(NetEvent event, Call response) {
                            NearbyPeopleBean nearbyPeopleBean = (NearbyPeopleBean) event.getObj();
                            // Only a 200 with a non-empty list replaces the adapter; a 200 with no
                            // results leaves the list unchanged, and any other code shows the
                            // server message.
                            if (nearbyPeopleBean.getCode() == 200) {
                                if (nearbyPeopleBean.getResult().getResult() != null) {
                                    if (nearbyPeopleBean.getResult().getResult().size() > 0) {
                                        peopleList = nearbyPeopleBean.getResult().getResult();
                                        // The adapter gets the same list that peopleList holds, so
                                        // the positions passed to onItemClick index peopleList
                                        // directly.
                                        adapter = new NearbyPeopleAdapter(NearbyPeopleActivity.this, peopleList);
                                        adapter.setItemClickListener(NearbyPeopleActivity.this);
                                        recyclerView.setAdapter(adapter);
                                    }
                                }
                            } else ToastUtils.show(nearbyPeopleBean.getMessage());
                        }

                        @Override
                        public boolean onEvent(NetEvent event) {
                            return false;
                        }
                    });
        }
    }

    /**
     * position comes from the adapter built over peopleList; memberId is sent as a String because
     * it is appended to "".
     */
    @Override
    public void onItemClick(View view, int position) {

        startActivity(new Intent(this, MineHomeActivity.class)
                .putExtra("memberId", peopleList.get(position).getMemberId() + ""));

    }

    @Override
    public int getLayout() {
        return R.layout.activity_nearby_pepole;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("附近的人");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        commonTitleView.setRightImage1(R.mipmap.dituchakan);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //实例化定位帮助类
        locationHelper = new LocationHelper(this);
        //请求数据
        loadNearbyPeople();
        initRightClick();
    }
}
