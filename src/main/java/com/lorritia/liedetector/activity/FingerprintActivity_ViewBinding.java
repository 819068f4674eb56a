/*
 * Wires a FingerprintActivity's view fields to views looked up by id under a root view, and sends
 * clicks on the two back views to the activity's onClick. The one-argument constructor uses the
 * activity window's decor view as that root, so the content view must already be set. Each lookup
 * is a required one and fails if the id is missing or the view has another type. The two clickable
 * views are also kept here so that unbind can detach their listeners after it nulls the activity's
 * fields.
 */
package com.lorritia.liedetector.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  /**
   * The back_iv view, held only so unbind can remove the click listener set on it.
   */
  private View view7f080061;

  /**
   * The back_ll view, held for the same reason as the back_iv view above.
   */
  private View view7f080062;

  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FingerprintActivity_ViewBinding(final FingerprintActivity target, View source) {
    this.target = target;

    View view;
    target.etZhiwen = Utils.findRequiredViewAsType(source, R.id.et_zhiwen, "field 'etZhiwen'", EditText.class);
    target.buttonTv = Utils.findRequiredViewAsType(source, R.id.button_tv, "field 'buttonTv'", TextView.class);
    target.zhiwen1 = Utils.findRequiredViewAsType(source, R.id.zhiwen1, "field 'zhiwen1'", ImageView.class);
    target.zhiwen2 = Utils.findRequiredViewAsType(source, R.id.zhiwen2, "field 'zhiwen2'", ImageView.class);
    target.zhiwen3 = Utils.findRequiredViewAsType(source, R.id.zhiwen3, "field 'zhiwen3'", ImageView.class);
    // One lookup serves both the backIv field and its click listener, so a single view object gets
    // both.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f080061 = view;
    // The debouncing listener passes on only the first of several quick taps, so one back press
    // calls onClick once.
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
  }

  /**
   * This can run only once: the first call clears target, and any later call throws.
   */
  @Override
  public void unbind() {
    FingerprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etZhiwen = null;
    target.buttonTv = null;
    target.zhiwen1 = null;
    target.zhiwen2 = null;
    target.zhiwen3 = null;
    target.backIv = null;
    target.backLl = null;

    // The listeners are removed so the views hold no reference back to the activity.
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}
