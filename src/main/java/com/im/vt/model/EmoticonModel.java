/*
 * Sends emoticon requests to the server. Each method fills the matching protobuf request builder
 * and passes it to IMClient.sendTask with an endpoint path, null as the second argument, and a
 * callback typed to the matching response. Results come back only through that callback. Nothing
 * in this class reads or writes the local Realm cache, which EmoticonCacheModel handles.
 */
package com.im.vt.model;

import com.framework.mvp.model.AbsModel;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.vt.common.proto.Emoticon;

import java.util.List;

public class EmoticonModel extends AbsModel {

    /**
     * 获取表情包详情
     *
     * @param emojiPackageId
     * @param callback
     */
    public void getEmoticonDetail(long emojiPackageId, BaseCallback<Emoticon.DetailRsp> callback) {
        Emoticon.DetailReq.Builder builder = Emoticon.DetailReq.newBuilder();
        builder.setPackageId(emojiPackageId);
        // The package id is the only field set on the detail request.
        IMClient.sendTask("/emoticon/getDetail", null, builder, callback);
    }

    /**
     * 获取已下载表情包列表
     *
     * @param callback
     */
    public void getDownloadEmoticonList(BaseCallback<Emoticon.DownloadedListRsp> callback) {
        // No field is set, so an empty request message is sent to this endpoint.
        Emoticon.DownloadedListReq.Builder builder = Emoticon.DownloadedListReq.newBuilder();
        IMClient.sendTask("/emoticon/getDownloadedList", null, builder, callback);
    }

    /**
     * 下载表情套餐
     *
     * @param packageId
     * @param callback
     */
    public void downloadEmoticonPackage(long packageId, BaseCallback<Emoticon.DownloadPackageRsp> callback) {
        Emoticon.DownloadPackageReq.Builder builder = Emoticon.DownloadPackageReq.newBuilder();
        builder.setPackageId(packageId);
        IMClient.sendTask("/emoticon/downloadPackage", null, builder, callback);
    }

    /**
     * 获取官方表情包列表
     *
     * @param page
     * @param pageSize
     * @param callback
     */
    public void getSystemEmoticonList(int page, int pageSize, BaseCallback<Emoticon.SystemListRsp> callback) {
        Emoticon.SystemListReq.Builder builder = Emoticon.SystemListReq.newBuilder();
        // Both paging values go into the request unchanged, with no range check here.
        builder.setPage(page);
        builder.setPageSize(pageSize);
        IMClient.sendTask("/emoticon/getSystemList", null, builder, callback);
    }

    /**
     * 删除自定义表情
     *
     * @param emojiId
     * @param callback
     */
    public void removeCustomEmoticon(List<Long> emojiId, BaseCallback<Emoticon.RemoveCustomRsp> callback) {
        Emoticon.RemoveCustomReq.Builder builder = Emoticon.RemoveCustomReq.newBuilder();
        // addAllEmojiId appends every id in list order. As with any protobuf repeated field, a
        // null list or a null element throws NullPointerException before the request is sent.
        builder.addAllEmojiId(emojiId);
        IMClient.sendTask("/emoticon/removeCustom", null, builder, callback);
    }

    /**
     * 移除表情包
     *
     * @param packageId
     * @param callback
     */
    public void removeEmoticonPackage(long packageId, BaseCallback<Emoticon.RemovePackageRsp> callback) {
        Emoticon.RemovePackageReq.Builder builder = Emoticon.RemovePackageReq.newBuilder();
        builder.setPackageId(packageId);
        IMClient.sendTask("/emoticon/removePackage", null, builder, callback);
    }

    /**
     * 添加自定义表情
     *
     * @param gifUrl   链接
     * @param width    宽
     * @param height   高
     * @param callback
     */
    public void addCustomEmoticon(String gifUrl, int width, int height, BaseCallback<Emoticon.AddCustomRsp> callback) {
        Emoticon.AddCustomReq.Builder builder = Emoticon.AddCustomReq.newBuilder();
        // Protobuf string setters reject null, so a null gifUrl throws here before sendTask is
        // reached.
        builder.setGifUrl(gifUrl);
        builder.setWidth(width);
        builder.setHeight(height);
        // Width and height are sent as given; the server reply arrives as AddCustomRsp through the
        // callback.
        IMClient.sendTask("/emoticon/addCustom", null, builder, callback);
    }
}
