/*
 * Loads space templates through SpaceModel and turns each server record into a SpaceTemplate keyed
 * by its id. Each template's room list arrives as a JSON string, which Gson parses into
 * TemplateRoom objects. The callback runs only when the request succeeds while the view is still
 * attached. On failure, nothing is reported.
 */
package com.im.vt.ui.space.create

import androidx.lifecycle.lifecycleScope
import com.common.util.GsonUtil
import com.framework.mvp.expansion.BasePresenter
import com.google.gson.reflect.TypeToken
import com.im.vt.model.SpaceModel
import com.vt.common.proto.GroupConversation
import kotlinx.coroutines.launch

class CreateSpacePresenter :BasePresenter<CreateSpaceActivity>(){


    /**
     * Returns null without loading when there is no view, because the coroutine is tied to the
     * view's lifecycleScope.
     */
    fun querySpaceTemplates(callback: (Map<Long, SpaceTemplate>) -> Unit) = view?.lifecycleScope?.launch {
        val result=  SpaceModel.getInstance().querySpaceTemplates()
        if (result.isSuccess && view !=null){
            val templateInfoList= result.data!!.templateInfoList
            // If two records share a templateId, associateBy keeps only the last one.
            val templateInfoMap=templateInfoList.associateBy {
                it.templateId
            }
            val map=mutableMapOf<Long, SpaceTemplate>()
            templateInfoMap.forEach {
                val list = GsonUtil.toBean<List<TemplateRoom>>(it.value.templateRoomInfo, object : TypeToken<List<TemplateRoom>>() {}.type)
                val spaceTemplate= SpaceTemplate(it.value.templateId,it.value.icon,it.value.templateName,it.value.description,list)
                map[it.key]=spaceTemplate
            }
            callback(map)
        }
    }
}
