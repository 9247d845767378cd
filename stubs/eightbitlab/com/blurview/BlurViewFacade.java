// Stand-in for BlurView (eightbitlab.com.blurview, not served here): only the members this app calls.
package eightbitlab.com.blurview;

public interface BlurViewFacade {
    /** Blur radius in px of the view (default 16). */
    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setOverlayColor(int overlayColor);

    BlurViewFacade setBlurEnabled(boolean enabled);
}
