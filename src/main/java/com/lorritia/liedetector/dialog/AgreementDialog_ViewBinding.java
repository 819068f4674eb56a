/*
 * Connects an AgreementDialog to its layout. For each of the four ids it finds the required view,
 * casts it to TextView, stores it in the dialog's field and installs a debouncing listener that
 * forwards the click to the dialog's onClick(View). Each clicked view is also kept in a private
 * field so that unbind can remove its listener later. unbind clears the dialog's fields and the
 * listeners, and it may only run once.
 */
package com.lorritia.liedetector.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View yonghuxieyiClickView;

  private View yinsizhengceClickView;

  private View tongyiClickView;

  private View butongyiClickView;

  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // Uses the dialog's decor view as the search root, so the dialog's setContentView must already
    // have run or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "field 'yonghuxieyi' and method 'onClick'");
    target.yonghuxieyi = Utils.castView(view, R.id.yonghuxieyi, "field 'yonghuxieyi'", TextView.class);
    yonghuxieyiClickView = view;
    // After a click, DebouncingOnClickListener ignores further clicks, on this view or any other
    // debounced view, until a re-enable posted to the main thread runs. A fast double tap
    // therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsizhengce, "field 'yinsizhengce' and method 'onClick'");
    target.yinsizhengce = Utils.castView(view, R.id.yinsizhengce, "field 'yinsizhengce'", TextView.class);
    yinsizhengceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongyi, "field 'tongyi' and method 'onClick'");
    target.tongyi = Utils.castView(view, R.id.tongyi, "field 'tongyi'", TextView.class);
    tongyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butongyi, "field 'butongyi' and method 'onClick'");
    target.butongyi = Utils.castView(view, R.id.butongyi, "field 'butongyi'", TextView.class);
    butongyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    // The target reference also serves as the "bound" flag: null means unbind already ran, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yonghuxieyi = null;
    target.yinsizhengce = null;
    target.tongyi = null;
    target.butongyi = null;

    // Removing the listeners drops the anonymous classes that still reference the dialog through
    // the captured target.
    yonghuxieyiClickView.setOnClickListener(null);
    yonghuxieyiClickView = null;
    yinsizhengceClickView.setOnClickListener(null);
    yinsizhengceClickView = null;
    tongyiClickView.setOnClickListener(null);
    tongyiClickView = null;
    butongyiClickView.setOnClickListener(null);
    butongyiClickView = null;
  }
}
