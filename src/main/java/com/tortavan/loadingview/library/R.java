package com.tortavan.loadingview.library;

public final class R {
    public static final class attr {
        public static final int animation_duration = 2130968623;
        public static final int color = 2130968694;
        public static final int progress_style = 2130969139;
        public static final int ring_radius = 2130969147;
        public static final int ring_style = 2130969148;
        public static final int ring_width = 2130969149;
    }

    public static final class dimen {
        public static final int default_height = 2131165308;
        public static final int default_width = 2131165312;
    }

    public static final class id {
        public static final int linear = 2131296903;
        public static final int material = 2131296935;
        public static final int round = 2131297076;
        public static final int square = 2131297147;
    }

    public static final class string {
        public static final int app_name = 2131755109;
    }

    public static final class styleable {
        public static final int[] LoadingView;
        public static final int LoadingView_animation_duration = 0;
        public static final int LoadingView_color = 1;
        public static final int LoadingView_progress_style = 2;
        public static final int LoadingView_ring_radius = 3;
        public static final int LoadingView_ring_style = 4;
        public static final int LoadingView_ring_width = 5;

        static {
            LoadingView = new int[]{2130968623, 2130968694, 2130969139, 2130969147, 2130969148, 2130969149};
        }

    }
}
