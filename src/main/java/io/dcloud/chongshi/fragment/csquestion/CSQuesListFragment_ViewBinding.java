/*
 * Binds the seven view fields of CSQuesListFragment from the inflated layout, where
 * findRequiredViewAsType throws if an id is missing or its view has another type, and sets them
 * back to null on unbind. A binding can be unbound once; a second call throws
 * IllegalStateException because the target reference is dropped first.
 */
package io.dcloud.chongshi.fragment.csquestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.dcloud.chongshi.R;

public class CSQuesListFragment_ViewBinding implements Unbinder {
  private CSQuesListFragment target;

  public CSQuesListFragment_ViewBinding(CSQuesListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.linKong = Utils.findRequiredViewAsType(source, R.id.lin_kong, "field 'linKong'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CSQuesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, every view field of the fragment is null, which is why its delayed callbacks and
    // onFaile null-check views before using them.
    this.target = null;

    target.recyclerView = null;
    target.linKong = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
  }
}
