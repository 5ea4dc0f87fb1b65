/*
 * Connects a HomeSearchActivity to the views of its layout and later releases them. The
 * constructor looks up each view by resource id under the source view and writes it into the
 * target's fields. For the three clickable views it also installs a listener that forwards to
 * target.onViewClicked, and it keeps those three views so unbind can detach the listeners. unbind
 * clears everything once; calling it a second time throws.
 */
package com.norbevik.norbevik.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;

public class HomeSearchActivity_ViewBinding<T extends HomeSearchActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null is how unbind recognises that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener after the target's field for this view has
   * been nulled.
   */
  private View brainpowerRankClickView;

  private View filtrateClickView;

  private View backClickView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails at construction, and
   * Butter Knife uses the quoted description in that error.
   */
  public HomeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearchbox = Utils.findRequiredViewAsType(source, R.id.et_searchbox, "field 'etSearchbox'", EditText.class);
    target.gvHotSearch = Utils.findRequiredViewAsType(source, R.id.gv_hot_search, "field 'gvHotSearch'", GridView.class);
    target.llSearchFront = Utils.findRequiredViewAsType(source, R.id.ll_search_front, "field 'llSearchFront'", LinearLayout.class);
    // The untyped view is fetched first so that one instance can be cast into the field,
    // remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_brainpower_rank, "field 'tvBrainpowerRank' and method 'onViewClicked'");
    target.tvBrainpowerRank = Utils.castView(view, R.id.tv_brainpower_rank, "field 'tvBrainpowerRank'", TextView.class);
    brainpowerRankClickView = view;
    // Butter Knife's debouncing listener drops clicks that follow in quick succession. All three
    // listeners call the same onViewClicked, which tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filtrate, "field 'tvFiltrate' and method 'onViewClicked'");
    target.tvFiltrate = Utils.castView(view, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
    filtrateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are bound as plain View with no cast, so any view type carrying these ids is
    // accepted.
    target.brainpowerRank = Utils.findRequiredView(source, R.id.brainpower_rank, "field 'brainpowerRank'");
    target.filtrate = Utils.findRequiredView(source, R.id.filtrate, "field 'filtrate'");
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.llSearchBack = Utils.findRequiredViewAsType(source, R.id.ll_search_back, "field 'llSearchBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlFiltrate = Utils.findRequiredViewAsType(source, R.id.rl_filtrate, "field 'rlFiltrate'", RelativeLayout.class);
    target.rlLoadError = Utils.findRequiredViewAsType(source, R.id.rl_load_error, "field 'rlLoadError'", RelativeLayout.class);
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing both use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.etSearchbox = null;
    target.gvHotSearch = null;
    target.llSearchFront = null;
    target.tvBrainpowerRank = null;
    target.tvFiltrate = null;
    target.brainpowerRank = null;
    target.filtrate = null;
    target.rvSearchResult = null;
    target.llSearchBack = null;
    target.ivBack = null;
    target.view = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.rlFiltrate = null;
    target.rlLoadError = null;
    target.tvErrorHint = null;

    // Listeners are detached before the references are dropped, so a view that outlives the
    // binding no longer calls into the target.
    brainpowerRankClickView.setOnClickListener(null);
    brainpowerRankClickView = null;
    filtrateClickView.setOnClickListener(null);
    filtrateClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    // Cleared last, so a later unbind fails the null check above.
    this.target = null;
  }
}
