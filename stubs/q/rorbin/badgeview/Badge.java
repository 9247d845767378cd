// Stand-in for BadgeView (q.rorbin.badgeview, not served here): only the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** A positive number shows it (99+ above 99), a negative one shows a dot, 0 hides the badge. */
    Badge setBadgeNumber(int number);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View view);
}
