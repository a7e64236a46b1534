package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows a caller's empty view while its adapter has no items. Without an
 * empty view it behaves as a plain RecyclerView.
 */
public class CustomRecyclerView extends RecyclerView {
    /**
     * Null until setEmptyView runs; while it is null, no visibility is changed.
     */
    private View emptyView;

    // Every change to the adapter's items re-checks whether the list is empty
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        // Range changes and moves keep the item count, so they need no check.
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter must stop reporting here, or its changes would drive the empty view.
        Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Swapping adapters sends no change event, so the check runs here at once.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        // A null view stops later updates and leaves both views as they were last set.
        this.emptyView = emptyView;
        updateEmptyView();
    }

    // No adapter counts as empty, so the empty view shows until a list is set.
    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        boolean isEmpty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The list and the empty view are always opposite, so exactly one of them is visible.
        setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
