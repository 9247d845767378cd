/*
 * Carries a shared post inside a chat message: its id, text, cover URL and size, the author's
 * avatar and last name, a type code and a video flag. The static factory fills most fields from a
 * BlogVideoItem. JSON output comes from the inherited toJson.
 */
package com.im.vt.ui.chat.attachment;

import com.im.vt.model.entity.BlogVideoItem;

public class BlogAttachment extends MsgAttachment {
    long blogId;//动态id
    String blogContent;//动态内容
    String blogCoverUrl;//视频封面
    String blogAvatar;//作者头像
    String blog;
    String blogLastName;
    int blogCoverWidth;//封面宽度
    int blogCoverHeight;//封面高度

    int blogType;//动态类型


    boolean video;

    /**
     * Copies each field from the item and dereferences it without a null check. blogType and blog
     * are not set here, so they stay 0 and null unless their setters are called afterwards.
     */
    public static BlogAttachment createBlogAttachment(BlogVideoItem blogVideoItem){
        BlogAttachment attachment = new BlogAttachment();
        attachment.setBlogAvatar(blogVideoItem.getAvatar());
        attachment.setBlogLastName(blogVideoItem.getLastName());
        attachment.setBlogId(blogVideoItem.getId());
        attachment.setBlogContent(blogVideoItem.getContent());
        attachment.setBlogCoverUrl(blogVideoItem.getCoverUrl());
        attachment.setBlogCoverWidth(blogVideoItem.getWidth());
        attachment.setBlogCoverHeight(blogVideoItem.getHeight());
        // Copied as is from the item, so a non-video item gives false.
        attachment.setVideo(blogVideoItem.isVideo());
        return attachment;
    }

    public String getBlog() {
        return blog;
    }

    public String getBlogAvatar() {
        return blogAvatar;
    }

    public String getBlogContent() {
        return blogContent;
    }

    public int getBlogCoverHeight() {
        return blogCoverHeight;
    }

    public String getBlogCoverUrl() {
        return blogCoverUrl;
    }

    public int getBlogCoverWidth() {
        return blogCoverWidth;
    }

    public long getBlogId() {
        return blogId;
    }

    public String getBlogLastName() {
        return blogLastName;
    }

    public int getBlogType() {
        return blogType;
    }

    public boolean isVideo() {
        return video;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public void setBlogAvatar(String blogAvatar) {
        this.blogAvatar = blogAvatar;
    }

    public void setBlogContent(String blogContent) {
        this.blogContent = blogContent;
    }

    public void setBlogCoverHeight(int blogCoverHeight) {
        this.blogCoverHeight = blogCoverHeight;
    }

    public void setBlogCoverUrl(String blogCoverUrl) {
        this.blogCoverUrl = blogCoverUrl;
    }

    public void setBlogCoverWidth(int blogCoverWidth) {
        this.blogCoverWidth = blogCoverWidth;
    }

    public void setBlogId(long blogId) {
        this.blogId = blogId;
    }

    public void setBlogLastName(String blogLastName) {
        this.blogLastName = blogLastName;
    }

    public void setBlogType(int blogType) {
        this.blogType = blogType;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
