package com.dalvotia;

public final class R {

    public static final class string {

        public static final int error_code_unknown;

        static {
            error_code_unknown = 2131755190;
        }


        public static final int app_name = 2131755102;
        public static final int str_download_success = 2131755714;
        public static final int str_error = 2131755715;
        public static final int str_upload_failed = 2131755717;
        public static final int str_upload_success = 2131755722;
        public static final int str_got_it = 2131755716;
        public static final int str_uploading = 2131755723;
        public static final int str_upload_multipart_failed_has_aborted = 2131755720;
        public static final int str_upload_multipart_failed_and_abort_failed = 2131755719;
        public static final int str_doing_multipart_initialization = 2131755713;
        public static final int str_upload_hit_success = 2131755718;
        public static final int str_upload_multipart_success_and_finish_failed = 2131755721;

        private string() {
        }
    }

    public static final class drawable {
        public static final int shape_white_card = 2131165622;

        private drawable() {
        }
    }

    private R() {
    }
}
