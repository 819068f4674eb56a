/*
 * Wires a HeartbeatActivity's six view fields to views looked up by id under a root view, and
 * sends clicks on the back_iv and back_ll views to its onClick. The one-argument constructor
 * searches the activity window's decor view, so the layout must be set before binding. Each
 * required lookup fails if the id is missing or the view has another type. The two clickable views
 * are kept here so that unbind can remove their listeners after it nulls every bound field.
 */
package com.lorritia.liedetector.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.view.ScrollingImageView;

public class HeartbeatActivity_ViewBinding implements Unbinder {
  private HeartbeatActivity target;

  /**
   * The back_iv view, held only so unbind can remove its click listener.
   */
  private View view7f080061;

  /**
   * The back_ll view, held for the same reason.
   */
  private View view7f080062;

  public HeartbeatActivity_ViewBinding(HeartbeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartbeatActivity_ViewBinding(final HeartbeatActivity target, View source) {
    this.target = target;

    View view;
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreview'", FrameLayout.class);
    // One lookup fills the backIv field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f080061 = view;
    // The debouncing listener drops the taps that quickly follow the first one, so a single back
    // press calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onClick'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view7f080062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etXiangji = Utils.findRequiredViewAsType(source, R.id.et_xiangji, "field 'etXiangji'", EditText.class);
    target.buttonTv = Utils.findRequiredViewAsType(source, R.id.button_tv, "field 'buttonTv'", TextView.class);
    // scrollingBackground must be bound before the activity's initData calls stop() on it.
    target.scrollingBackground = Utils.findRequiredViewAsType(source, R.id.scrolling_background, "field 'scrollingBackground'", ScrollingImageView.class);
  }

  /**
   * Only one call can succeed: target is cleared first, and a second call throws.
   */
  @Override
  public void unbind() {
    HeartbeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreview = null;
    target.backIv = null;
    target.backLl = null;
    target.etXiangji = null;
    target.buttonTv = null;
    target.scrollingBackground = null;

    // The listeners are removed so the views stop holding a reference to the activity.
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}
