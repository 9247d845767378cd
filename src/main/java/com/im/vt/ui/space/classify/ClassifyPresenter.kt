/*
 * Fetches space classifications and turns them into header and item sections for ClassifyActivity,
 * showing a progress dialog while the request runs.
 */
package com.im.vt.ui.space.classify

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.model.SpaceModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.GroupConversation

class ClassifyPresenter : BasePresenter<ClassifyActivity>() {

    fun querySpaceClassify(callback: (list: List<SpaceTypeSection>) -> Unit) {
        view.expansion.showProgressDialog("")
        SpaceModel.instance.querySpaceClassify(object :
            BaseCallback<GroupConversation.QuerySpaceClassificationRsp>() {

            override fun onSucc(rsp: GroupConversation.QuerySpaceClassificationRsp) {
                view?.expansion?.dismissProgressDialog()
                // If the view is gone, the callback is skipped, but the dialog has already been
                // dismissed either way.
                view ?: return

                // One header per first-level grade, followed by its second-level entries
                val data = rsp.spaceClassificationsList
                    .groupBy { g -> g.gradeOne }
                    .flatMap { map ->
                        val gradeItems: MutableList<SpaceTypeSection> = mutableListOf()
                        // groupBy keeps keys in first-seen order, so entries (1,A,x), (2,B,y) and
                        // (3,A,z) become header A, x, z, header B, y.
                        gradeItems.add(SpaceTypeSection(true, map.key))

                        val items = map.value.map { classify ->
                            val spaceClassify =
                                SpaceClassify(classify.id, map.key, classify.gradeTwo)
                            SpaceTypeSection(spaceClassify)
                        }
                        gradeItems.addAll(items)
                        gradeItems
                    }
                callback(data)
            }

            // On failure the callback is never invoked, so the list stays empty.
            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                view?.expansion?.dismissProgressDialog()
            }
        })

    }
}
