/*
 * Connects UserInfoActivity's fields and its click handler to views in a layout and later releases
 * them, implementing ButterKnife's Unbinder. The constructor looks up each view by id, casts it to
 * the field's type and assigns it to the activity. The eight clickable views also get a reference
 * kept here and a DebouncingOnClickListener that forwards to target.onClick. unbind may run only
 * once: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.lorritia.liedetector.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * References kept only so unbind can remove the listeners; titleTv, userinfoHead, userinfoPhone,
   * userinfoId and userinfoDqsjTv have no listener, so they have no entry here.
   */
  private View backIvClickView;
  private View userinfoDqsjClickView;
  private View userinfoKthyClickView;
  private View userinfoYszcClickView;
  private View userinfoYhxyClickView;
  private View userinfoTcdlClickView;
  private View userinfoZxzhClickView;
  private View backLlClickView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error; castView then checks the view against ImageView.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the previous one, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userinfoHead = Utils.findRequiredViewAsType(source, R.id.userinfo_head, "field 'userinfoHead'", CircleImageView.class);
    target.userinfoPhone = Utils.findRequiredViewAsType(source, R.id.userinfo_phone, "field 'userinfoPhone'", TextView.class);
    target.userinfoId = Utils.findRequiredViewAsType(source, R.id.userinfo_id, "field 'userinfoId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_kthy, "field 'userinfoKthy' and method 'onClick'");
    target.userinfoKthy = Utils.castView(view, R.id.userinfo_kthy, "field 'userinfoKthy'", RelativeLayout.class);
    userinfoKthyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userinfoDqsjTv = Utils.findRequiredViewAsType(source, R.id.userinfo_dqsj_tv, "field 'userinfoDqsjTv'", TextView.class);
    // userinfo_dqsj gets a listener like the other rows, forwarding to the same onClick.
    view = Utils.findRequiredView(source, R.id.userinfo_dqsj, "field 'userinfoDqsj' and method 'onClick'");
    target.userinfoDqsj = Utils.castView(view, R.id.userinfo_dqsj, "field 'userinfoDqsj'", RelativeLayout.class);
    userinfoDqsjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_yszc, "field 'userinfoYszc' and method 'onClick'");
    target.userinfoYszc = Utils.castView(view, R.id.userinfo_yszc, "field 'userinfoYszc'", RelativeLayout.class);
    userinfoYszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_yhxy, "field 'userinfoYhxy' and method 'onClick'");
    target.userinfoYhxy = Utils.castView(view, R.id.userinfo_yhxy, "field 'userinfoYhxy'", RelativeLayout.class);
    userinfoYhxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_tcdl, "field 'userinfoTcdl' and method 'onClick'");
    target.userinfoTcdl = Utils.castView(view, R.id.userinfo_tcdl, "field 'userinfoTcdl'", RelativeLayout.class);
    userinfoTcdlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_zxzh, "field 'userinfoZxzh' and method 'onClick'");
    target.userinfoZxzh = Utils.castView(view, R.id.userinfo_zxzh, "field 'userinfoZxzh'", RelativeLayout.class);
    userinfoZxzhClickView = view;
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
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.backIv = null;
    target.titleTv = null;
    target.userinfoHead = null;
    target.userinfoPhone = null;
    target.userinfoId = null;
    target.userinfoKthy = null;
    target.userinfoDqsjTv = null;
    target.userinfoDqsj = null;
    target.userinfoYszc = null;
    target.userinfoYhxy = null;
    target.userinfoTcdl = null;
    target.userinfoZxzh = null;
    target.back_ll = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep a
    // listener that still calls the activity's onClick.
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    userinfoKthyClickView.setOnClickListener(null);
    userinfoKthyClickView = null;
    userinfoDqsjClickView.setOnClickListener(null);
    userinfoDqsjClickView = null;
    userinfoYszcClickView.setOnClickListener(null);
    userinfoYszcClickView = null;
    userinfoYhxyClickView.setOnClickListener(null);
    userinfoYhxyClickView = null;
    userinfoTcdlClickView.setOnClickListener(null);
    userinfoTcdlClickView = null;
    userinfoZxzhClickView.setOnClickListener(null);
    userinfoZxzhClickView = null;
    backLlClickView.setOnClickListener(null);
    backLlClickView = null;
  }
}
