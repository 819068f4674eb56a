/*
 * Connects HelpCenterActivity's fields to views found by id in a source view, and routes clicks on
 * bt_posthelper, back_iv and back_ll to the activity's onClick. The constructor fills every field
 * and listener. unbind, which may run only once, clears them so that neither the activity nor the
 * views keep hold of each other. Every lookup is required, so a layout missing any id fails at
 * construction with a message naming the field.
 */
package com.lorritia.liedetector.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Kept only so unbind can detach this view's listener after the target's field has been nulled.
   */
  private View btPosthelperClickView;

  private View backIvClickView;

  private View backLlClickView;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // For an activity, the decor view holds the whole layout, so every id is searched from there.
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_posthelper, "field 'btPosthelper' and method 'onClick'");
    target.btPosthelper = Utils.castView(view, R.id.bt_posthelper, "field 'btPosthelper'", Button.class);
    btPosthelperClickView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has finished with
    // the previous one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'back_ll' and method 'onClick'");
    target.back_ll = Utils.castView(view, R.id.back_ll, "field 'back_ll'", LinearLayout.class);
    backLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTvEnglish = Utils.findRequiredViewAsType(source, R.id.title_tv_english, "field 'titleTvEnglish'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second call throws here instead of failing later on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.edPhone = null;
    target.btPosthelper = null;
    target.backIv = null;
    target.back_ll = null;
    target.titleTv = null;
    target.titleTvEnglish = null;
    target.titleLl = null;

    // Detaching the listeners drops the anonymous classes that hold target.
    btPosthelperClickView.setOnClickListener(null);
    btPosthelperClickView = null;
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    backLlClickView.setOnClickListener(null);
    backLlClickView = null;
  }
}
