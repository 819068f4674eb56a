/*
 * Connects VoiceActivity's bound fields and click handler to views. The constructor looks up each
 * id in the given root, which by default is the window's decor view, casts it and stores it on the
 * target. Clicks on back_iv and back_ll go through debouncing listeners to target.onClick. unbind
 * reverses this by nulling the target's fields and removing both click listeners; it may run once,
 * and a second call throws IllegalStateException because target is already null.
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
import com.lorritia.liedetector.view.ScrollingImageView;

public class VoiceActivity_ViewBinding implements Unbinder {
  private VoiceActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View backIvView;
  private View backLlView;

  public VoiceActivity_ViewBinding(VoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back reaches onClick
    // only once.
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
    // These three views get fields only and no listeners, so unbind needs no saved view for them.
    target.etYuyin = Utils.findRequiredViewAsType(source, R.id.et_yuyin, "field 'etYuyin'", EditText.class);
    target.buttonTv = Utils.findRequiredViewAsType(source, R.id.button_tv, "field 'buttonTv'", TextView.class);
    target.scrollingBackground = Utils.findRequiredViewAsType(source, R.id.scrolling_background, "field 'scrollingBackground'", ScrollingImageView.class);
  }

  @Override
  public void unbind() {
    VoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.backLl = null;
    target.etYuyin = null;
    target.buttonTv = null;
    target.scrollingBackground = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
