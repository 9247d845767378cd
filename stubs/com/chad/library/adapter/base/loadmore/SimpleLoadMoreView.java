// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members this app calls.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A centred spinner while loading and a short text at the end, built in code. */
public final class SimpleLoadMoreView extends LoadMoreView {
    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        TextView text = new TextView(context);
        text.setText("No more");
        row.addView(progress);
        row.addView(text);
        return row;
    }

    @Override
    protected void showStatus(View view, int status) {
        ViewGroup row = (ViewGroup) view;
        row.getChildAt(0).setVisibility(status == STATUS_END ? View.GONE : View.VISIBLE);
        row.getChildAt(1).setVisibility(status == STATUS_END ? View.VISIBLE : View.GONE);
    }
}
