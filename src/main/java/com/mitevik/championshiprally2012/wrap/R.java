package com.mitevik.championshiprally2012.wrap;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int beep_start_1=0x7f040000;
        public static final int beep_start_2=0x7f040001;
        public static final int crowd_1=0x7f040002;
        public static final int item=0x7f040003;
        public static final int mainmenu=0x7f040004;
        public static final int powerup=0x7f040005;
        public static final int select=0x7f040006;
        public static final int select2=0x7f040007;
        public static final int snow_skate_1=0x7f040008;
        public static final int snow_skate_2=0x7f040009;
        public static final int uuuaaa=0x7f04000a;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
