/*
 * Butter Knife view binding for CSHomeActivity. The constructor looks up the four bound views by
 * id under the given root, or under the window's decor view, and writes them into the activity's
 * fields. unbind clears those fields.
 */
package io.dcloud.chongshi.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSHomeActivity_ViewBinding implements Unbinder {
  private CSHomeActivity target;

  public CSHomeActivity_ViewBinding(CSHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSHomeActivity_ViewBinding(CSHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in its message.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", FrameLayout.class);
    target.mTabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabhost'", FragmentTabHost.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CSHomeActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.message = null;
    target.mTabhost = null;
    target.container = null;
  }
}
