/*
 * One callback per home section. HomeFrgment implements each one by storing the loaded bean and
 * rebuilding its list once the slideshow has arrived.
 */
package com.norbevik.norbevik.ui.feagment.home;

import com.norbevik.norbevik.bean.CitywideBean;
import com.norbevik.norbevik.bean.GuessYouLikeBean;
import com.norbevik.norbevik.bean.HomeSlideshowBean;
import com.norbevik.norbevik.bean.HotSkillBean;

/**
 * 首页数据回调
 */
public interface HomeDataListener {
    void onSlideshowLoaded(HomeSlideshowBean bean);

    void onCitywideLoaded(CitywideBean bean);

    void onHotSkillLoaded(HotSkillBean bean);

    void onGuessYouLikeLoaded(GuessYouLikeBean bean);
}
