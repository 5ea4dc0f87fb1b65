/*
 * Loads four home-screen data sets through ApiClient and forwards each parsed bean to a
 * HomeDataListener. Each method sends one request and handles the reply in a NetListener whose
 * onEvent does nothing and returns false. Slideshow and hot skills count a message of success as
 * success, while citywide and guess-you-like check for code 200. Any other server answer becomes a
 * toast with the server's message.
 */
package com.norbevik.norbevik.search.impl;

import com.dratanex.bbhttp.NetEvent;
import com.dratanex.bbhttp.NetListener;
import com.norbevik.norbevik.bean.CitywideBean;
import com.norbevik.norbevik.bean.GuessYouLikeBean;
import com.norbevik.norbevik.bean.HomeSlideshowBean;
import com.norbevik.norbevik.bean.HotSkillBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.search.HomePresenter;
import com.norbevik.norbevik.ui.feagment.home.HomeDataListener;
import com.norbevik.norbevik.utlis.ToastUtils;

import okhttp3.Call;

public class HomePresenterImpl implements HomePresenter {
    private HomeDataListener homeView;

    public HomePresenterImpl(HomeDataListener dataListener) {
        homeView = dataListener;
    }

    @Override
    public void loadHomeSlideshow() {
        ApiClient.getApiService().getAdvertImages().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                // The event object is cast to HomeSlideshowBean, so this request must deliver that
                // type. A null or empty list is dropped silently, with no view call and no toast.
                HomeSlideshowBean homeSlideshowBean = (HomeSlideshowBean) netEvent.getObj();
                if (homeSlideshowBean.getMessage().equals("success")) {
                    if (homeSlideshowBean.getResult() != null && homeSlideshowBean.getResult().size() != 0) {
                        homeView.onSlideshowLoaded(homeSlideshowBean);
                    }
                } else {
                    ToastUtils.show(homeSlideshowBean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadCitywide(String longAndLat) {
        ApiClient.getApiService().getCitywideTechs(longAndLat).send(new NetListener() {

            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call emit) {
                CitywideBean bean = (CitywideBean) netEvent.getObj();
                // Citywide data is passed on whenever the code is 200, even with an empty result,
                // unlike the other three loads.
                if (bean.getCode() == 200) {
                    homeView.onCitywideLoaded(bean);
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadHotSkills() {
        ApiClient.getApiService().getHotSkills().send(new NetListener() {
            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call e) {
                HotSkillBean bean = (HotSkillBean) netEvent.getObj();
                if (bean.getMessage().equals("success")) {
                    // Same rule as the slideshow: a success with an empty list calls nothing.
                    if (bean.getResult() != null && bean.getResult().size() != 0) {
                        homeView.onHotSkillLoaded(bean);
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void loadGuessYouLike(String longAndLat) {
        // longAndLat is passed through unchanged; this class does not parse or check it.
        ApiClient.getApiService().getGuessYouLike(longAndLat).send(new NetListener() {

            @Override
            public boolean onEvent(NetEvent netEvent) {
                return false;
            }

            @Override
            public void onResponse(NetEvent netEvent, Call emit) {
                GuessYouLikeBean bean = (GuessYouLikeBean) netEvent.getObj();
                if (bean.getCode() == 200) {
                    // Only a non-empty result list reaches onGuessYouLikeLoaded.
                    if (bean.getResult() != null && bean.getResult().size() > 0) {
                        homeView.onGuessYouLikeLoaded(bean);
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

}
