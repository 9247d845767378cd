/*
 * Shows the user's spaces in a side column and swaps the content area between the public space
 * list and one space's details. Spaces come first from local storage and are shown again once the
 * remote sync finishes. open picks the content for an id and falls back to the public list. bind
 * is only set between onCreateView and onDestroyView, so view code checks it. Pending requests are
 * cleared together with the view.
 */
package com.im.vt.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.FragmentMainSpaceBinding
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.model.SpaceModel
import com.im.vt.recevier.NetworkState
import com.im.vt.ui.discoverynew.clickNoRepeat
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The space tab: the user's spaces as a column of avatars, with the public spaces entry above
 * them; the chosen one shows beside the column.
 */
class MainSpaceFragment : Fragment() {

    /**
     * Null outside the view's lifetime, and late results check it before touching views.
     */
    private var bind: FragmentMainSpaceBinding? = null
    private val adapter = SpaceAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMainSpaceBinding.inflate(inflater, container, false)
        bind = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = bind ?: return
        binding.statusBar.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.itemChat.root.visibility = View.GONE
        binding.itemPublicSpace.ivAvatar.setImageUrl(null, R.drawable.icon_space_default_avatar)
        binding.itemPublicSpace.root.clickNoRepeat { toPublicSpace() }
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { showSpace(it) } }
        EventBusUtil.register(this)
        loadSpaces()
        // A null or empty argument shows the public spaces.
        open(arguments?.getString("spaceId"))
    }

    override fun onDestroyView() {
        EventBusUtil.unregister(this)
        // clear, unlike dispose, lets the container accept new requests if the view is created
        // again.
        disposables.clear()
        bind = null
        super.onDestroyView()
    }

    /** The spaces kept here at once, then again once the server's list of my spaces is stored. */
    private fun loadSpaces() {
        showLocalSpaces()
        // The sync callback re-reads local storage, so the list shows what the sync stored.
        SpaceModel.getInstance().syncRemoteSpaces { showLocalSpaces() }
    }

    private fun showLocalSpaces() {
        // The progress bar stays visible until the list arrives or the request fails.
        binding()?.progress?.visibility = View.VISIBLE
        disposables.add(SpaceModel.getInstance().getSpaceList().subscribe({
            binding()?.progress?.visibility = View.GONE
            adapter.setNewData(it)
        }, { binding()?.progress?.visibility = View.GONE }))
    }

    /** Shows the space of this id, e.g. one a link leads to; the public spaces for none or an unknown one. */
    fun open(spaceId: String?) {
        if (spaceId.isNullOrEmpty()) {
            toPublicSpace()
            return
        }
        disposables.add(SpaceModel.getInstance().querySpace(spaceId).subscribe({
            // A result with an empty id counts as not found, as does an error.
            if (it.id.isNullOrEmpty()) toPublicSpace() else showSpace(it)
        }, { toPublicSpace() }))
    }

    private fun binding() = bind

    /** Shows the public spaces, e.g. to find one to join. */
    fun toPublicSpace() {
        // The adapter is given the public marker as its selected id and redrawn before the content
        // is swapped.
        adapter.selectId = PUBLIC_SPACE_ID
        adapter.notifyDataSetChanged()
        showContent(PublicSpaceFragment.newInstance(false))
    }

    private fun showSpace(space: SpaceInfoRealm) {
        adapter.selectId = space.id
        adapter.notifyDataSetChanged()
        showContent(SpaceDetailsFragment.newInstance(space))
    }

    private fun showContent(fragment: Fragment) {
        // Without a view there is no content container, so the call does nothing.
        if (bind == null) return
        childFragmentManager.beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: NetworkState) {
        val binding = bind ?: return
        binding.llConnectStatus.visibility = if (data.isNetAvailable) View.GONE else View.VISIBLE
        binding.tvConnectStatus.setText(R.string.disconnect_network)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T : Any> onEvent(event: Event<T>) {
        when (event.eventName) {
            "refresh_space" -> loadSpaces()
            "switch_space" -> {
                // The id comes from the first element of the array, else from data. Anything that
                // is not a String is ignored.
                val spaceId = (event.array?.firstOrNull() ?: event.data) as? String ?: return
                open(spaceId)
            }
        }
    }

    companion object {
        private const val PUBLIC_SPACE_ID = "public_space_id"

        /**
         * The id passes through arguments, so onViewCreated opens it, including after the fragment
         * is recreated.
         */
        fun newInstance(spaceId: String?) = MainSpaceFragment().apply { arguments = Bundle().apply { putString("spaceId", spaceId) } }
    }
}
