package com.im.vt.ui.space.room.blog

/** The nine-grid image adapter of a blog's details page: the same loading as in the blog list. */
typealias ImgAdapter = VlogImageAdapter

/** The web page client of a blog's details page. */
typealias RoomBlogWebChromeClient = VlogWebChromeClient
