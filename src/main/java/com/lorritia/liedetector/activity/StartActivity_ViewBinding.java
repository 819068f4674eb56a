/*
 * Binds StartActivity's splash container and two buttons to its fields and sends taps on both
 * buttons to the activity's single onClick, which switches on view id. The one-argument
 * constructor searches the window's decor view, so the layout must already be set. The clickable
 * buttons are also kept privately so that unbind can remove their listeners; unbind clears the
 * fields and throws if called twice.
 */
package com.lorritia.liedetector.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View anniuyiView;

  private View anniuerView;

  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.anniuyi, "field 'anniuyi' and method 'onClick'");
    target.anniuyi = Utils.castView(view, R.id.anniuyi, "field 'anniuyi'", Button.class);
    anniuyiView = view;
    // Debouncing ignores a repeat tap until the main thread has handled the current one, so a
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anniuer, "field 'anniuer' and method 'onClick'");
    target.anniuer = Utils.castView(view, R.id.anniuer, "field 'anniuer'", Button.class);
    anniuerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashContainer = null;
    target.anniuyi = null;
    target.anniuer = null;

    // Each listener captures target, so it is removed before the view reference is dropped; this
    // keeps a surviving button from holding the activity.
    anniuyiView.setOnClickListener(null);
    anniuyiView = null;
    anniuerView.setOnClickListener(null);
    anniuerView = null;
  }
}
