/*
 * Builds styled text for display, either as span-based CharSequences or as HTML font-tag strings
 * parsed by Html.fromHtml. Substrings are marked by their first occurrence (DyeText,
 * changeTextStyle(String,String)), by every non-overlapping occurrence (changeTextStyle with
 * TextStyle items, getColorText, getColorText2), or by an index range (getColorTextHtml with start
 * and end). Resource colors are resolved through a Context cached in a static field. TextStyleSpan
 * draws text with fake bold, and TextStyle carries the text, style and color that changeTextStyle
 * applies.
 */
package com.im.vt.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.im.vt.app.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextStyleUtil {
    private static final Context context=App.getContext();
    /**
     * 部分字体改变颜色
     */
    public static SpannableStringBuilder DyeText(String allString, String
            partString, int RgbColor) {     // 部分字体改变颜色
        // Only the first occurrence is colored. For example, "price 12" with "12" gives start 6
        // and end 8. A part that is not found (indexOf -1) or a null part leaves a 0..0 span,
        // which colors nothing. EXCLUSIVE_INCLUSIVE means text later inserted right at the end
        // also takes the color.
        SpannableStringBuilder style = new SpannableStringBuilder(allString);
        int start = 0;
        int end = 0;
        if (allString != null && partString != null) {
            start = allString.indexOf(partString);
            end = partString.length() + start;
        }

        if (start < 0) {
            start = 0;
            end = 0;
        }
        style.setSpan(new ForegroundColorSpan(RgbColor), start, end, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     * 加粗处理
     */
    public static SpannableStringBuilder changeTextStyle(String text, String handleText) {
        SpannableStringBuilder spStr = new SpannableStringBuilder();
        // handleText must not be null. The text is split around its first occurrence, and only the
        // middle piece is bolded; "Hello Tom!" with "Tom" gives index 6, end 9, str1 "Hello " and
        // str3 "!".
        if (text.contains(handleText)) {
            int index = text.indexOf(handleText);
            int length = index + handleText.length();
            String str1 = text.substring(0, index);
            String str2 = handleText;
            String str3 = text.substring(length);

            spStr.append(str1);
            spStr.append(getBoldSpannable(str2));
            spStr.append(str3);

        } else {
            spStr.append(text);
        }
        return spStr;
    }
    public static SpannableStringBuilder getBoldSpannable(String str) {
        //加粗
        SpannableStringBuilder boldSpan = new SpannableStringBuilder(str);
        // The style passed is NORMAL, so the bold look comes entirely from TextStyleSpan forcing
        // fake bold on the paint.
        boldSpan.setSpan(new TextStyleSpan(Typeface.NORMAL), 0, boldSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return boldSpan;
    }








    /**
     * The keyword is matched as plain text, so metacharacters such as '(' stand for themselves.
     * Matching is case-insensitive because both strings are lowercased, while the spans go on the
     * original text.
     */
    public  static SpannableString getColorText(@ColorRes int color, String zhText, String keyword) {
        // Every match gets its own span, and the color resource is resolved again for each match
        // through the cached context.
        String item_name = zhText.toLowerCase();//变为小写
        Pattern pattern = Pattern.compile(keyword.toLowerCase(), Pattern.LITERAL);//获取规则
        Matcher matcher = pattern.matcher(item_name);//执行获取规则匹配 获取匹配类
        SpannableString ss = new SpannableString(zhText);
        while (matcher.find()) {//查找符合规则的子串
            int start = matcher.start();//获取开始下标
            int end = matcher.end();//获取结束下标

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(color));//将关键字设置为指定文字颜色的span
            ss.setSpan(foregroundColorSpan, start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Like getColorText, but case-sensitive, taking a resolved color value instead of a resource id,
     * and compiling the keyword as a regular expression, so metacharacters act as patterns.
     */
    public static SpannableString getColorText2(@ColorInt int color, String zhText, String keyword) {
        // An invalid regular expression in keyword throws PatternSyntaxException before any span
        // is set.
        Pattern pattern = Pattern.compile(keyword);
        Matcher matcher = pattern.matcher(zhText);
        SpannableString ss = new SpannableString(zhText);
        while (matcher.find()) {//查找符合规则的子串
            int start = matcher.start();//获取开始下标
            int end = matcher.end();//获取结束下标

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);//将关键字设置为指定文字颜色的span
            ss.setSpan(foregroundColorSpan, start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static String getColorTextHtml(@ColorRes int color, String text){
        // The resolved color int is formatted as a signed decimal; for example, opaque red
        // 0xFFFF0000 becomes -65536. text is inserted as is, so any markup it contains is parsed
        // by Html.fromHtml.
        String str = "<font color = %s>%s</font>";
        return String.format(str,context.getResources().getColor(color),text);
    }

    public static Spanned getColorTextSpanned(@ColorRes int color, String text){
        String str = getColorTextHtml(color,text);
        // Html.fromHtml treats a plain newline as whitespace, so newlines become <br> to keep the
        // line breaks.
        str = str.replace("\n","<br>");
        return Html.fromHtml(str);
    }

    public static String getColorTextHtml(int size,@ColorRes int color, String text){
        String str = "<font size=%s  color = %s>%s</font>";
        return String.format(str,size,context.getResources().getColor(color),text);
    }

    public static String getColorTextHtml(int size,String color, String text){
        String str = "<font size=%s  color = %s>%s</font>";
        // The color string is inserted exactly as given, for example "#FF0000".
        return String.format(str,size,color,text);
    }

    public static String getColorTextHtml(@ColorRes int color, String text, int start, int end){

        // Only the outer bounds are clamped: a start above the length, or start greater than end,
        // still makes substring throw. For example, "abcdef" with 2 and 4 gives "ab", then "cd"
        // inside the font tag, then "ef".
        start = start<0?0:start;
        end = end>text.length()?text.length():end;

        String perStr = start>0? text.substring(0,start) : "";  //前面空字符串
        String endStr = end<text.length()?text.substring(end) : ""; //后面空字符串
        String markStr = text.substring(start,end);

        //拼接
        String str = "%s<font color = %s>%s</font>%s";
        return String.format(str,perStr,context.getResources().getColor(color),markStr,endStr);
    }

    public static Spanned getColorTextSpanned(@ColorRes int color, String text, int start, int end){
        // Newlines are turned into <br> after the tags are built, so line breaks in any of the
        // three parts survive Html.fromHtml.
        String str = getColorTextHtml(color,text,start,end);
        str = str.replace("\n","<br>");
        return Html.fromHtml(str);
    }


    /**
     * 部分字体改变颜色
     */
    public static SpannableStringBuilder DyeText(Context context, String allString, String
            partString, int color) {     // 部分字体改变颜色
        // Same as the other DyeText, except the color is a resource id resolved through the passed
        // context rather than the cached one.
        SpannableStringBuilder style = new SpannableStringBuilder(allString);
        int start = 0;
        int end = 0;
        if (allString != null && partString != null) {
            start = allString.indexOf(partString);
            end = partString.length() + start;
        }

        if (start < 0) {
            start = 0;
            end = 0;
        }
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, end, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }




    /**
     * 设置文字的显示样式
     *
     * @param text 需要设置的文字
     * @param list 需要设置样式的文字
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder changeTextStyle(String text, TextStyle... list) {
        // Spans are set on a builder made from the unchanged text, so indexOf positions in text
        // line up with spStr. Searching resumes after each match, so overlapping matches are
        // skipped; "aaa" with "aa" styles only 0..2. The length > 0 guard skips an empty subText,
        // which would otherwise match at the same spot forever. A TextStyle with null text makes
        // indexOf throw.
        SpannableStringBuilder spStr = new SpannableStringBuilder(text);
        for (TextStyle textStyle : list) {
            String subText = textStyle.text;
            int pos = text.indexOf(subText);
            int length = subText.length();
            while (pos >= 0 && length > 0) {
                spStr.setSpan(new TextStyleSpan(textStyle.style), pos, pos + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spStr.setSpan(new ForegroundColorSpan(textStyle.color), pos, pos + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                pos = text.indexOf(subText, pos + length);
                length = subText.length();
            }
        }
        return spStr;
    }

    /**
     * 设置文字加粗
     */
    @SuppressLint("ParcelCreator")
    public static class TextStyleSpan extends StyleSpan {

        public TextStyleSpan(int style) {
            super(style);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Fake bold is set before super applies the StyleSpan style, so with NORMAL only the
            // fake bold shows. Setting it in both the measure and the draw state keeps the
            // measured width in step with the drawn glyphs.
            ds.setFakeBoldText(true);
            super.updateDrawState(ds);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setFakeBoldText(true);
            super.updateMeasureState(paint);
        }
    }

    /**
     * Plain mutable holder; the no-argument constructor leaves text null, color 0 and style 0.
     */
    public static class TextStyle {
        public TextStyle() {
        }

        public TextStyle(String text, int style, @ColorInt int color) {
            this.text = text;
            this.style = style;
            this.color = color;
        }

        public String text;

        public int style;

        @ColorInt
        public int color;

    }

}
