/*
 * Maps a light stage and a flow-direction index to a drawable resource id. Stages 1 and 2 each
 * have their own set of icons, and stages 3 and 4 share one set. Within a set, indexes 1, 2 and 3
 * each pick a distinct icon, and any other index falls to that set's last icon. A stage outside 1
 * to 4 returns 0.
 */
package com.torlarex.carlauncher.ex.light;

public class LightIcons {

    // Drawable resource for a light state and flow direction; 0 for an unknown direction
    public static int getIconRes(int index, int stage) {
        if (stage == 1) {
            if (index == 1) {
                return 2131231591;
            } else if (index == 2) {
                return 2131231598;
            } else if (index == 3) {
                return 2131231595;
            } else {
                return 2131231593;
            }
        } else if (stage == 2) {
            if (index == 1) {
                return 2131231590;
            } else if (index == 2) {
                return 2131231597;
            } else if (index == 3) {
                return 2131231594;
            } else {
                return 2131231589;
            }
        } else if (stage == 3 || stage == 4) {
            if (index == 1) {
                return 2131231592;
            } else if (index == 2) {
                return 2131231599;
            } else if (index == 3) {
                return 2131231596;
            } else {
                return 2131231600;
            }
        } else {
            return 0;
        }
    }

}
