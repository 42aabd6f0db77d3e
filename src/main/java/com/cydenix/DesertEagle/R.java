package com.cydenix.DesertEagle;

public final class R {
    public static final class anim {
        public static final int perezaryadka3=0x7f040000;
        public static final int r=0x7f040001;
        public static final int vistrel=0x7f040002;
        public static final int vistrelpp=0x7f040003;
        public static final int zaryadka2=0x7f040004;
        public static final int zaryadka3=0x7f040005;
        public static final int zatvor=0x7f040006;
        public static final int zatvor0=0x7f040007;
        public static final int zatvor2=0x7f040008;
    }
    public static final class attr {
        public static final int buttonBarButtonStyle=0x7f010001;
        public static final int buttonBarStyle=0x7f010000;
    }
    public static final class color {
        public static final int black_overlay=0x7f060000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int d320=0x7f020000;
        public static final int d468=0x7f020001;
        public static final int d640=0x7f020002;
        public static final int empty=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int loading_7=0x7f020005;
        public static final int loading_8=0x7f020006;
        public static final int oboima=0x7f020007;
        public static final int pul=0x7f020008;
        public static final int ready=0x7f020009;
        public static final int reloading_23=0x7f02000a;
        public static final int reloading_24=0x7f02000b;
        public static final int shoot_1=0x7f02000c;
        public static final int shoot_3=0x7f02000d;
        public static final int shoot_4=0x7f02000e;
        public static final int shoot_5=0x7f02000f;
        public static final int shoot_6=0x7f020010;
        public static final int shoot_7=0x7f020011;
        public static final int shoot_7a=0x7f020012;
        public static final int shutter_1=0x7f020013;
        public static final int shutter_2=0x7f020014;
        public static final int shutter_3=0x7f020015;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f0b0000;
        public static final int LinearLayout2=0x7f0b0002;
        public static final int button3=0x7f0b0003;
        public static final int imageView1=0x7f0b0004;
        public static final int imageView2=0x7f0b0005;
        public static final int imageView3=0x7f0b0006;
        public static final int imageView4=0x7f0b0007;
        public static final int imageView5=0x7f0b0008;
        public static final int imageView6=0x7f0b0009;
        public static final int imageView7=0x7f0b000a;
        public static final int menu_exit=0x7f0b000c;
        public static final int menu_settings=0x7f0b000b;
        public static final int zaryadka=0x7f0b0001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int z1=0x7f050000;
        public static final int z2=0x7f050001;
        public static final int z5=0x7f050002;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int cancel=0x7f08000c;
        public static final int exit=0x7f080004;
        public static final int hello_world=0x7f080002;
        public static final int menu_settings=0x7f080003;
        public static final int off=0x7f08000b;
        public static final int ok=0x7f080007;
        public static final int on=0x7f08000a;
        public static final int otmena=0x7f080008;
        public static final int vibro=0x7f080006;
        public static final int vn=0x7f080009;
        public static final int zvuk=0x7f080005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class styleable {
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle=1;
        public static final int ButtonBarContainerTheme_buttonBarStyle=0;
        public static final int[] ButtonBarContainerTheme = {
            0x7f010000, 0x7f010001
        };
    }
}
