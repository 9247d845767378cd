/*
 * Builds QR code images for the app's share data and routes scanned QR text to the matching
 * screen. To encode, a QRCodeData is turned into JSON, Base64-encoded and appended as the key
 * query parameter to a share URL prefix. The prefix is taken from the user cache when getInstance
 * first creates the singleton. createQRCode renders that text on an RxJava io thread, while the
 * two Create methods draw styled codes straight from ZXing's module matrix. To decode,
 * getQRCodeDataByNet sends the key to the server and dispatches on the returned type through
 * handleQRCode to chat, profile, group, vlog or space screens. Anything unrecognised or failing
 * ends in toOtherActivity, which opens the scanned text in a web screen.
 */
package com.im.vt.model.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.model.AbsModel;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.GroupManager;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupMannager;
import com.im.vt.model.QrCodeModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.QRCodeData;
import com.im.vt.model.entity.WebApp;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.common.WebActivity;
import com.im.vt.ui.group.GroupJoinFromQRActivity;
import com.im.vt.ui.profile.VlogListActivity;
import com.im.vt.ui.space.join.InviteJoinActivity;
import com.im.vt.ui.web.CommonWebViewActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.Base64;
import com.im.vt.utils.ConvsersationUtil;
import com.king.zxing.util.CodeUtils;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.QrCodeOuterClass;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton holder for QR encoding, drawing and scan routing; get it through getInstance so the
 * url prefix is set from the cached share URL.
 */
public class QRCodeHelper {

    /**
     * Type codes are compared as strings with QRCodeData.getType() and parsed to int to match the
     * server's numeric type; they are public and non-final, so any code can reassign them.
     */
    public static String TYPE_PRIVATE = "100002"; //单聊
    public static String TYPE_GROUP = "100001";// 群聊
    public static String TYPE_SHARE = "100004";//分享二维码
    public static String TYPE_CODE = "100003";// 邀请码
    public static String TYPE_ORFANIZATION_CODE = "100005";// 组织 code
    public static String TYPE_MINI_PROGRAM = "100006";// 小程序
    public static String TYPE_OTHER_LINK = "100007"; // other link
    public static String TYPE_SHARE_BLOG = "100008"; // 分享vlog

    public static String TYPE_SPACE_INVITE = "100009"; // 空间邀请

    // 群邀请 key
    public static String QR_IDENTIFIER = "identifier";
    /**
     * Parameter-map keys; the group and space-invite handlers both read conversationId and
     * inviterId from the same map.
     */
    public static String QR_CONVERSATIONID = "conversationId";
    public static String QR_INVITERID = "inviterId";

    // 分享个人二维码的key
    public static String QR_FROM = "fromId";
    public static String QR_TO = "toId";

    //分享个人信息key
    public static String QR_SCAMMABLE = "displayable";
    public static String QR_OWNER_NAME = "ownerName";
    public static String QR_ROOM_NAME = "roomName";

    //分享vlog的key
    public static String QR_BLOG_ID = "blogId";

    //组织code的key
    public static String QR_COMPANYCODE = "companycode";

    //空间二维码的key
    public static String QR_SPACE_ID = "spaceId";
    /**
     * Space invite keys; handleQRCode requires spaceId to be non-empty but only requires name and
     * avatar to be non-null.
     */
    public static String QR_SPACE_NAME = "spaceName";
    public static String QR_SPACE_AVATAR = "spaceAvatar";

    /**
     * Lazily created in getInstance and kept for the process lifetime.
     */
    public static QRCodeHelper instance;

    /**
     * getInstance, the only place an instance is built, overwrites this with the cached share URL
     * plus "?key=" before handing the instance out. The share URL is read once, so later changes
     * in the cache are not picked up.
     */
    private String url = "http://www.qrshare.example/login.html?key=";

    private QRCodeHelper() {

    }

    /**
     * Produces the full scannable text, the url prefix followed by Base64 JSON; getQRCodeData
     * reverses it by reading the key query parameter and decoding it.
     */
    private String getEncodeQRCodeContent(QRCodeData data) {
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append(getEncodeQRCodeContentWithoutUrl(data));
        LogUtil.d("QRCodeHelper", "getEncodeQRCodeContent : " + builder.toString());
        return builder.toString();
    }

    /**
     * Callback that the routing methods invoke once a scan has been acted on, including after the
     * fallback web screen or an error toast.
     */
    public interface QRCodeLisenter {
        void onSuccess();
    }

    /**
     * A server room can be a space's default room when it is a chat room with members and the
     * current user is a space manager or one of those members.
     */
    public static boolean checkSpaceRoomIsValid(ConversationCommonData.Info room, boolean isManager) {
        // Rejection happens before the manager check, so even a manager gets false for a room with
        // an empty id, a non-chat type or no user entries.
        if (TextUtils.isEmpty(room.getConversionId()) || !ConvsersationUtil.isChatConversation(room.getRoomTypeValue())
                || room.getUserInfoCount() == 0) {
            return false;
        }
        if (isManager) {
            return true;
        }
        // Non-managers must appear in the room's user list; TextUtils.equals also matches when
        // both identifiers are null.
        String me = VtUserCache.getInstance().getIdentifier();
        for (ConversationCommonData.UserInfo user : room.getUserInfoList()) {
            if (TextUtils.equals(user.getIdentifier(), me)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lock makes creation and the url assignment happen once, so no caller can see an instance
     * whose url is still the default.
     */
    public static synchronized QRCodeHelper getInstance() {
        if (instance == null) {
            instance = new QRCodeHelper();
            instance.url = VtUserCache.getInstance().getShareUrl() + "?key=";
        }
        return instance;
    }


    /**
     * Draws dark modules as small rounded squares on a white bitmap that is at least targetSize
     * square. The three 7x7 corner squares are drawn separately by the round-rect calls
     * below.
     */
    public Bitmap CreateQRCodePolygon(String stringUrl, int targetSize) throws Exception {

        // Level H error correction gives the densest matrix with the most redundancy. ByteMatrix
        // has no quiet zone, and get returns 1 for dark modules and 0 for light ones.
        Map<EncodeHintType, String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        ByteMatrix bitMatrix = Encoder.encode(stringUrl, ErrorCorrectionLevel.H, hints).getMatrix();

        int width = bitMatrix.getWidth(); //原始宽度
        int height = bitMatrix.getHeight(); //原始高度

        // 按照指定 size 填充到固定大小的BMP, 多出的区域（或者低阈值的细节）用白色来填充。
        int scaledWidth = Math.max(width, targetSize);
        // The canvas is never smaller than the matrix. Once targetSize is below the module count,
        // the layout reduces to one pixel per module and no margin.
        int scaledHeight = Math.max(height, targetSize);

        // Worked example for a 33-module matrix and targetSize 450: margin = 450 / 35 = 12,
        // doubled to 24; scale = (450 - 24) / 33 = 12 px per module; left = top = (450 - 396) / 2
        // = 27. The integer remainders become extra white border.
        int margin = Math.min(scaledWidth / (width + 2), scaledHeight / (height + 2)) * 2;
        int scale = Math.min((scaledWidth - margin) / width, (scaledHeight - margin) / height);

        // Centring offsets in pixels, added to every module position below.
        int left = (scaledWidth - width * scale) / 2;
        int top = (scaledHeight - height * scale) / 2;

        // 定义实心画笔
        Paint blackPaint = new Paint();
        // Shared fill paint for the finder centres and the data modules.
        blackPaint.setColor(Color.BLACK);
        blackPaint.setStyle(Paint.Style.FILL);
        blackPaint.setAntiAlias(true);

        int radius = scale / 2;

        Bitmap scaledMatrix = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        // Filling the bitmap white first means light modules never need to be drawn.
        scaledMatrix.eraseColor(Color.WHITE);
        Canvas matrixCanvas = new Canvas(scaledMatrix);


        //绘制 空心 圆角矩形 定位符
        Paint mRedPaint = new Paint();
        // Stroke paint one module wide for the finder rings. The ring is drawn in the colour set
        // here, while the centres and data modules are black.
        mRedPaint.setStyle(Paint.Style.STROKE);
        mRedPaint.setStrokeWidth(scale);
        mRedPaint.setColor(Color.RED);
        // A stroke of width scale is centred on this outline, so the outline is inset by half a
        // module to keep the stroke inside each 7x7 square.
        int[][] finderOrigins = {{0, 0}, {width - 7, 0}, {0, height - 7}};
        // Module coordinates of the top-left, top-right and bottom-left finder squares; no finder
        // is drawn at the bottom-right corner.
        for (int[] origin : finderOrigins) {
            float fx = left + origin[0] * scale;
            float fy = top + origin[1] * scale;
            // The ring outline runs from 0.5 to 6.5 modules so the stroke covers 0 to 7, with
            // corners rounded by one module. The next call fills the 3x3 centre from module 2 to
            // 5.
            matrixCanvas.drawRoundRect(fx + scale / 2f, fy + scale / 2f, fx + 6.5f * scale, fy + 6.5f * scale, scale, scale, mRedPaint);

            //填充定位符中间点
            matrixCanvas.drawRoundRect(fx + 2 * scale, fy + 2 * scale, fx + 5 * scale, fy + 5 * scale, scale, scale, blackPaint);
        }


        // Corner radius for data modules is 30% of a module, e.g. 3.6 px when scale is 12.
        float smallRadio = 0.3f * scale;
        // 绘制
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int value = bitMatrix.get(x, y);
                // Only dark modules are drawn; light ones stay as the white background.
                if (value == 1) {
                    float yPos = top + (scale) * y;
                    float xPos = left + (scale) * x;
                    // The three 7x7 finder areas are skipped because the loop above already drew
                    // them. Drawing them again would fill the white gap between ring and centre.
                    if (x < 7 && y < 7) {
                        //定位符不处理
                    } else if (x >= width - 7 && y < 7) {
                        //定位符不处理
                    } else if (x < 7 && y >= height - 7) {
                        //定位符不处理
                    } else {
                        blackPaint.setColor(Color.BLACK);
                        //绘制 普通像素块
                        matrixCanvas.drawRoundRect(xPos, yPos, (xPos + scale), (yPos + scale), smallRadio, smallRadio, blackPaint);
                    }
                }
            }
        }
        return scaledMatrix;
    }


    /**
     * Draws every dark module as a square and rounds only the corners that face light cells on
     * both sides and the diagonal. It fills the inner corner of light cells flanked by dark cells,
     * so neighbouring dark modules merge into shapes with smooth outlines. Layout uses the same
     * margin, scale and centring arithmetic as CreateQRCodePolygon.
     */
    public Bitmap CreateQRCodeSmooth(String stringUrl, float smoothRadio, int targetSize) throws Exception {
        Map<EncodeHintType, String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        ByteMatrix bitMatrix = Encoder.encode(stringUrl, ErrorCorrectionLevel.H, hints).getMatrix();

        int width = bitMatrix.getWidth(); //原始宽度
        int height = bitMatrix.getHeight(); //原始高度

        // 按照指定 size 填充到固定大小的BMP, 多出的区域（或者低阈值的细节）用白色来填充。
        int scaledWidth = Math.max(width, targetSize);
        int scaledHeight = Math.max(height, targetSize);

        int margin = Math.min(scaledWidth / (width + 2), scaledHeight / (height + 2)) * 2;
        int scale = Math.min((scaledWidth - margin) / width, (scaledHeight - margin) / height);

        int left = (scaledWidth - width * scale) / 2;
        int top = (scaledHeight - height * scale) / 2;

        // scale / 2 is integer division before smoothRadio is applied: with scale 12, smoothRadio
        // 1 gives radius 6, a half-cell arc, and 0.5 gives 3.
        int radius = (int) ((scale / 2) * smoothRadio); // 圆角大小（可根据需要调整）

        // 配置画笔
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        //创建画布
        Bitmap scaledMatrix = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        scaledMatrix.eraseColor(Color.WHITE);
        Canvas matrixCanvas = new Canvas(scaledMatrix);

        // 遍历二维码每个模块
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel rectangle of the current module; all paths below are built in these
                // coordinates.
                int cellX = left + x * scale;
                int cellY = top + y * scale;
                int cellWidth = scale;
                int cellHeight = scale;

                // 判断周围模块是否为黑色（相邻检测）
                boolean hasLeft = (x > 0) && bitMatrix.get(x - 1, y) == 1;
                boolean hasTop = (y > 0) && bitMatrix.get(x, y - 1) == 1;
                boolean hasRight = (x < width - 1) && bitMatrix.get(x + 1, y) == 1;
                boolean hasBottom = (y < height - 1) && bitMatrix.get(x, y + 1) == 1;

                // 中心模块（可能不是黑色）
                int centerValue = bitMatrix.get(x, y);
                // A corner is rounded only when both adjacent sides and the diagonal cell are
                // light. A lone dark module gets four round corners, while the end of a horizontal
                // run rounds only its two outer corners. A module touching another only diagonally
                // keeps that corner square so the two still meet.
                if (centerValue == 1) {
                    // 定义四个角的圆角判断
                    boolean topLeftRadius =
                            !hasTop && !hasLeft &&
                                    (x <= 0 || y <= 0 || bitMatrix.get(x - 1, y - 1) != 1);

                    boolean topRightRadius =
                            !hasTop && !hasRight &&
                                    (x >= width - 1 || y <= 0 || bitMatrix.get(x + 1, y - 1) != 1);

                    boolean bottomRightRadius =
                            !hasBottom && !hasRight &&
                                    (x >= width - 1 || y >= height - 1 || bitMatrix.get(x + 1, y + 1) != 1);

                    boolean bottomLeftRadius =
                            !hasBottom && !hasLeft &&
                                    (x <= 0 || y >= height - 1 || bitMatrix.get(x - 1, y + 1) != 1);

                    // 绘制当前模块（矩形+圆角）
                    Path path = new Path();

                    // 左上角
                    if (topLeftRadius) {
                        // The outline is traced clockwise from the top-left corner. Android arc
                        // angles grow clockwise, so -180 to -90 runs from the left side up to the
                        // top edge. With forceMoveTo false, each arc is joined to the current
                        // point by a line.
                        path.moveTo(cellX, cellY + radius);
                        path.arcTo(new RectF(cellX, cellY, cellX + 2 * radius, cellY + 2 * radius), -180, 90, false);
                    } else {
                        path.moveTo(cellX, cellY);
                    }

                    // 右上角
                    if (topRightRadius) {
                        // Each corner either ends its edge short of the corner and arcs around it,
                        // or runs the edge straight into the corner point.
                        path.lineTo(cellX + cellWidth - radius, cellY);
                        path.arcTo(new RectF(cellX + cellWidth - 2 * radius, cellY,
                                cellX + cellWidth, cellY + 2 * radius), -90, 90, false);
                    } else {
                        path.lineTo(cellX + cellWidth, cellY);
                    }

                    // 右下角
                    if (bottomRightRadius) {
                        path.lineTo(cellX + cellWidth, cellY + cellHeight - radius);
                        path.arcTo(new RectF(cellX + cellWidth - 2 * radius, cellY + cellHeight - 2 * radius,
                                cellX + cellWidth, cellY + cellHeight), 0, 90, false);
                    } else {
                        path.lineTo(cellX + cellWidth, cellY + cellHeight);
                    }

                    // 左下角
                    if (bottomLeftRadius) {
                        path.lineTo(cellX + radius, cellY + cellHeight);
                        path.arcTo(new RectF(cellX, cellY + cellHeight - 2 * radius,
                                cellX + 2 * radius, cellY + cellHeight), 90, 90, false);
                    } else {
                        path.lineTo(cellX, cellY + cellHeight);
                    }

                    // Closing joins the bottom-left point back to the start on the left edge.
                    path.close();
                    matrixCanvas.drawPath(path, paint);
                } else {
                    // 白色模块：相邻两边为黑色时，在该角填充内凹圆角
                    if (hasTop && hasLeft) {
                        // 左上角
                        Path path = new Path();
                        // Fills the wedge between the cell corner and a quarter circle: the path
                        // goes along both edges to the corner, then arcs back with a negative
                        // sweep. Only the two side neighbours must be dark; the diagonal is not
                        // checked.
                        path.moveTo(cellX, cellY + radius);
                        path.lineTo(cellX, cellY);
                        path.lineTo(cellX + radius, cellY);
                        path.arcTo(new RectF(cellX, cellY, cellX + 2 * radius, cellY + 2 * radius), -90, -90, false);
                        path.close();
                        matrixCanvas.drawPath(path, paint);
                    }
                    if (hasTop && hasRight) {
                        // 右上角
                        Path path = new Path();
                        // Same wedge mirrored to the top-right: the arc runs counter-clockwise
                        // from 0 (right side) to -90 (top edge).
                        path.moveTo(cellX + cellWidth - radius, cellY);
                        path.lineTo(cellX + cellWidth, cellY);
                        path.lineTo(cellX + cellWidth, cellY + radius);
                        path.arcTo(new RectF(cellX + cellWidth - 2 * radius, cellY,
                                cellX + cellWidth, cellY + 2 * radius), 0, -90, false);
                        path.close();
                        matrixCanvas.drawPath(path, paint);
                    }
                    if (hasBottom && hasRight) {
                        // 右下角
                        Path path = new Path();
                        // Bottom-right wedge: the arc runs from 90 (bottom edge) back to 0 (right
                        // side).
                        path.moveTo(cellX + cellWidth, cellY + cellHeight - radius);
                        path.lineTo(cellX + cellWidth, cellY + cellHeight);
                        path.lineTo(cellX + cellWidth - radius, cellY + cellHeight);
                        path.arcTo(new RectF(cellX + cellWidth - 2 * radius, cellY + cellHeight - 2 * radius,
                                cellX + cellWidth, cellY + cellHeight), 90, -90, false);
                        path.close();
                        matrixCanvas.drawPath(path, paint);
                    }
                    if (hasBottom && hasLeft) {
                        // 左下角
                        Path path = new Path();
                        // Bottom-left wedge: the arc runs from 180 (left side) back to 90 (bottom
                        // edge).
                        path.moveTo(cellX + radius, cellY + cellHeight);
                        path.lineTo(cellX, cellY + cellHeight);
                        path.lineTo(cellX, cellY + cellHeight - radius);
                        path.arcTo(new RectF(cellX, cellY + cellHeight - 2 * radius,
                                cellX + 2 * radius, cellY + cellHeight), 180, -90, false);
                        path.close();
                        matrixCanvas.drawPath(path, paint);
                    }
                }
            }
        }
        return scaledMatrix;
    }

    public Observable<Bitmap> createQRCodeWithStr(String codeContent) {
        // Default size is 150 dp converted to pixels with Utils.dip2px.
        return createQRCode(codeContent, Utils.dip2px(150f), Color.BLACK, Color.WHITE, null);
    }


    public Observable<Bitmap> createQRCode(String codeContent, int size, int foreColor, int bgColor, Bitmap logo) {
        // Observable.just only triggers the map, so encoding runs on an io thread and the bitmap
        // arrives on the main thread. The Observable is cold, so each subscription encodes again,
        // and an exception from CodeUtils reaches the subscriber's onError.
        return Observable.just("")
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        return CodeUtils.createQRCode(codeContent, size, logo);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public String getEncodeQRCodeContentWithoutUrl(QRCodeData data) {
        // JSON from AppUtil is Base64-encoded from its bytes in the platform default charset,
        // UTF-8 on Android; the server content branch in getQRCodeDataByNet decodes the same way.
        String content = Base64.encodeBytes(AppUtil.objectToJson(data).getBytes());
        return content;
    }

    public Observable<Bitmap> createQRCodeWithCommon(QRCodeData data) {
        // Encodes the full prefixed URL, so the scanned text carries the data in its key
        // parameter.
        return createQRCode(getEncodeQRCodeContent(data), Utils.dip2px(150f), Color.BLACK, Color.WHITE, null);
    }


    public Observable<Bitmap> createQRCodeWithDefCommon(String codeContent) {
        return createQRCode(codeContent, Utils.dip2px(150f), Color.BLACK, Color.WHITE, null);
    }

    public Observable<Bitmap> createQRCodeWithDefCommon(String codeContent, Bitmap Logo) {
        return createQRCode(codeContent, Utils.dip2px(150f), Color.BLACK, Color.WHITE, Logo);
    }

    public Observable<Bitmap> createQRCodeWithLogo(Context context, String codeContent) {
        // The app icon is decoded on the calling thread at call time, before the Observable is
        // subscribed.
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        return createQRCode(codeContent, Utils.dip2px(150f), Color.BLACK, Color.WHITE, logo);
    }


    public Observable<Bitmap> createQRCodeWithLogo(Context context, QRCodeData data) {
        String codeContent = getEncodeQRCodeContent(data);
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        return createQRCode(codeContent, Utils.dip2px(150f), Color.BLACK, Color.WHITE, logo);
    }

    public Observable<Bitmap> createQRCodeWithHeader(QRCodeData data, Bitmap bitmap) {
        // The given bitmap, for example a header image, is passed as the logo drawn into the code.
        return createQRCode(getEncodeQRCodeContent(data), Utils.dip2px(150f), Color.BLACK, Color.WHITE, bitmap);
    }

    public Observable<Bitmap> createQRCodeWithSize(QRCodeData codeContent, int size) {
        return createQRCode(getEncodeQRCodeContent(codeContent), size, Color.BLACK, Color.WHITE, null);
    }

    /**
     * Local decoding without the server: key parameter, then Base64, then JSON. Any exception on
     * that path yields null, so callers must check for null.
     */
    public QRCodeData getQRCodeData(String url) {
        try {
            Uri uri = Uri.parse(url);
            String key = uri.getQueryParameter("key");
            String jsonStr = new String(Base64.decode(key));
            LogUtil.d("QRCodeHelper", "getQRCodeData : " + jsonStr);
            return AppUtil.fromJson(jsonStr, QRCodeData.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过网络链接获取信息
     *
     * @param activity
     * @param stringresult
     * @param qrCodeLisenter
     */
    public void getQRCodeDataByNet(Activity activity, String stringresult, QRCodeLisenter qrCodeLisenter) {

        // Text that RegexUtil does not treat as a URL skips the server and goes straight to the
        // fallback screen.
        if (RegexUtil.isUrl(stringresult)) {
            String key = Uri.parse(stringresult).getQueryParameter("key");
            if (TextUtils.isEmpty(key)) {
                // A URL with no key parameter is sent whole as the key, e.g. a plain web address
                // scanned from elsewhere.
                key = stringresult;
            }
            // The server lookup is asynchronous; every outcome below is resolved inside this
            // callback.
            AbsModel.getInstance(QrCodeModel.class).getQrCode(key, new BaseCallback<QrCodeOuterClass.GetQrCodeRsp>() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onSucc(QrCodeOuterClass.GetQrCodeRsp bean) {
                    if (bean.hasQrCode()) {
                        // The server type is numeric, so the string constants are parsed for
                        // comparison. Mini-program content is plain WebApp JSON, while other types
                        // carry Base64 JSON.
                        if (bean.getQrCode().getType() == Integer.parseInt(TYPE_MINI_PROGRAM)) {
                            WebApp webApp = null;
                            try {
                                webApp = AppUtil.fromJson(bean.getQrCode().getContent(), WebApp.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (webApp != null) {
                                CommonWebViewActivity.startCommonWebViewActivity(webApp, activity);

                                if (qrCodeLisenter != null) {
                                    qrCodeLisenter.onSuccess();
                                }
                            } else {
                                // 错误格式
                                toOtherActivity(activity, stringresult, qrCodeLisenter);
                            }
                        } else if (bean.getQrCode().getType() == Integer.parseInt(TYPE_OTHER_LINK)) {
                            // Other-link codes open the scanned text itself, not the server's
                            // content.
                            toOtherActivity(activity, stringresult, qrCodeLisenter);
                        } else {
                            QRCodeData data = null;
                            try {
                                // Reverses getEncodeQRCodeContentWithoutUrl: Base64 to JSON to
                                // QRCodeData. A decoding or parsing failure leaves data null and
                                // falls through to the fallback.
                                String jsonStr = new String(Base64.decode(bean.getQrCode().getContent()));
                                LogUtil.d("QRCodeHelper", "getQRCodeData : " + jsonStr);
                                data = AppUtil.fromJson(jsonStr, QRCodeData.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (data != null) {
                                handleQRCode(activity, stringresult, data, qrCodeLisenter);
                            } else {
                                //错误格式
                                toOtherActivity(activity, stringresult, qrCodeLisenter);
                            }
                        }
                    } else {
                        // 错误格式
                        toOtherActivity(activity, stringresult, qrCodeLisenter);
                    }
                }

                @Override
                public void onException(Throwable e) {
                    // After the base handling, a transport error still shows the scanned text in
                    // the web screen.
                    super.onException(e);
                    toOtherActivity(activity, stringresult, qrCodeLisenter);
                }

                @Override
                public void onFaild(String err) {
                    // A non-empty server error is shown as a toast and the listener fires without
                    // opening a page; an empty error falls back to the web screen.
                    if (!TextUtils.isEmpty(err)) {
                        Utils.toast(err);
                        if (qrCodeLisenter != null) {
                            qrCodeLisenter.onSuccess();
                        }
                    } else {
                        toOtherActivity(activity, stringresult, qrCodeLisenter);
                    }
                }
            });
        } else {
            toOtherActivity(activity, stringresult, qrCodeLisenter);
        }
    }

    /**
     * Routes decoded data by its type string. For private, group and space types it checks that
     * the needed parameters exist before navigating, and it sends a missing or malformed parameter
     * to the fallback.
     */
    private void handleQRCode(Activity activity, String stringresult, QRCodeData codeData, QRCodeLisenter qrCodeLisenter) {
        HashMap<String, String> map = codeData.getParameters();
        if (TYPE_PRIVATE.equals(codeData.getType())) {
            // 个人二维码
            if (map.containsKey(QR_IDENTIFIER)) {
                String identifer = map.get(QR_IDENTIFIER);
                //是否是自己
                if (identifer != null && identifer.equals(VtUserCache.getInstance().getIdentifier())) {
                    // Scanning your own personal code only shows a toast; no screen opens, but the
                    // listener still fires below.
                    Utils.toast(activity.getString(R.string.can_san_my));
                } else {
                    // A known contact with an identifier opens the one-to-one chat; otherwise the
                    // person's profile page opens.
                    ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).isFriend(identifer);
                    if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getIdentifier())) {
                        //跳转一对一 会话
                        toMessageActivity(activity, contactEntity.getIdentifier());
                    } else {
                        //  跳转个人主页
                        NavigatorUtil.INSTANCE.toPersonMain(activity, identifer);
                    }
                }
                if (qrCodeLisenter != null) {
                    qrCodeLisenter.onSuccess();
                }
            } else {
                toOtherActivity(activity, stringresult, qrCodeLisenter);
            }
        } else if (TYPE_GROUP.equals(codeData.getType())) {
            // 群二维码
            if (map.containsKey(QR_CONVERSATIONID) && map.containsKey(QR_INVITERID)) {
                String conversationId = map.get(QR_CONVERSATIONID);
                String identifer = map.get(QR_INVITERID);

                // Membership is decided from the group info returned by this request, by comparing
                // each member's identifier with the current user's.
                GroupMannager.getInstance().getGroupInfo(conversationId, new BaseCallback<ChatInfo>() {
                    @Override
                    public void onSucc(ChatInfo chatInfo) {
                        //是否是自己
                        boolean isJoined = false;
                        if ((chatInfo.getGroupUserList() != null) && (chatInfo.getGroupUserList().size() > 0)) {
                            List<GroupMember> groupMembers = chatInfo.getGroupUserList();
                            for (GroupMember entity : groupMembers) {
                                if (entity.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                                    isJoined = true;
                                }
                            }
                        }
                        //是否已经在群内
                        if (isJoined) {
                            //  跳转 消息界面
                            toGroupMessageActivity(activity, conversationId);
                        } else {
                            // A null or empty member list is treated as a disbanded group: a toast
                            // is shown and the passed activity is finished, after which the
                            // listener still fires.
                            if (chatInfo.getGroupUserList() == null || chatInfo.getGroupUserList().size() == 0) {
                                //群已解散
                                Utils.toast(activity.getString(R.string.dis_group));
                                activity.finish();
                            } else {
                                // 跳转加入群
                                GroupJoinFromQRActivity.startGroupJoinFromQRActivity(activity, conversationId, identifer, 1, null);
                            }
                        }
                        if (qrCodeLisenter != null) {
                            qrCodeLisenter.onSuccess();
                        }
                    }

                    @Override
                    public void onFaild(String err) {
                        toOtherActivity(activity, stringresult, qrCodeLisenter);
                    }
                });


            } else {
                // 错误格式
                toOtherActivity(activity, stringresult, qrCodeLisenter);
            }
        } else if (TYPE_SHARE_BLOG.equals(codeData.getType())) {
            //分享vlog
            try {
                // Long.parseLong throws NumberFormatException for a missing or non-numeric blogId,
                // which the catch turns into the fallback screen.
                long blogId = Long.parseLong(map.get(QR_BLOG_ID));
                VlogListActivity.Companion.startVlogInfoActivity(activity, blogId);
                if (qrCodeLisenter != null) {
                    qrCodeLisenter.onSuccess();
                }
            } catch (Exception e) {
                toOtherActivity(activity, stringresult, qrCodeLisenter);
            }
        } else if (TYPE_SPACE_INVITE.equals(codeData.getType())) {
            //空间二维码
            try {
                String spaceId = map.get(QR_SPACE_ID);
                String spaceName = map.get(QR_SPACE_NAME);
                String spaceAvatar = map.get(QR_SPACE_AVATAR);
                String conversationId = map.get(QR_CONVERSATIONID);
                String inviterId = map.get(QR_INVITERID);
                // The ids must be non-empty, while the name and avatar only need to be non-null,
                // so empty strings pass through to the invite screen.
                if (!TextUtils.isEmpty(spaceId) && !TextUtils.isEmpty(conversationId) && !TextUtils.isEmpty(inviterId) && spaceName != null && spaceAvatar != null) {
                    // The listener fires only after the space request ends. The catch below covers
                    // exceptions thrown while setting up the call, not errors emitted later by
                    // getSpace.
                    Disposable disposable = AbsModel.getInstance(SpaceModel.class).getSpace(spaceId).subscribe(space -> {
                        // Only whether getSpace emits or errors decides the route. A conversation
                        // the user already belongs to opens the space directly, and any other
                        // conversation opens the invite screen.
                        if (GroupManager.isMyGroup(conversationId)) {
                            NavigatorUtil.INSTANCE.toSpace(activity, spaceId, conversationId, null);
                        } else {
                            InviteJoinActivity.Companion.startActivity(activity, spaceId, spaceName, spaceAvatar, conversationId, inviterId);
                        }
                        if (qrCodeLisenter != null) {
                            qrCodeLisenter.onSuccess();
                        }
                    }, throwable -> toOtherActivity(activity, stringresult, qrCodeLisenter));
                    // Only a BaseActivity takes the subscription through addDisposable; other
                    // Activity types keep no reference to it.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).addDisposable(disposable);
                    }
                } else {
                    toOtherActivity(activity, stringresult, qrCodeLisenter);
                }
            } catch (Exception e) {
                // An exception raised while setting up the call only shows a toast; the listener
                // is not invoked here.
                Utils.toast(R.string.verfy_fail);
            }
        } else if (map.containsKey(TYPE_MINI_PROGRAM)) {

        } else {
            // Any type not handled above opens the scanned text in the web screen.
            toOtherActivity(activity, stringresult, qrCodeLisenter);
        }
    }

    /**
     * Looks up the locally stored conversation; if none is found, nothing opens.
     */
    private void toGroupMessageActivity(Activity activity, String conversationId) {
        // 自己加入的群
        ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(conversationId);
        if (chatInfo != null) {
            NavigatorUtil.INSTANCE.mainToMessageActivity(activity, chatInfo);
        }
    }

    private void toMessageActivity(Activity activity, String identifer) {
        // The one-to-one conversation is looked up by the current user's identifier and the other
        // person's. It opens only when a conversation with a non-empty id exists.
        ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(VtUserCache.getInstance().getIdentifier(), identifer);
        if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getConversionId())) {
            NavigatorUtil.INSTANCE.mainToMessageActivity(activity, chatInfo);
        }
    }

    /**
     * Fallback for every unrecognised or failed scan. A URL opens as a page with an empty title,
     * and other text goes to the single-argument overload; the listener then fires.
     */
    private void toOtherActivity(Activity activity, String stringresult, QRCodeLisenter qrCodeLisenter) {
        if (RegexUtil.isUrl(stringresult)) {
            WebActivity.Companion.startWebActivity(activity, "", stringresult);
        } else {
            WebActivity.Companion.startWebActivity(activity, stringresult);
        }
        if (qrCodeLisenter != null) {
            qrCodeLisenter.onSuccess();
        }
    }
}
