package com.utils.elads_libary;

public final class R {
    public static final class anim {
        public static final int slide_in_small=0x7f040002;
        public static final int slide_out_small=0x7f040003;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02001a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030006;
        public static final int multiselectphoto=0x7f03000b;
        public static final int multiselectphoto_galleryitem=0x7f03000c;
        public static final int take_picture=0x7f030010;
    }
    public static final class id {
        public static final int action_settings=0x7f0b004c;
        public static final int multiselectphoto_PhoneImageGrid=0x7f0b0031;
        public static final int multiselectphoto_galleryitem_itemCheckBox=0x7f0b0033;
        public static final int multiselectphoto_galleryitem_thumbImage=0x7f0b0032;
        public static final int multiselectphoto_selectBtn=0x7f0b0030;
    }
    public static final class menu {
        public static final int main=0x7f0a0004;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int dialog_button_retry=0x7f07000b;
        public static final int dialog_button_settings=0x7f07000a;
        public static final int dialog_facebook_title=0x7f070009;
        public static final int dialog_message_wait=0x7f070008;
        public static final int dialog_title_error=0x7f070007;
        public static final int hello_world=0x7f070002;
        public static final int webservice_error_incorrect_response=0x7f070006;
        public static final int webservice_error_nointernet=0x7f070003;
        public static final int webservice_error_noresponse=0x7f070005;
        public static final int webservice_error_response=0x7f070004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int FullHeightDialog=0x7f080003;
        public static final int Theme_Transparent=0x7f080002;
    }
}
