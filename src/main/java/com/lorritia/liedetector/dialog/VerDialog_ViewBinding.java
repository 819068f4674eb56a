/*
 * Connects VerDialog's progress bar, progress text, tv_yi text and tvSure view to their fields,
 * and sends taps on tvSure to onViewClicked. The constructor must find every id or it throws,
 * naming the missing field. unbind may be called only once; it nulls the fields and detaches the
 * listener, so the dialog and its views no longer hold each other.
 */
package com.lorritia.liedetector.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorritia.liedetector.R;

public class VerDialog_ViewBinding implements Unbinder {
  private VerDialog target;

  private View tvSureClickView;

  public VerDialog_ViewBinding(VerDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VerDialog_ViewBinding(final VerDialog target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.tvYi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tvYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureClickView = view;
    // Taps arriving before the main thread has handled the previous one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerDialog target = this.target;
    // Throws on a second call instead of failing later on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progressText = null;
    target.tvYi = null;
    target.tvSure = null;

    tvSureClickView.setOnClickListener(null);
    tvSureClickView = null;
  }
}
