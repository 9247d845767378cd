/*
 * A press-to-talk microphone control that reports touches on the microphone image to a Down
 * callback. Each touch is classed as CENTER when it falls inside the image's bounds, otherwise as
 * LEFT or RIGHT by which half of this view's width it is in. A press is passed on only after 200
 * ms through a task queued under a tag, and a release or cancel removes any task still queued
 * under that tag. The first delayed press calls down.init() once before anything else is
 * forwarded. When permission is off, a release asks the callback for permission instead. onLayout
 * refreshes the bounds that this classification uses.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.util.UIHandler;
import com.common.util.log.LogUtil;
import com.im.vt.R;

public class MicrophoneView extends RelativeLayout {

  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;
  private ImageView ivMicrophone;
  /**
   * Set by the first delayed press, right after down.init(), and gates forwarding of moves and
   * releases; setInit(false) makes the next press initialise again.
   */
  private boolean isInit;
  private Down down;
  /**
   * False by default: with it off, a press queues nothing, moves are dropped and a release calls
   * requestPermission.
   */
  private boolean havePermission = false;

  /**
   * Bounds of the microphone image in this view's coordinates, read in onLayout; centerX, below,
   * is half this view's width.
   */
  private int centerTop;
  private int centerBottom;
  private int centerLeft;
  private int centerRight;
  private int centerX;

  public MicrophoneView(Context context) {
    this(context, null);
  }

  public MicrophoneView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MicrophoneView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_microphone, this);
    ivMicrophone = findViewById(R.id.iv_microphone);
    View viewById = findViewById(R.id.tv_long_press_tip);
    findViewById(R.id.root_view).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        LogUtil.e("");
      }
    });
    ivMicrophone.setOnTouchListener((v, event) -> {
      // The coordinates are captured when the event arrives, so the delayed DOWN task uses the
      // press position. They are taken relative to this view, as the bounds from onLayout are.
      int[] origin = new int[2];
      getLocationOnScreen(origin);
      int x = (int) event.getRawX() - origin[0];
      int y = (int) event.getRawY() - origin[1];
      switch (event.getAction()) {
        //按下
        case MotionEvent.ACTION_DOWN:
          if (havePermission) {
            // A copy is taken because the task runs after this dispatch returns, and the framework
            // may reuse the original event by then.
            MotionEvent downEvent = MotionEvent.obtain(event);
            // Queued under the same tag that UP and CANCEL remove, so a release within the 200 ms
            // delay takes the press off the queue.
            UIHandler.run("ivMicrophone", () -> {
              if (!isInit) {
                isInit = true;
                down.init();
              }
              if (isInit) {
                if (isCenterIn(x, y, centerTop, centerBottom, centerLeft, centerRight)) {
                  down.down(downEvent, CENTER);
                } else {
                  down.down(downEvent, leftRight(x));
                }
                // The long-press tip stays hidden while the press lasts and is shown again on
                // release.
                viewById.setVisibility(GONE);
              }
            }, 200L);
          }
          // Consuming DOWN is what keeps MOVE, UP and CANCEL for this gesture coming to this
          // listener; every other action returns false.
          return true;
        //移动
        case MotionEvent.ACTION_MOVE:
          if (isInit && havePermission) {
            if (isCenterIn(x, y, centerTop, centerBottom, centerLeft, centerRight)) {
              down.move(event, CENTER);
            } else {
              down.move(event, leftRight(x));
            }
          }
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          UIHandler.removeTask("ivMicrophone");
          // Without permission the tip comes back and permission is requested, whether or not
          // initialisation has happened.
          if (isInit || !havePermission) {
            viewById.setVisibility(VISIBLE);
            if (havePermission) {
              if (isCenterIn(x, y, centerTop, centerBottom, centerLeft, centerRight)) {
                down.up(event, CENTER);
              } else {
                down.up(event, leftRight(x));
              }
            } else {
              down.requestPermission();
            }
          }
          break;
        default:
          break;
      }
      return false;
    });
  }



  /**
   * Strict comparisons, so a point on an edge is outside: with left 100, x = 100 falls through to
   * leftRight.
   */
  private Boolean isCenterIn(int x, int y, int top, int bottom, int left, int right) {
    return x < right && x > left && y < bottom && y > top;
  }

  /**
   * With a width of 720, centerX is 360: x = 360 gives LEFT and x = 361 gives RIGHT.
   */
  private int leftRight(int x) {
    if (x > centerX) {
      return RIGHT;
    } else {
      return LEFT;
    }
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    centerTop = ivMicrophone.getTop();
    centerBottom = ivMicrophone.getBottom();
    centerLeft = ivMicrophone.getLeft();
    centerRight = ivMicrophone.getRight();
    centerX = getWidth() / 2;
  }

  /**
   * Receives the press, move and release with position LEFT, CENTER or RIGHT, plus the init and
   * permission requests.
   */
  public interface Down {
    void down(MotionEvent event, int position);

    void requestPermission();

    void move(MotionEvent event, int position);

    void up(MotionEvent event, int position);

    void init();
  }

  /**
   * Must be set before the first press with permission, because the handlers call it with no null
   * check.
   */
  public void setDown(Down down) {
    this.down = down;
  }

  public void setHavePermission(boolean havePermission) {
    this.havePermission = havePermission;
  }

  public void setInit(boolean init) {
    isInit = init;
  }
}
