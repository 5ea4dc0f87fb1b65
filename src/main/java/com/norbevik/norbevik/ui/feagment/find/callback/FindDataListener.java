/*
 * Two callbacks through which the find page receives a loaded find-list result and a loaded
 * mine-info result.
 */
package com.norbevik.norbevik.ui.feagment.find.callback;

import com.norbevik.norbevik.bean.FindListBean;
import com.norbevik.norbevik.bean.MineInfoBean;

/**
 * 发现页数据回调
 */
public interface FindDataListener {
    void onFindLoaded(FindListBean.ResultBeanX result);

    void onMineInfoLoaded(MineInfoBean.ResultBean result);
}
