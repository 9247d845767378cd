// Stand-in for NewbieGuide (com.app.hubert.guide, not served here): only the members this app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/** Shows a guide's pages one after another over the activity's decor view. */
public class Controller {
    private final Builder builder;
    private int index = -1;
    private GuideLayout current;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        Activity activity = builder.fragment.getActivity();
        if (activity == null || builder.pages.isEmpty() || current != null) return;
        SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        // With a null label this stub skips both the shown-count check and the record, so the
        // guide appears on every show(); NewbieGuide instead throws IllegalArgumentException from
        // show() when no label was set.
        if (!builder.alwaysShow && builder.label != null && sp.getInt(builder.label, 0) > 0) return;
        if (builder.label != null) sp.edit().putInt(builder.label, sp.getInt(builder.label, 0) + 1).apply();
        index = -1;
        showNext(activity);
        if (current != null && builder.listener != null) builder.listener.onShowed(this);
    }

    private void showNext(Activity activity) {
        if (current != null) ((ViewGroup) current.getParent()).removeView(current);
        current = null;
        if (++index >= builder.pages.size()) return;
        GuidePage page = builder.pages.get(index);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        current = new GuideLayout(activity, page);
        decor.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.layoutRes != 0) {
            View content = LayoutInflater.from(activity).inflate(page.layoutRes, current, false);
            current.addView(content);
            if (page.onLayoutInflatedListener != null) page.onLayoutInflatedListener.onLayoutInflated(content, this);
        }
        if (page.everywhereCancelable) {
            current.setOnClickListener(v -> {
                showNext(activity);
                if (current == null && builder.listener != null) builder.listener.onRemoved(this);
            });
        }
    }

    /** Removes the guide (all pages). */
    public void remove() {
        if (current == null) return;
        ((ViewGroup) current.getParent()).removeView(current);
        current = null;
        index = builder.pages.size();
        if (builder.listener != null) builder.listener.onRemoved(this);
    }

    /** The dimmed layer with clear holes where the page's highlighted views are. */
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] self = new int[2], target = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.backgroundColor);
            getLocationInWindow(self);
            for (View v : page.highLights) {
                v.getLocationInWindow(target);
                float l = target[0] - self[0], t = target[1] - self[1];
                canvas.drawRect(l, t, l + v.getWidth(), t + v.getHeight(), clear);
            }
        }
    }
}
