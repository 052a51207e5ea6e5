package com.jalrivex.merchant;

/**
 * These are dimension resource ids of type 0x07, entries 0x00 to 0x07, not pixel sizes. Resolve
 * them through Resources, for example getDimensionPixelSize, before using them as a measurement.
 */
public final class R$dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int header_footer_left_right_padding=0x7f070005;
        public static final int header_footer_top_bottom_padding=0x7f070006;
        public static final int indicator_corner_radius=0x7f070003;
        public static final int indicator_internal_padding=0x7f070004;
        public static final int indicator_right_padding=0x7f070002;
        /**
         * The name is spelled acatar, and any reference must use that exact spelling.
         */
        public static final int user_acatar_size=0x7f070007;
    }
