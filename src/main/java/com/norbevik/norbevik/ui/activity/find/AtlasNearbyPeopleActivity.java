/*
 * Shows nearby members as avatar markers on a Baidu map and opens a member's home page when a
 * marker is tapped. initView reads the device location into the location field, centres the map on
 * it, and then calls loadNearbyPeople. loadNearbyPeople sends that location as a JSON request and
 * passes a non-empty result list to addMarkers. addMarkers attaches each member bean to its marker
 * under the key "info", and the click listener from bindMarkerClick reads it back to find the
 * memberId. The MapView follows the activity through onResume, onPause and onDestroy.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.NearbyPeopleBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.activity.mine.MineHomeActivity;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.LocationHelper;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.util.List;

import okhttp3.Call;

public class AtlasNearbyPeopleActivity extends BaseActivity {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.id_bmapView)
    MapView idBmapView;
    /**
     * Map controller taken from idBmapView in initView; bindMarkerClick and addMarkers both use
     * it, so they rely on initView having set it first.
     */
    private BaiduMap baiduMap;
    /**
     * Device position as a "latitude-longitude" string split on the hyphen, e.g. "31.2-121.5"
     * gives latitude 31.2 and longitude 121.5; when it is empty, neither the centring nor the
     * request happens.
     */
    private String location;
    //附近的人的集合
    private List<NearbyPeopleBean.ResultBeanX.ResultBean> nearbyPeople;

    /**
     * A single listener set on the map covers all markers, including those addMarkers adds after
     * it is set.
     */
    private void bindMarkerClick() {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker made by addMarkers carries its bean under "info", so this cast
                // yields the member shown by the tapped marker.
                NearbyPeopleBean.ResultBeanX.ResultBean resultBean = (NearbyPeopleBean.ResultBeanX.ResultBean) marker.getExtraInfo().getSerializable("info");
                // memberId is appended to an empty string, so MineHomeActivity receives it as a
                // String extra.
                startActivity(new Intent(AtlasNearbyPeopleActivity.this, MineHomeActivity.class)
                        .putExtra("memberId", resultBean.getMemberId() + ""));
                return true;
            }
        });
    }

    /**
     * 请求附近的人
     */
    private void loadNearbyPeople() {
        // Without a location there are no coordinates to send, so no request is made and the map
        // gets no markers.
        if (TextUtils.isEmpty(location)) {
            return;
        }
        // Builds the body by hand for the first page of ten results, with lon from the part after
        // the hyphen and lat from the part before; for "31.2-121.5", pd is
        // {"lon":"121.5","lat":"31.2"}, both as quoted strings.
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
                        // Only code 200 with a non-null, non-empty list replaces nearbyPeople and
                        // redraws the markers; a 200 with no results leaves the map as it was, and
                        // any other code shows the server message as a toast.
                        if (nearbyPeopleBean.getCode() == 200) {
                            if (nearbyPeopleBean.getResult().getResult() != null) {
                                if (nearbyPeopleBean.getResult().getResult().size() > 0) {
                                    nearbyPeople = nearbyPeopleBean.getResult().getResult();
                                    addMarkers(nearbyPeople);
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

    /**
     * 加载附近的人头像
     *
     * @param nearbyPeople 集合
     */
    public void addMarkers(List<NearbyPeopleBean.ResultBeanX.ResultBean> nearbyPeople) {
        //先清除图层
        baiduMap.clear();
        // Ends up holding the last member's position, which is where the map is moved after the
        // loop; the only caller passes non-empty lists, so the loop sets it before it is used.
        LatLng resultLatLng = null;
        // add marker overlay
        BitmapDescriptor bitmapDescriptor;//Marker图标
        MarkerOptions markerOptions;//覆盖物属性
        // Each avatar is inflated into a view and turned into a bitmap right away, so the icon
        // shows the placeholder; when the avatar has loaded, the icon is made again.
        for (NearbyPeopleBean.ResultBeanX.ResultBean resultBean : nearbyPeople) {
            // Each member gets a fresh view, since each marker's bitmap is taken from its own
            // inflated layout.
            final View view = LayoutInflater.from(this).inflate(R.layout.atlas_pic, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            DebugLog.logMessage(resultBean.getHeadUrl());
            // A one-slot array lets the anonymous Glide target reach the marker created further
            // down; it stays null until addOverlay returns, and setResource skips the icon update
            // while it is null, e.g. when the placeholder is applied before the marker exists.
            final Marker[] shown = new Marker[1];
            Glide.with(this).load("http://images.example/" + resultBean.getHeadUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.head_portrait))
                    .into(new DrawableImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Drawable resource) {
                            super.setResource(resource);
                            if (shown[0] != null) {
                                shown[0].setIcon(BitmapDescriptorFactory.fromView(view));
                            }
                        }
                    });
            // The bitmap is taken from the view as it is at this moment, normally showing the
            // placeholder; setResource replaces it once the avatar has loaded.
            bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            // LatLng takes latitude first, then longitude.
            resultLatLng = new LatLng(resultBean.getLat(), resultBean.getLon());// 纬度  经度
            markerOptions = new MarkerOptions().position(resultLatLng).icon(bitmapDescriptor)
                    .zIndex(5);
            Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
            shown[0] = marker;
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", resultBean);
            // This bundle is what the marker click listener reads back under "info".
            marker.setExtraInfo(bundle);
        }
        //实例化一个地图显示以及状态变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(resultLatLng);
        // Centres the map on the position of the last member in the list.
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_atlas_bearby_people;
    }

    /**
     * Order matters here: location and baiduMap must be set before loadNearbyPeople, which returns
     * early without a location and draws its markers on baiduMap.
     */
    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("附近的人");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        //实例化定位帮助类
        LocationHelper locationHelper = new LocationHelper(this);
        //获取定位的经度和纬度
        location = locationHelper.getLocation();
        //实例化地图
        baiduMap = idBmapView.getMap();
        //设置地图为普通模式
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Centring at zoom 18 happens only when a location exists; otherwise the map keeps its
        // default view.
        if (!TextUtils.isEmpty(location)) {
            //设置经度、纬度
            LatLng latLng = new LatLng(Double.parseDouble(location.split("-")[0]), Double.parseDouble(location.split("-")[1]));
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().
                    target(latLng).zoom(18f).build());
            //更新放大级别状态
            baiduMap.setMapStatus(mapStatusUpdate);
        }
        //加在附近的人
        loadNearbyPeople();
        //设置marker的点击事件
        bindMarkerClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the destroy on to the MapView after the activity's own onDestroy, then drops the
        // reference to it.
        idBmapView.onDestroy();
        idBmapView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the MapView paused together with the activity.
        idBmapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the MapView together with the activity.
        idBmapView.onResume();
    }
}
