/*
 * Binds CalculationDialog's four ImageView fields from its layout and sends debounced taps on
 * over_iv to the dialog's no-argument onClick. Only over_iv gets a listener, so it is the only
 * view kept for unbind.
 */
package com.lorritia.liedetector.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;

public class CalculationDialog_ViewBinding implements Unbinder {
  private CalculationDialog target;

  private View overIvClickView;

  public CalculationDialog_ViewBinding(CalculationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalculationDialog_ViewBinding(final CalculationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // an ImageView.
    target.jsIv = Utils.findRequiredViewAsType(source, R.id.js_iv, "field 'jsIv'", ImageView.class);
    target.zhenzheng = Utils.findRequiredViewAsType(source, R.id.zhenzheng, "field 'zhenzheng'", ImageView.class);
    target.sahuang = Utils.findRequiredViewAsType(source, R.id.sahuang, "field 'sahuang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.over_iv, "field 'overIv' and method 'onClick'");
    target.overIv = Utils.castView(view, R.id.over_iv, "field 'overIv'", ImageView.class);
    overIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The dialog's onClick takes no argument, so the clicked view p0 is dropped here.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CalculationDialog target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jsIv = null;
    target.zhenzheng = null;
    target.sahuang = null;
    target.overIv = null;

    // Detaching the listener frees the anonymous class that holds the captured dialog.
    overIvClickView.setOnClickListener(null);
    overIvClickView = null;
  }
}
