package com.jalrivex.merchant;

/**
 * These ints are color resource ids of type 0x06, entries 0x00 to 0x0d, not ARGB values. A call
 * that expects a color, such as setTextColor, needs the resolved color from Resources first;
 * passing the id itself would show an arbitrary color.
 */
public final class R$color {
        public static final int activity_common_bg=0x7f060005;
        public static final int black=0x7f060001;
        public static final int gray=0x7f060002;
        public static final int light_blue=0x7f060003;
        public static final int light_gray=0x7f060004;
        public static final int line_devider=0x7f06000b;
        public static final int text_black=0x7f060008;
        public static final int text_blue=0x7f06000c;
        public static final int text_common=0x7f06000a;
        public static final int text_red=0x7f06000d;
        public static final int top_bar_bg=0x7f060009;
        public static final int transparent=0x7f060006;
        public static final int transparent_half=0x7f060007;
        public static final int white=0x7f060000;
    }
