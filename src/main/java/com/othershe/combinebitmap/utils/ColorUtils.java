/*
 * Maps an integer to one of five fixed colours through a name from random_color_1 to
 * random_color_5, and also reduces an index to an id for a separate lookup. Everything is static
 * and holds no state.
 */
package com.othershe.combinebitmap.utils;

import android.graphics.Color;

import androidx.annotation.IntRange;

public class ColorUtils {
    private static final int RANDOM_COLOR_START_RANGE = 0;
    private static final int RANDOM_COLOR_END_RANGE = 5;

    public static int getRandomColor(@IntRange(from = RANDOM_COLOR_START_RANGE, to = RANDOM_COLOR_END_RANGE) int index) {
        return getRandomColor(getRandomColorName(index));
    }

    public static String getRandomColorName(@IntRange(from = RANDOM_COLOR_START_RANGE, to = RANDOM_COLOR_END_RANGE) int index) {
        // Math.abs folds negatives in: 7 and -7 both give offset 2, hence random_color_3.
        int offset = Math.abs(index) % RANDOM_COLOR_END_RANGE;
        return String.format("random_color_%d", offset + 1);
    }

    /**
     * Tests the digits 1 to 5 in order and the first hit wins; each generated name holds exactly
     * one such digit, so each gets its own colour, and a name with none of them gets the colour
     * for 1.
     */
    private static int getRandomColor(String colorStrName) {

        int color = Color.parseColor("#8a8a8a");
        if (colorStrName.contains("1")) {
            color = Color.parseColor("#60BDD7");
        } else if (colorStrName.contains("2")) {
            color = Color.parseColor("#867DE1");
        } else if (colorStrName.contains("3")) {
            color = Color.parseColor("#559CDE");
        } else if (colorStrName.contains("4")) {
            color = Color.parseColor("#F38C49");
        } else if (colorStrName.contains("5")) {
            color = Color.parseColor("#F3749C");
        } else {
            color = Color.parseColor("#60BDD7");
        }

        return color;
    }

    public static int getRandomColorById(@IntRange(from = RANDOM_COLOR_START_RANGE, to = RANDOM_COLOR_END_RANGE) int index) {
        int color = Color.parseColor("#4070FF");
        int id = getRandomColorId(index);

        switch (id) {
            case 0:
                color = Color.parseColor("#4070FF");
                break;
            case 1:
                color = Color.parseColor("#4070FF");
                break;
            case 2:
                color = Color.parseColor("#4070FF");
                break;
            case 3:
                color = Color.parseColor("#4070FF");
                break;
            case 4:
                color = Color.parseColor("#4070FF");
                break;
        }

        return color;
    }
    /**
     * A plain remainder without abs: 7 gives 2, but -7 gives -2, which matches no case above and
     * leaves the starting colour.
     */
    public static int getRandomColorId(@IntRange(from = RANDOM_COLOR_START_RANGE, to = RANDOM_COLOR_END_RANGE) int index) {
        return index % RANDOM_COLOR_END_RANGE;
    }
}
