/*
 * Binds the activity's title bar and map view fields to the views with matching ids in source,
 * failing if either view is absent. unbind clears both fields and then the target, so a second
 * call throws IllegalStateException.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

public class AtlasNearbyPeopleActivity_ViewBinding<T extends AtlasNearbyPeopleActivity> implements Unbinder {
  protected T target;

  public AtlasNearbyPeopleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
    target.idBmapView = Utils.findRequiredViewAsType(source, R.id.id_bmapView, "field 'idBmapView'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.idBmapView = null;

    this.target = null;
  }
}
