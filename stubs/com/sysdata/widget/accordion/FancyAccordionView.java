// Stand-in for FancyAccordionView's com.sysdata.widget.accordion.FancyAccordionView (library not served).
// A vertical list of rows; tapping a row expands it (one at a time), tapping it again collapses it.
package com.sysdata.widget.accordion;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FancyAccordionView extends RecyclerView {

    private final SparseArray<f.d.a> collapsed = new SparseArray<>(), expanded = new SparseArray<>();
    private final SparseArray<f.f_2> collapsedListeners = new SparseArray<>(), expandedListeners = new SparseArray<>();
    private final List<c<?>> items = new ArrayList<>();
    private long expandedId = -1;

    public FancyAccordionView(Context context) {
        this(context, null);
    }

    public FancyAccordionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Rows());
    }

    /** Sets the collapsed rows' factory and listener for a view type. */
    public void k(f.d.a factory, f.f_2 listener, int viewType) {
        collapsed.put(viewType, factory);
        collapsedListeners.put(viewType, listener);
    }

    /** Sets the expanded rows' factory and listener for a view type. */
    public void m(f.d.a factory, f.f_2 listener, int viewType) {
        expanded.put(viewType, factory);
        expandedListeners.put(viewType, listener);
    }

    @SuppressWarnings("rawtypes")
    public void setAdapterItems(List<? extends c> list) {
        items.clear();
        for (c<?> item : list) {
            items.add(item);
        }
        getAdapter().notifyDataSetChanged();
    }

    public long getExpandedItemId() {
        return expandedId;
    }

    public void setExpandedItemId(long id) {
        expandedId = id;
        getAdapter().notifyDataSetChanged();
    }

    private boolean isExpanded(c<?> item) {
        return item.a != null && item.a.a() == expandedId;
    }

    private f.d.a factory(c<?> item) {
        return (isExpanded(item) ? expanded : collapsed).get(item.viewType);
    }

    private class Rows extends Adapter<f.d<?>> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return factory(items.get(position)).b();
        }

        @Override
        public f.d<?> onCreateViewHolder(ViewGroup parent, int layoutId) {
            for (int i = 0; i < collapsed.size() + expanded.size(); i++) {
                f.d.a factory = i < collapsed.size() ? collapsed.valueAt(i) : expanded.valueAt(i - collapsed.size());
                if (factory.b() == layoutId) {
                    f.d<?> row = factory.a(parent, layoutId);
                    // A row is as tall as its content, even where its layout's root asks for the whole list.
                    ViewGroup.LayoutParams params = row.itemView.getLayoutParams();
                    if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    return row;
                }
            }
            throw new IllegalStateException("no factory for layout " + layoutId);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(f.d<?> holder, int position) {
            c item = items.get(position);
            ((f.d) holder).holder = item;
            holder.onBindItemView(item);
            holder.itemView.setOnClickListener(v -> {
                boolean expand = !isExpanded(item);
                expandedId = expand ? item.a.a() : -1;
                f.f_2 listener = (expand ? collapsedListeners : expandedListeners).get(item.viewType);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.a(holder, expand ? 0 : 1);
                }
            });
        }

        @Override
        public void onViewRecycled(f.d<?> holder) {
            holder.i();
        }
    }
}
