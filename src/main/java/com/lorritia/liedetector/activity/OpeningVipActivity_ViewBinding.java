/*
 * Binds the widgets of an OpeningVipActivity to its fields and sends taps on six of them to the
 * activity's single onClick. The one-argument constructor searches the window's decor view, so the
 * activity's layout must already be set before binding. The two-argument constructor looks up each
 * id under the given root and casts it to the declared widget type; for clickable views it also
 * keeps a private reference. unbind uses those references to detach the listeners, clears every
 * bound field, and works only once per binding.
 */
package com.lorritia.liedetector.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OpeningVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private OpeningVipActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can still reach them
   * to remove their listeners after the target reference has been dropped.
   */
  private View backIvView;

  private View backLlView;

  private View oneView;

  private View twoView;

  private View threeView;

  private View kaitongView;

  public OpeningVipActivity_ViewBinding(OpeningVipActivity target) {
    // The decor view is the root of the whole window, so an id is found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OpeningVipActivity_ViewBinding(final OpeningVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap runs onClick once. Every clickable view here calls the
    // same onClick, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onClick'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one step. They get no listener, so they need no
    // private reference for unbind.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTvEnglish = Utils.findRequiredViewAsType(source, R.id.title_tv_english, "field 'titleTvEnglish'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.vipHead = Utils.findRequiredViewAsType(source, R.id.vip_head, "field 'vipHead'", CircleImageView.class);
    target.vipPhone = Utils.findRequiredViewAsType(source, R.id.vip_phone, "field 'vipPhone'", TextView.class);
    target.vipId = Utils.findRequiredViewAsType(source, R.id.vip_id, "field 'vipId'", TextView.class);
    target.vipItemJgYi = Utils.findRequiredViewAsType(source, R.id.vip_item_jg_yi, "field 'vipItemJgYi'", TextView.class);
    target.vipItemYjYi = Utils.findRequiredViewAsType(source, R.id.vip_item_yj_yi, "field 'vipItemYjYi'", TextView.class);
    target.vipItemLxYi = Utils.findRequiredViewAsType(source, R.id.vip_item_lx_yi, "field 'vipItemLxYi'", TextView.class);
    // one, two and three are bound exactly like the back views. They share the target's onClick,
    // so the activity can only tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'onClick'");
    target.one = Utils.castView(view, R.id.one, "field 'one'", LinearLayout.class);
    oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipItemJgEr = Utils.findRequiredViewAsType(source, R.id.vip_item_jg_er, "field 'vipItemJgEr'", TextView.class);
    target.vipItemYjEr = Utils.findRequiredViewAsType(source, R.id.vip_item_yj_er, "field 'vipItemYjEr'", TextView.class);
    target.vipItemLxEr = Utils.findRequiredViewAsType(source, R.id.vip_item_lx_er, "field 'vipItemLxEr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'onClick'");
    target.two = Utils.castView(view, R.id.two, "field 'two'", LinearLayout.class);
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipItemJgSan = Utils.findRequiredViewAsType(source, R.id.vip_item_jg_san, "field 'vipItemJgSan'", TextView.class);
    target.vipItemYjSan = Utils.findRequiredViewAsType(source, R.id.vip_item_yj_san, "field 'vipItemYjSan'", TextView.class);
    target.vipItemLeSan = Utils.findRequiredViewAsType(source, R.id.vip_item_le_san, "field 'vipItemLeSan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.three, "field 'three' and method 'onClick'");
    target.three = Utils.castView(view, R.id.three, "field 'three'", LinearLayout.class);
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two CheckBoxes get no listener from this binding, so checking them does not reach
    // onClick.
    target.PriceLl = Utils.findRequiredViewAsType(source, R.id.Price_ll, "field 'PriceLl'", LinearLayout.class);
    target.ckWeixin = Utils.findRequiredViewAsType(source, R.id.ck_weixin, "field 'ckWeixin'", CheckBox.class);
    target.ckZhifubao = Utils.findRequiredViewAsType(source, R.id.ck_zhifubao, "field 'ckZhifubao'", CheckBox.class);
    target.yixuan = Utils.findRequiredViewAsType(source, R.id.yixuan, "field 'yixuan'", TextView.class);
    target.dibuyuanjia = Utils.findRequiredViewAsType(source, R.id.dibuyuanjia, "field 'dibuyuanjia'", TextView.class);
    // kaitong is cast to TextView but is still clickable, because any View accepts an
    // OnClickListener.
    view = Utils.findRequiredView(source, R.id.kaitong, "field 'kaitong' and method 'onClick'");
    target.kaitong = Utils.castView(view, R.id.kaitong, "field 'kaitong'", TextView.class);
    kaitongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpeningVipActivity target = this.target;
    // Because target was nulled by the first call, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that the activity object no longer holds any
    // widgets once it is unbound.
    target.backIv = null;
    target.backLl = null;
    target.titleTv = null;
    target.titleTvEnglish = null;
    target.titleLl = null;
    target.vipHead = null;
    target.vipPhone = null;
    target.vipId = null;
    target.vipItemJgYi = null;
    target.vipItemYjYi = null;
    target.vipItemLxYi = null;
    target.one = null;
    target.vipItemJgEr = null;
    target.vipItemYjEr = null;
    target.vipItemLxEr = null;
    target.two = null;
    target.vipItemJgSan = null;
    target.vipItemYjSan = null;
    target.vipItemLeSan = null;
    target.three = null;
    target.PriceLl = null;
    target.ckWeixin = null;
    target.ckZhifubao = null;
    target.yixuan = null;
    target.dibuyuanjia = null;
    target.kaitong = null;

    // The anonymous listeners capture target, so each listener is removed before its view
    // reference is dropped; otherwise a view that is still alive would keep the activity
    // reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    kaitongView.setOnClickListener(null);
    kaitongView = null;
  }
}
