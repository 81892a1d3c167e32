package chat;

import wellarel.in.neemuch_mandi.R;

/**
 * Avatar icons and background colours for chat users. ChatEngineActivity picks one of each from
 * the end of the user id (icon index modulo 15, colour index modulo 23).
 */
public final class AvatarPalette {
    public static final int[] avatarIcons = {
            R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3, R.drawable.avatar4, R.drawable.avatar5,
            R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3, R.drawable.avatar4, R.drawable.avatar5,
            R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3, R.drawable.avatar4, R.drawable.avatar5
    };

    public static final String[] avatarColors = {
            "#EF9A9A", "#F48FB1", "#CE93D8", "#B39DDB", "#9FA8DA", "#90CAF9", "#81D4FA", "#80DEEA",
            "#80CBC4", "#A5D6A7", "#C5E1A5", "#E6EE9C", "#FFF59D", "#FFE082", "#FFCC80", "#FFAB91",
            "#BCAAA4", "#B0BEC5", "#E57373", "#64B5F6", "#4DB6AC", "#FFB74D", "#A1887F"
    };
}
