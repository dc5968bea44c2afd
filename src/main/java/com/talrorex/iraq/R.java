package com.talrorex.iraq;

public final class R {
    private R() {}

    public static final class id {
        private id() {}
        public static int webView = 0x7f080136;
        public static int splashText = 0x7f0800fa;
        public static int particle1 = 0x7f0800cd;
        public static int particle2 = 0x7f0800ce;
        public static int particle3 = 0x7f0800cf;
        public static int particle4 = 0x7f0800d0;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 0x7f0b001c;
        public static int activity_splash = 0x7f0b001d;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f0d001c;
    }

    public static final class color {
        private color() {}
        public static int white = 0x7f05005c;
        public static int gray_text = 0x7f050033;
        public static int orange_accent = 0x7f050044;
        public static int splash_bg = 0x7f050053;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0c0000;
    }

    public static final class drawable {
        private drawable() {}
        public static int splash_background = 0x7f07006b;
        public static int particle_dot = 0x7f07006a;
    }

    public static final class style {
        private style() {}
        public static int SplashTheme = 0x7f0e00bd;
        public static int AppTheme = 0x7f0e0005;
    }
}
