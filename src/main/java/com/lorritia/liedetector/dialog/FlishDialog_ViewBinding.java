/*
 * Binds FlishDialog's title view and two button views from its layout. The two buttons get
 * debouncing listeners that call the dialog's onClick(View) with the tapped view, and the dialog
 * uses that view's id to pick the value it reports. The title is only looked up and has no
 * listener. unbind reverses all of this and may only run once.
 */
package com.lorritia.liedetector.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;

public class FlishDialog_ViewBinding implements Unbinder {
  private FlishDialog target;

  private View dialogTvQdClickView;

  private View dialogTvQxClickView;

  public FlishDialog_ViewBinding(FlishDialog target) {
    // Searches the dialog's decor view, so the dialog's setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FlishDialog_ViewBinding(final FlishDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if dialog_tv_title is missing or is not a TextView.
    target.dialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'dialogTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_tv_qd, "field 'dialogTvQd' and method 'onClick'");
    target.dialogTvQd = Utils.castView(view, R.id.dialog_tv_qd, "field 'dialogTvQd'", TextView.class);
    dialogTvQdClickView = view;
    // Any click that comes before a debounced listener's posted re-enable has run is ignored, so a
    // double tap reports only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tv_qx, "field 'dialogTvQx' and method 'onClick'");
    target.dialogTvQx = Utils.castView(view, R.id.dialog_tv_qx, "field 'dialogTvQx'", TextView.class);
    dialogTvQxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlishDialog target = this.target;
    // A null target marks bindings already cleared, so a repeated unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTvTitle = null;
    target.dialogTvQd = null;
    target.dialogTvQx = null;

    // Only the two button views got listeners, so only they need detaching.
    dialogTvQdClickView.setOnClickListener(null);
    dialogTvQdClickView = null;
    dialogTvQxClickView.setOnClickListener(null);
    dialogTvQxClickView = null;
  }
}
