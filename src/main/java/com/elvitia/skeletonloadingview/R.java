package com.elvitia.skeletonloadingview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int autoStart = 2130968635;
        public static final int baseColor = 2130968644;
        public static final int deepColor = 2130968886;
        public static final int duration = 2130968901;
        public static final int interval = 2130968983;
        public static final int progressLength = 2130969174;
        public static final int radius = 2130969179;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] SkeletonLoadingView = {2130968635, 2130968644, 2130968886, 2130968901, 2130968983, 2130969174, 2130969179};
        public static final int SkeletonLoadingView_autoStart = 0;
        public static final int SkeletonLoadingView_baseColor = 1;
        public static final int SkeletonLoadingView_deepColor = 2;
        public static final int SkeletonLoadingView_duration = 3;
        public static final int SkeletonLoadingView_interval = 4;
        public static final int SkeletonLoadingView_progressLength = 5;
        public static final int SkeletonLoadingView_radius = 6;

        private styleable() {
        }
    }
}
