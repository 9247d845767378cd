// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.widget.EmoticonsToolBarView;

/** The emoticon panel: a pager of emoticon pages above a tool bar with one icon per page set. Built in code. */
public class EmoticonsKeyBoard extends LinearLayout {
    private final ViewPager pager;
    private final EmoticonsToolBarView toolBar;
    private PageSetAdapter adapter;
    private TextView delView;

    public EmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public EmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        toolBar = new EmoticonsToolBarView(context);
        toolBar.setBackgroundColor(Color.parseColor("#0D000000"));
        int barHeight = (int) (44 * getResources().getDisplayMetrics().density);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(toolBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        toolBar.setOnToolBarItemClickListener(set -> {
            if (adapter != null) {
                int start = adapter.getPageSetStartPosition(set);
                if (start >= 0) pager.setCurrentItem(start, false);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) toolBar.setToolBtnSelect(adapter.getPageSetAt(position));
            }
        });
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return toolBar;
    }

    public void setAdapter(PageSetAdapter pageSetAdapter) {
        adapter = pageSetAdapter;
        pager.setAdapter(pageSetAdapter);
        toolBar.setPageSets(pageSetAdapter == null ? java.util.Collections.emptyList() : pageSetAdapter.getPageSetEntityList());
        if (pageSetAdapter != null) toolBar.setToolBtnSelect(pageSetAdapter.getPageSetAt(pager.getCurrentItem()));
    }

    /** Shows a delete key at the right end of the tool bar that calls listener. */
    public void setDelClickListener(OnClickListener listener) {
        if (delView == null) {
            delView = new TextView(getContext());
            delView.setText("\u232B");
            delView.setTextSize(20);
            delView.setGravity(Gravity.CENTER);
            delView.setLayoutParams(new LayoutParams((int) (52 * getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
        }
        delView.setOnClickListener(listener);
        if (delView.getParent() == null) toolBar.addFixedView(true, delView);
    }
}
