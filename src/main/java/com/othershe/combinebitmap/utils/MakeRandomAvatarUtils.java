/*
 * Draws avatar bitmaps: a solid square with the last few characters of a name centred on it, or a
 * 2×2 mosaic of four bitmaps, either one optionally wrapped as a BitmapDrawable. Size, colours,
 * font size and character count are instance fields set by chainable setters and read on every
 * draw, so settings persist for later calls on the same object. getInstance and getTempInstance
 * hand out two separate shared objects. Static helpers measure and cut strings, counting a
 * surrogate pair as one character.
 */
package com.othershe.combinebitmap.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MakeRandomAvatarUtils {
    public static MakeRandomAvatarUtils instance;
    public static MakeRandomAvatarUtils tempInstance;
    private final int DEFAULT_FONT_SIZE = 10;
    private final int DEFAULT_FONT_COLOR = Color.WHITE;
    private final int DEFAULT_WIDTH = 60;
    private final int DEFAULT_HEIGHT = 60;
    private final int DEFAULT_SHOW_NUM = 1;

    private final int DEFAULT_COLOR = Color.BLUE;

    private int width = DEFAULT_WIDTH;//生成图像宽
    private int height = DEFAULT_HEIGHT;//生成图像高
    private int color = DEFAULT_COLOR;//生成图像色彩
    private int fontSize = DEFAULT_FONT_SIZE;//生成图像显示字体大小
    private int fontColor = DEFAULT_FONT_COLOR;//生成图像显示字体颜色
    private int showNum = DEFAULT_SHOW_NUM;//生成图像显示字数

    private Paint mPaint;
    private Paint.FontMetrics fm;
    public MakeRandomAvatarUtils() {

    }

    /**
     * 判断emoji表情数量
     */
    public static int emojiCount(String c) {
        // Counts surrogate units plus OTHER_SYMBOL characters, then halves by integer division:
        // one supplementary emoji gives 2 / 2 = 1, and a single BMP symbol gives 1 / 2 = 0.
        int count = 0;
        for (int i = 0; i < c.length(); i++) {
            if (Character.getType(c.charAt(i)) == Character.SURROGATE) {
                count++;
            }
            if (Character.getType(c.charAt(i)) == Character.OTHER_SYMBOL) {
                count++;
            }
        }
         return count / 2;
    }

    public static MakeRandomAvatarUtils getInstance() {
        // The check repeated under the class lock stops two threads that both saw null from each
        // creating an object.
        if (instance == null) {
            synchronized (MakeRandomAvatarUtils.class) {
                if (instance == null) {
                    instance = new MakeRandomAvatarUtils();
                }
            }
        }
        return instance;
    }

    public static MakeRandomAvatarUtils getTempInstance() {
        if (tempInstance == null) {
            synchronized (MakeRandomAvatarUtils.class) {
                if (tempInstance == null) {
                    tempInstance = new MakeRandomAvatarUtils();
                }
            }
        }
        return tempInstance;
    }

    private boolean isChinese(String str) {
        // find needs just one character in U+4E00..U+9FA5, so mixed text counts.
        String regEx = "[\\u4e00-\\u9fa5]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 计算字符串的真实长度，代理对按一个字符计算
     * @param str
     * @return
     */
    private static int realStringLength(final String str) {
        char[] strChar = str.toCharArray();
        final int N = strChar.length;
        int len = 0;
        // A surrogate skips the following unit, so a pair counts once: "a" plus one emoji, 3
        // units, gives 2.
        for (int i = 0; i < N; i++) {
            char c = strChar[i];
            if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) {
                i += 1;
            }
            len += 1;
        }
        return len;

    }

    /**
     *
     * @param str 源字符串
     * @param length 字符串截取的长度
     * @param rLr 0左 1右
     * @return 按截取长度生成的source
     */
    private static String subString(String str, int length, int rLr) {
        // Walks code points; when the count reaches length at unit index i, rLr 0 keeps [0, i) and
        // any other value keeps from i, so "abc" with length 1 and rLr 1 gives "bc". If length is
        // not below the code point count, the loop ends first and the whole string comes back.
        if (length < 0) {
            return str;
        }
        String temp = str;
        int totalLength = 0;
        final int N = temp.length();
        for (int i = 0; i < N; i++) {
            if (totalLength == length) {
                if (rLr == 0) {
                    temp = temp.substring(0, i);
                } else {
                    temp = temp.substring(i);
                }
                return temp;
            }
            char c = temp.charAt(i);
            if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) {
                i += 1;
            }
            totalLength += 1;
        }
        return temp;
    }

    /**
     * Positions are in code points; any failure, such as a position past the end, yields an empty
     * string.
     */
    private static String substring(String str, int l, int r) {
        String substring = "";
        try {
            int start = str.offsetByCodePoints(0, l);
            int end = str.offsetByCodePoints(0, r);
            substring = str.substring(start, end);
        } catch (Exception ignored) {
        }
        return substring;
    }
    public Bitmap makeGroupPhotoBp(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4) {
        // Inputs are drawn unscaled at the quadrant corners of a 2·width by 2·height canvas, so
        // one larger than width by height overlaps its neighbours.
        Bitmap big = Bitmap.createBitmap( width*2, height*2, Bitmap.Config.RGB_565 );//创建位图画布，宽高的定义跟画布大小相等
        Canvas canvas = new Canvas(big); //创建Canvas对象，传递参数为要绘制的图片
        Paint paint = new Paint();  //创建画笔
        canvas.drawBitmap(bitmap1, 0, 0, paint);
        canvas.drawBitmap(bitmap2, width, 0, paint);
        canvas.drawBitmap(bitmap3, 0, height, paint);
        canvas.drawBitmap(bitmap4, width, height, paint);
        canvas.save();  //保存
        canvas.restore();//恢复画布状态
        return big;
    }

    public Drawable makeGroupPhotoDrawable(Context context, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4) {
        Bitmap big = makeGroupPhotoBp(bitmap1, bitmap2, bitmap3, bitmap4);
        BitmapDrawable bd = new BitmapDrawable(context.getResources(), big);
        return bd;
    }


    public Bitmap makeRandomPhotoBp(String displayName, String alphaName) {
        // Null or empty names become four spaces, which trim to blank text.
        if(displayName == null || "".equals(displayName))
        {
            displayName = "    ";
        }
        if(alphaName != null){
            if("".equals(alphaName)){
                alphaName ="#";
            }
        }
        //六分之一全角空格 U+2006
        int pos = displayName.indexOf(8198);
        // Either branch removes just the first U+2006; any later ones remain.
        if(!isChinese(displayName))
        {
            if(pos != -1){
                String prefix  = displayName.substring(0,pos);
                String suffix = displayName.substring(pos+1);
                displayName = prefix+suffix;
            }
        }
        else{
            if(pos != -1){
                displayName = displayName.substring(0,pos)+displayName.substring(pos+1);
            }
        }
        // The test uses UTF-16 length, but the cut counts code points to keep the last showNum.
        // With showNum 1, "a" plus an emoji (3 units, count 2) gives subString(…, 1, 1), which is
        // the emoji; a lone emoji gives subString(…, 0, 1), which returns it whole.
        if (displayName.length() > showNum) {
            String displayNameabc = displayName;
            int displayNameabcLength = realStringLength(displayNameabc);//这个包含emoji表情

                    Log.d("MakeRandomAvatarUtils", "txt : " + displayName + " ，" + " txt" + ".length : " + displayNameabcLength);
                displayNameabc = subString(displayName, displayNameabcLength-showNum, 1);  //取最后showNum个字符
            displayName = displayNameabc;
        }
        //可能已经是大写了
        displayName = displayName.toUpperCase();

        Log.d("MakeRandomAvatarUtils", "取最后txt : " + displayName + " , showNum : " + showNum + " , txt " + displayName.length());
        Bitmap big = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);//创建位图画布，宽高的定义跟画布大小相等
        Canvas canvas = new Canvas(big); //创建Canvas对象，传递参数为要绘制的图片
        mPaint = new Paint();
        mPaint.setColor(fontColor);
        mPaint.setTextSize(fontSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setAntiAlias(true);
        fm = mPaint.getFontMetrics();
        canvas.drawColor(color);
        int x = width / 2;//文字居中
        int y1 = height / 2;
        // Centres the ascent–descent box on height / 2: height 60, ascent -10 and descent 3 give y
        // = 30 - 3 + 6.5 = 33.5, so the box spans 23.5 to 36.5. x uses integer division, so width
        // 61 centres on 30.
        float y = y1 - fm.descent + (fm.descent - fm.ascent) / 2;//文字居中
        canvas.drawText(displayName, x, y, mPaint);
        canvas.save();  //保存
        canvas.restore();//恢复画布状态
        return big;
    }

    public Drawable makeRandomPhotoDrawable(Context context, String displayName, String alphaName) {
        Bitmap big = makeRandomPhotoBp(displayName, alphaName);
        BitmapDrawable bd = new BitmapDrawable(context.getResources(), big);
        return bd;
    }

    public MakeRandomAvatarUtils setWidth(int width) {
        // Zero restores the default rather than being stored, while negatives are kept; the other
        // setters follow the same rule.
        if (width == 0) {
            this.width = DEFAULT_WIDTH;
        } else {
            this.width = width;
        }
        return this;
    }

    public MakeRandomAvatarUtils setHeight(int height) {
        if (height == 0) {
            this.height = DEFAULT_HEIGHT;
        } else {
            this.height = height;
        }
        return this;
    }

    public MakeRandomAvatarUtils setBackGroudColor(int color) {
        // Because 0 means default, a transparent background cannot be set.
        if (color == 0) {
            this.color = DEFAULT_COLOR;
        } else {
            this.color = color;
        }
        return this;
    }

    public MakeRandomAvatarUtils setTxtSize(int size) {
        if (size == 0) {
            this.fontSize = DEFAULT_FONT_SIZE;
        } else {
            this.fontSize = size;
        }
        return this;
    }

    public MakeRandomAvatarUtils setTxtColor(int color) {
        if (color == 0) {
            this.fontColor = DEFAULT_FONT_COLOR;
        } else {
            this.fontColor = color;
        }
        return this;
    }

    public MakeRandomAvatarUtils setShowNum(int showNum) {
        // A negative count makes the trim length exceed the code point count, so the whole name is
        // kept.
        if (showNum == 0) {
            this.showNum = DEFAULT_SHOW_NUM;
        } else {
            this.showNum = showNum;
        }
        return this;
    }
}
