package com.im.vt.ui.chat;

import android.os.Bundle;

import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.helper.ReuseHelper;

/**
 * A chat page of the main pager that can be handed out again for another conversation once the
 * pager has removed it, instead of building a new fragment each time.
 */
@RequiresPresenter(MessagePresenter.class)
public class ReuseMessageFragment extends MessageFragment {
    /** True once the pager has removed this fragment, until resetData binds it again. */
    private boolean released;
    /** The pool this fragment goes back to once the pager removes it. */
    private ReuseHelper<ReuseMessageFragment> reuseHelper;

    /**
     * Binds this fragment to info before it is (re)added. The chat info travels under the same
     * "chatInfo" key MessageFragment.newInstance uses, so the presenter reads it the same way.
     * helper is the pool this fragment was taken from and goes back to.
     */
    public void resetData(ReuseHelper<ReuseMessageFragment> helper, ChatInfo info) {
        released = false;
        reuseHelper = helper;
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", info);
        setArguments(bundle);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        released = true;
        if (reuseHelper != null) {
            reuseHelper.recycle(this);
        }
    }

    /** Only a fragment the pager has let go of may be reused; one in use or just handed out may not. */
    @Override
    public boolean isReusable() {
        return released && !isAdded();
    }
}
