/*
 * Static lookup tables that turn navigation turn codes and lane codes into drawable resource IDs.
 * getIconId chooses between three arrow arrays. A style of 11 or 12, or of 17 or 18, with a turn
 * type from 1 to 10 selects the special or the alt array at index turnType minus 1. Every other
 * combination indexes the main array by style. The lane table is a separate SparseIntArray, filled
 * once in the static initializer and read by no method here.
 */
package com.torlarex.carlauncher.ex.nav;

import android.util.SparseIntArray;

import com.torlarex.carlauncher.R;

public class IconResources {
    /**
     * Indexed directly by style, so position decides the result, not the drawable suffix: indexes
     * 1 to 8 hold arrows 11 and 21 to 27, index 9 holds arrow 1, index 18 holds arrow 10 and index
     * 27 holds arrow 20. With 28 entries, 27 is the highest style getIconId accepts.
     */
    public static final int[] iconIdsMain = {
            R.drawable.amap_arrow_0,
            R.drawable.amap_arrow_11,
            R.drawable.amap_arrow_21,
            R.drawable.amap_arrow_22,
            R.drawable.amap_arrow_23,
            R.drawable.amap_arrow_24,
            R.drawable.amap_arrow_25,
            R.drawable.amap_arrow_26,
            R.drawable.amap_arrow_27,
            R.drawable.amap_arrow_1,
            R.drawable.amap_arrow_2,
            R.drawable.amap_arrow_3,
            R.drawable.amap_arrow_4,
            R.drawable.amap_arrow_5,
            R.drawable.amap_arrow_6,
            R.drawable.amap_arrow_7,
            R.drawable.amap_arrow_8,
            R.drawable.amap_arrow_9,
            R.drawable.amap_arrow_10,
            R.drawable.amap_arrow_12,
            R.drawable.amap_arrow_13,
            R.drawable.amap_arrow_14,
            R.drawable.amap_arrow_15,
            R.drawable.amap_arrow_16,
            R.drawable.amap_arrow_17,
            R.drawable.amap_arrow_18,
            R.drawable.amap_arrow_19,
            R.drawable.amap_arrow_20
    };

    /**
     * Ten entries indexed by turnType minus 1 for styles 17 and 18; the second drawable is stored
     * last, so turnType 2 yields alt_3 and turnType 10 yields alt_2.
     */
    public static final int[] iconIdsAlt = {R.drawable.amap_arrow_alt_1,
            R.drawable.amap_arrow_alt_3, R.drawable.amap_arrow_alt_4,
            R.drawable.amap_arrow_alt_5, R.drawable.amap_arrow_alt_6,
            R.drawable.amap_arrow_alt_7, R.drawable.amap_arrow_alt_8,
            R.drawable.amap_arrow_alt_9, R.drawable.amap_arrow_alt_10,
            R.drawable.amap_arrow_alt_2};

    /**
     * Same layout as the alt array, used for styles 11 and 12: turnType 1 yields special_1,
     * turnType 3 yields special_4 and turnType 10 yields special_2.
     */
    public static final int[] iconIdsSpecial = {R.drawable.amap_arrow_special_1,
            R.drawable.amap_arrow_special_3, R.drawable.amap_arrow_special_4,
            R.drawable.amap_arrow_special_5, R.drawable.amap_arrow_special_6,
            R.drawable.amap_arrow_special_7, R.drawable.amap_arrow_special_8,
            R.drawable.amap_arrow_special_9, R.drawable.amap_arrow_special_10,
            R.drawable.amap_arrow_special_2};

    /**
     * Keys follow the pattern group times ten plus digit: the tens place picks a drawable family
     * and the units place picks the variant, so key 23 maps to lane_green_3. Keys outside 0 to 83
     * are absent, and SparseIntArray.get(key) returns 0 for them.
     */
    public static final SparseIntArray iconIdMap = new SparseIntArray();

    static {
        // Keys are appended in strictly ascending order; SparseIntArray.append takes its fast path
        // only when the new key is larger than every existing one, and an out-of-order key falls
        // back to a sorted insert.
        iconIdMap.append(0, R.drawable.amap_arrow_lane_2_0);
        iconIdMap.append(1, R.drawable.amap_arrow_lane_2_1);
        iconIdMap.append(2, R.drawable.amap_arrow_lane_2_2);
        iconIdMap.append(3, R.drawable.amap_arrow_lane_2_3);
        iconIdMap.append(4, R.drawable.amap_arrow_lane_2_4);
        iconIdMap.append(5, R.drawable.amap_arrow_lane_2_5);
        iconIdMap.append(6, R.drawable.amap_arrow_lane_2_6);
        iconIdMap.append(7, R.drawable.amap_arrow_lane_2_7);
        iconIdMap.append(8, R.drawable.amap_arrow_lane_2_8);
        iconIdMap.append(9, R.drawable.amap_arrow_lane_2_9);

        iconIdMap.append(10, R.drawable.amap_arrow_lane_gray_0);
        iconIdMap.append(11, R.drawable.amap_arrow_lane_gray_1);
        iconIdMap.append(12, R.drawable.amap_arrow_lane_gray_2);
        iconIdMap.append(13, R.drawable.amap_arrow_lane_gray_3);
        iconIdMap.append(14, R.drawable.amap_arrow_lane_gray_4);
        iconIdMap.append(15, R.drawable.amap_arrow_lane_gray_5);
        iconIdMap.append(16, R.drawable.amap_arrow_lane_gray_6);
        iconIdMap.append(17, R.drawable.amap_arrow_lane_gray_7);
        iconIdMap.append(18, R.drawable.amap_arrow_lane_gray_8);
        iconIdMap.append(19, R.drawable.amap_arrow_lane_gray_9);

        iconIdMap.append(20, R.drawable.amap_arrow_lane_green_0);
        iconIdMap.append(21, R.drawable.amap_arrow_lane_green_1);
        iconIdMap.append(22, R.drawable.amap_arrow_lane_green_2);
        iconIdMap.append(23, R.drawable.amap_arrow_lane_green_3);
        iconIdMap.append(24, R.drawable.amap_arrow_lane_green_4);
        iconIdMap.append(25, R.drawable.amap_arrow_lane_green_5);
        iconIdMap.append(26, R.drawable.amap_arrow_lane_green_6);
        iconIdMap.append(27, R.drawable.amap_arrow_lane_green_7);
        iconIdMap.append(28, R.drawable.amap_arrow_lane_green_8);
        iconIdMap.append(29, R.drawable.amap_arrow_lane_green_9);

        iconIdMap.append(30, R.drawable.amap_arrow_lane_red_0);
        iconIdMap.append(31, R.drawable.amap_arrow_lane_red_1);
        iconIdMap.append(32, R.drawable.amap_arrow_lane_red_2);
        iconIdMap.append(33, R.drawable.amap_arrow_lane_red_3);
        iconIdMap.append(34, R.drawable.amap_arrow_lane_red_4);
        iconIdMap.append(35, R.drawable.amap_arrow_lane_red_5);
        iconIdMap.append(36, R.drawable.amap_arrow_lane_red_6);
        iconIdMap.append(37, R.drawable.amap_arrow_lane_red_7);
        iconIdMap.append(38, R.drawable.amap_arrow_lane_red_8);
        iconIdMap.append(39, R.drawable.amap_arrow_lane_red_9);

        iconIdMap.append(40, R.drawable.amap_arrow_lane_white_0);
        iconIdMap.append(41, R.drawable.amap_arrow_lane_white_1);
        iconIdMap.append(42, R.drawable.amap_arrow_lane_white_2);
        iconIdMap.append(43, R.drawable.amap_arrow_lane_white_3);
        iconIdMap.append(44, R.drawable.amap_arrow_lane_white_4);
        iconIdMap.append(45, R.drawable.amap_arrow_lane_white_5);
        iconIdMap.append(46, R.drawable.amap_arrow_lane_white_6);
        iconIdMap.append(47, R.drawable.amap_arrow_lane_white_7);
        iconIdMap.append(48, R.drawable.amap_arrow_lane_white_8);
        iconIdMap.append(49, R.drawable.amap_arrow_lane_white_9);

        // Keys 50 to 59 use the lane drawables with no family suffix, while keys 60 to 69 go to
        // the lane_1 family, so the family order does not follow the numeric suffixes.
        iconIdMap.append(50, R.drawable.amap_arrow_lane_0);
        iconIdMap.append(51, R.drawable.amap_arrow_lane_1);
        iconIdMap.append(52, R.drawable.amap_arrow_lane_2);
        iconIdMap.append(53, R.drawable.amap_arrow_lane_3);
        iconIdMap.append(54, R.drawable.amap_arrow_lane_4);
        iconIdMap.append(55, R.drawable.amap_arrow_lane_5);
        iconIdMap.append(56, R.drawable.amap_arrow_lane_6);
        iconIdMap.append(57, R.drawable.amap_arrow_lane_7);
        iconIdMap.append(58, R.drawable.amap_arrow_lane_8);
        iconIdMap.append(59, R.drawable.amap_arrow_lane_9);

        iconIdMap.append(60, R.drawable.amap_arrow_lane_1_0);
        iconIdMap.append(61, R.drawable.amap_arrow_lane_1_1);
        iconIdMap.append(62, R.drawable.amap_arrow_lane_1_2);
        iconIdMap.append(63, R.drawable.amap_arrow_lane_1_3);
        iconIdMap.append(64, R.drawable.amap_arrow_lane_1_4);
        iconIdMap.append(65, R.drawable.amap_arrow_lane_1_5);
        iconIdMap.append(66, R.drawable.amap_arrow_lane_1_6);
        iconIdMap.append(67, R.drawable.amap_arrow_lane_1_7);
        iconIdMap.append(68, R.drawable.amap_arrow_lane_1_8);
        iconIdMap.append(69, R.drawable.amap_arrow_lane_1_9);

        iconIdMap.append(70, R.drawable.amap_arrow_lane_3_0);
        iconIdMap.append(71, R.drawable.amap_arrow_lane_3_1);
        iconIdMap.append(72, R.drawable.amap_arrow_lane_3_2);
        iconIdMap.append(73, R.drawable.amap_arrow_lane_3_3);
        iconIdMap.append(74, R.drawable.amap_arrow_lane_3_4);
        iconIdMap.append(75, R.drawable.amap_arrow_lane_3_5);
        iconIdMap.append(76, R.drawable.amap_arrow_lane_3_6);
        iconIdMap.append(77, R.drawable.amap_arrow_lane_3_7);
        iconIdMap.append(78, R.drawable.amap_arrow_lane_3_8);
        iconIdMap.append(79, R.drawable.amap_arrow_lane_3_9);


        // Only keys 80 to 83 exist in the last family; keys 84 to 89 stay unmapped and read back
        // as 0.
        iconIdMap.append(80, R.drawable.amap_arrow_lane_4_0);
        iconIdMap.append(81, R.drawable.amap_arrow_lane_4_1);
        iconIdMap.append(82, R.drawable.amap_arrow_lane_4_2);
        iconIdMap.append(83, R.drawable.amap_arrow_lane_4_3);

    }

    /**
     * Returns 0 when nothing matches; 0 is never a valid Android resource ID, so callers can test
     * for it. For example, style 11 with turnType 0 skips both special branches and returns
     * iconIdsMain[11], which is arrow_3.
     */
    public static int getIconId(int style, int turnType) {
        if ((style == 11 || style == 12) && (turnType >= 1 && turnType <= 10)) {
            return iconIdsSpecial[turnType - 1];
        } else if ((style == 17 || style == 18) && (turnType >= 1 && turnType <= 10)) {
            return iconIdsAlt[turnType - 1];
        }

        // Negative styles and styles of 28 or more return 0 instead of throwing
        // ArrayIndexOutOfBoundsException; style 17 with turnType 0 lands here and returns
        // iconIdsMain[17], which is arrow_9.
        return (style < 0 || style >= iconIdsMain.length) ? 0 : iconIdsMain[style];
    }
}
