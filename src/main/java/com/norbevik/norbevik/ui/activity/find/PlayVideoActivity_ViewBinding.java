/*
 * Binds PlayVideoActivity's buttons, seek bar, hint layout and video view by id, and routes clicks
 * on the play button, pause button and video view to onViewClicked. Each clickable view is kept in
 * its own field so that unbind can remove its listener. unbind also nulls the five view fields and
 * the target, so a second call throws.
 */
package com.norbevik.norbevik.ui.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.ui.custom.FullScreenVideoView;

public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
  protected T target;

  private View playButtonView;

  private View pauseButtonView;

  private View videoViewClickView;

  public PlayVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One lookup serves both the field and the click hookup; the description names both, so an
    // error for a missing view says which binding needed it.
    View view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", Button.class);
    playButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and each of the three listeners passes
    // the clicked view on so that onViewClicked can switch on its id.
    playButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pause, "field 'btPause' and method 'onViewClicked'");
    target.btPause = Utils.castView(view, R.id.bt_pause, "field 'btPause'", Button.class);
    pauseButtonView = view;
    pauseButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The seek bar and hint layout are only looked up and typed; no listeners are attached to
    // them.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onViewClicked'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", FullScreenVideoView.class);
    videoViewClickView = view;
    videoViewClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btPlay = null;
    target.btPause = null;
    target.seekBar = null;
    target.llHint = null;
    target.videoView = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the target after unbinding.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    pauseButtonView.setOnClickListener(null);
    pauseButtonView = null;
    videoViewClickView.setOnClickListener(null);
    videoViewClickView = null;


    this.target = null;
  }
}
