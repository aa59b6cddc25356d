/*
 * Binds the rv_list RecyclerView into RoutesListActivity's mRecyclerView field. It also connects
 * ibt_back to goBack and bt_refresh to onRefresh through debounced click listeners. unbind nulls
 * the activity's field and clears both listeners, and it throws if it is called a second time.
 */
package com.valritec.quoventa.routes.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesListActivity_ViewBinding implements Unbinder {
  private RoutesListActivity target;

  private View ibtBack;

  private View btRefresh;

  public RoutesListActivity_ViewBinding(RoutesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoutesListActivity_ViewBinding(final RoutesListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no rv_list view or that view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onRefresh'");
    btRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    RoutesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's field is nulled as well, so the activity stops holding the view after
    // unbinding.
    target.mRecyclerView = null;

    ibtBack.setOnClickListener(null);
    ibtBack = null;
    btRefresh.setOnClickListener(null);
    btRefresh = null;
  }
}
