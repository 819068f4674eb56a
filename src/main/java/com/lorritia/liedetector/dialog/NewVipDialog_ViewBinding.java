/*
 * Binds NewVipDialog's twelve fields from its layout: four price and name text views, two payment
 * checkboxes, the pay text view, the two product rows yi and er, and three title texts. Only
 * dialogVipWu, yi and er get debouncing click listeners, and each one calls the dialog's
 * onClick(View) with the tapped view. Those three views are kept in private fields so unbind can
 * detach their listeners. The checkboxes are only stored here, because the dialog registers itself
 * as their OnCheckedChangeListener in its own constructor. unbind nulls every bound field and
 * listener, and a second call throws.
 */
package com.lorritia.liedetector.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;

public class NewVipDialog_ViewBinding implements Unbinder {
  private NewVipDialog target;

  private View dialogVipWuClickView;

  private View yiClickView;

  private View erClickView;

  public NewVipDialog_ViewBinding(NewVipDialog target) {
    // Looks up views under the dialog's decor view, so the dialog's setContentView must have run
    // before this.
    this(target, target.getWindow().getDecorView());
  }

  public NewVipDialog_ViewBinding(final NewVipDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if its id is missing or has another
    // type, so the layout must contain all twelve views even when er is later hidden.
    target.dialogVipYi = Utils.findRequiredViewAsType(source, R.id.dialog_vip_yi, "field 'dialogVipYi'", TextView.class);
    target.dialogVipEr = Utils.findRequiredViewAsType(source, R.id.dialog_vip_er, "field 'dialogVipEr'", TextView.class);
    target.dialogVipSan = Utils.findRequiredViewAsType(source, R.id.dialog_vip_san, "field 'dialogVipSan'", TextView.class);
    target.dialogVipSi = Utils.findRequiredViewAsType(source, R.id.dialog_vip_si, "field 'dialogVipSi'", TextView.class);
    target.ckWeixinDialog = Utils.findRequiredViewAsType(source, R.id.ck_weixin_dialog, "field 'ckWeixinDialog'", CheckBox.class);
    target.ckZhifubaoDialog = Utils.findRequiredViewAsType(source, R.id.ck_zhifubao_dialog, "field 'ckZhifubaoDialog'", CheckBox.class);
    // A view that has a click method is looked up with findRequiredView and then cast, so the same
    // View can be stored in the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_vip_wu, "field 'dialogVipWu' and method 'onClick'");
    target.dialogVipWu = Utils.castView(view, R.id.dialog_vip_wu, "field 'dialogVipWu'", TextView.class);
    dialogVipWuClickView = view;
    // Debouncing ignores clicks on any debounced view until a re-enable posted to the main thread
    // runs, so a double tap on the pay view calls pay() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi, "field 'yi' and method 'onClick'");
    // yi and er are RelativeLayout rows, so a tap anywhere inside a row selects its product.
    target.yi = Utils.castView(view, R.id.yi, "field 'yi'", RelativeLayout.class);
    yiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.er, "field 'er' and method 'onClick'");
    target.er = Utils.castView(view, R.id.er, "field 'er'", RelativeLayout.class);
    erClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups need no listener, so their order among the other bindings does not matter.
    target.titleVipdiglog = Utils.findRequiredViewAsType(source, R.id.title_vipdiglog, "field 'titleVipdiglog'", TextView.class);
    target.titleVipcontent = Utils.findRequiredViewAsType(source, R.id.title_vipcontent, "field 'titleVipcontent'", TextView.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
  }

  @Override
  public void unbind() {
    NewVipDialog target = this.target;
    // The target reference marks the bound state: null means already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are nulled, including the ones that never had a listener.
    target.dialogVipYi = null;
    target.dialogVipEr = null;
    target.dialogVipSan = null;
    target.dialogVipSi = null;
    target.ckWeixinDialog = null;
    target.ckZhifubaoDialog = null;
    target.dialogVipWu = null;
    target.yi = null;
    target.er = null;
    target.titleVipdiglog = null;
    target.titleVipcontent = null;
    target.tvEnglish = null;

    // Only the three views that got listeners are detached here. The checkbox listeners set by the
    // dialog itself stay in place.
    dialogVipWuClickView.setOnClickListener(null);
    dialogVipWuClickView = null;
    yiClickView.setOnClickListener(null);
    yiClickView = null;
    erClickView.setOnClickListener(null);
    erClickView = null;
  }
}
