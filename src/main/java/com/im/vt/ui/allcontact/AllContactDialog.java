/*
 * Shows a full-screen dialog fragment whose view is built in onCreateView and wired in
 * onViewCreated. It has a back arrow that dismisses it, rows that open MoreFriendActivity on one
 * of its tabs, and a ViewPager of friend and group pages titled from a parallel string array.
 * onStart stretches the dialog window to the whole screen. The view binding lives only from
 * onCreateView to onDestroyView.
 */
package com.im.vt.ui.allcontact;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.im.vt.R;
import com.im.vt.databinding.AllContactFragmentBinding;
import com.im.vt.ui.friend.FriendFragment;
import com.im.vt.ui.groupchat.GroupChatFragment;
import com.im.vt.ui.morefriend.MoreFriendActivity;

/**
 * Full-screen contacts page opened from the chat list: the user's friends and group chats in two
 * tabs, with entries to new friend requests and to adding friends.
 */
public class AllContactDialog extends DialogFragment {

    /**
     * Fragment tag under which show adds the dialog.
     */
    private static final String TAG = "AllContactDialog";

    private AllContactFragmentBinding binding;

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    /** Also safe after the host saved its state (the dismissal is then not kept in that state). */
    @Override
    public void dismiss() {
        if (isAdded() && isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the title-less full-screen theme takes
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AllContactFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog. Sizing happens here, once
        // the dialog exists, so the window fills the screen instead of wrapping its content.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvNameCentre.setText(R.string.contact_title);
        binding.ivBack.setOnClickListener(v -> dismiss());
        binding.layoutNewFriend.setTitle(R.string.new_friend);
        // The new friend row opens tab 0 of MoreFriendActivity; search and more both open tab 1.
        binding.layoutNewFriend.setOnClickListener(v -> openMoreFriend(0));
        binding.searchIv.setOnClickListener(v -> openMoreFriend(1));
        binding.moreIv.setOnClickListener(v -> openMoreFriend(1));

        Fragment[] pages = {FriendFragment.Companion.newInstance(), GroupChatFragment.Companion.newInstance()};
        // Titles line up with pages by index: 0 is friends, 1 is groups.
        int[] titles = {R.string.friend, R.string.group};
        // With this behavior only the tab on screen is resumed; the other page stops at started.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Builds the tabs from the adapter's page titles and keeps the tab and page selection in
        // step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void openMoreFriend(int tabIndex) {
        // Once the fragment is detached there is no activity, and the click does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            MoreFriendActivity.Companion.startActivity(activity, tabIndex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not hold the old view tree after its view is destroyed.
        binding = null;
    }
}
