// Stand-in for the support library's android.support.v4.view.animation.PathInterpolatorCompat (not
// served by any reachable registry): on API 21 and later it is the platform's PathInterpolator.
package android.support.v4.view.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class PathInterpolatorCompat {
    private PathInterpolatorCompat() {
    }

    /** A cubic Bezier easing curve from (0,0) to (1,1) with the two control points given. */
    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }
}
