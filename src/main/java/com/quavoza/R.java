package com.quavoza;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130968936;
        public static final int reverseLayout = 2130969146;
        public static final int spanCount = 2130969198;
        public static final int stackFromEnd = 2130969223;
    }

    public static final class color {
        public static final int accent_color = 2131099672;
        public static final int alphabet_background_border_color = 2131099675;
        public static final int alphabet_background_color = 2131099676;
        public static final int alphabet_text_color = 2131099677;
        public static final int alphabet_text_selected_color = 2131099678;
        public static final int primary_color = 2131099910;
        public static final int primary_color_dark = 2131099911;
    }

    public static final class dimen {
        public static final int alphabet_padding = 2131165261;
        public static final int alphabet_width = 2131165262;
        public static final int empty_space = 2131165354;
        public static final int font_large = 2131165371;
        public static final int font_medium = 2131165372;
        public static final int font_small = 2131165373;
        public static final int font_x_large = 2131165374;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165386;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165387;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165388;
        public static final int large_space = 2131165390;
        public static final int line_space = 2131165393;
        public static final int medium_space = 2131165394;
        public static final int small_space = 2131165415;
        public static final int xlarge_space = 2131165531;
        public static final int xxlarge_space = 2131165532;
    }

    public static final class drawable {
        public static final int alphabet_background_color = 2131230817;
        public static final int bubble = 2131230881;
        public static final int handle = 2131231043;
    }

    public static final class id {
        public static final int alphabet = 2131296393;
        public static final int fastscroller_bubble = 2131296717;
        public static final int fastscroller_handle = 2131296718;
        public static final int item_touch_helper_previous_elevation = 2131296854;
        public static final int tv_word = 2131297286;
    }

    public static final class layout {
        public static final int fast_scroller = 2131427499;
        public static final int item_alphabet_layout = 2131427523;
    }

    public static final class string {
        public static final int app_name = 2131755109;
    }

    public static final class styleable {
        public static final int RecyclerView_android_descendantFocusability = 0x00000001;
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_fastScrollEnabled = 0x00000002;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000003;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000004;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000005;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000006;
        public static final int RecyclerView_layoutManager = 0x00000007;
        public static final int RecyclerView_reverseLayout = 0x00000008;
        public static final int RecyclerView_spanCount = 0x00000009;
        public static final int RecyclerView_stackFromEnd = 0x0000000a;
        public static final int[] RecyclerView = {16842948, 16842993, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968936, 2130969146, 2130969198, 2130969223};
    }
}
