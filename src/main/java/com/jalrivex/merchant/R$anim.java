package com.jalrivex.merchant;

/**
 * Each value packs three parts: package 0x7f, type 0x04 for every animation here, and an entry
 * index. For example, slide_right_out 0x7f04000f is entry 15, the last of 16 consecutive entries
 * (0x0000 to 0x000f). These are static final ints, so Java copies them into every class that reads
 * them; code built against older values keeps the old numbers until it is recompiled.
 */
public final class R$anim {
        public static final int push_bottom_in=0x7f040000;
        public static final int push_bottom_out=0x7f040001;
        public static final int push_left_in=0x7f040002;
        public static final int push_left_out=0x7f040003;
        public static final int push_right_in=0x7f040004;
        public static final int push_right_out=0x7f040005;
        public static final int reverse_anim=0x7f040006;
        public static final int rotating=0x7f040007;
        public static final int slide_in_from_bottom=0x7f040008;
        public static final int slide_in_from_top=0x7f040009;
        public static final int slide_left_in=0x7f04000a;
        public static final int slide_left_out=0x7f04000b;
        public static final int slide_out_to_bottom=0x7f04000c;
        public static final int slide_out_to_top=0x7f04000d;
        public static final int slide_right_in=0x7f04000e;
        public static final int slide_right_out=0x7f04000f;
    }
