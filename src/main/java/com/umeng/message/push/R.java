package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int network_security_config = 2132017155;

        private xml() {
        }
    }

    public static final class layout {
        public static final int upush_bar_image_notification = 2131493069;
        public static final int upush_notification_banner = 2131493070;

        private layout() {
        }
    }

    public static final class style {
        public static final int UPushNotifyActivity = 2131886648;

        private style() {
        }
    }

    public static final class id {
        public static final int u_push_notification_banner_image = 2131296909;
        public static final int u_push_notification_content = 2131296910;
        public static final int u_push_notification_icon = 2131296911;
        public static final int u_push_notification_title = 2131296912;
        public static final int u_push_notification_top = 2131296913;

        private id() {
        }
    }
}
