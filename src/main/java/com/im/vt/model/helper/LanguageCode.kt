package com.im.vt.model.helper

/**
 * Codes are not all ISO 639-1, for example "jp" and "fra".
 */
enum class LanguageCode(val code: String) {
    AUTO("auto"),

    Chinese("zh"), //中文
    English("en"), //英文
    Japanese("jp"), //日语
    French("fra"), //法语
    Spanish("spa"), //西语
    Portuguese("pt"), //葡萄牙语
    Russian("ru"), //俄语
    Italian("it"), //意大利语
    Arabic("ara"), //阿拉伯语
}
