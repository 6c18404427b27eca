package com.google.android.gms.ads;

public final class R
{

    public static final class style
    {

        public static final int Theme_IAPTheme = 2131362029;
    }

    public static final class string
    {

        public static final int accept = 2131230882;
        public static final int auth_google_play_services_client_facebook_display_name = 2131230895;
        public static final int auth_google_play_services_client_google_display_name = 2131230896;
        public static final int common_google_play_services_api_unavailable_text = 2131230733;
        public static final int common_google_play_services_enable_button = 2131230734;
        public static final int common_google_play_services_enable_text = 2131230735;
        public static final int common_google_play_services_enable_title = 2131230736;
        public static final int common_google_play_services_install_button = 2131230737;
        public static final int common_google_play_services_install_text_phone = 2131230738;
        public static final int common_google_play_services_install_text_tablet = 2131230739;
        public static final int common_google_play_services_install_title = 2131230740;
        public static final int common_google_play_services_invalid_account_text = 2131230741;
        public static final int common_google_play_services_invalid_account_title = 2131230742;
        public static final int common_google_play_services_network_error_text = 2131230743;
        public static final int common_google_play_services_network_error_title = 2131230744;
        public static final int common_google_play_services_notification_ticker = 2131230745;
        public static final int common_google_play_services_restricted_profile_text = 2131230746;
        public static final int common_google_play_services_restricted_profile_title = 2131230747;
        public static final int common_google_play_services_sign_in_failed_text = 2131230748;
        public static final int common_google_play_services_sign_in_failed_title = 2131230749;
        public static final int common_google_play_services_unknown_issue = 2131230750;
        public static final int common_google_play_services_unsupported_text = 2131230751;
        public static final int common_google_play_services_unsupported_title = 2131230752;
        public static final int common_google_play_services_update_button = 2131230753;
        public static final int common_google_play_services_update_text = 2131230754;
        public static final int common_google_play_services_update_title = 2131230755;
        public static final int common_google_play_services_updating_text = 2131230756;
        public static final int common_google_play_services_updating_title = 2131230757;
        public static final int common_google_play_services_wear_update_text = 2131230758;
        public static final int common_open_on_phone = 2131230759;
        public static final int common_signin_button_text = 2131230760;
        public static final int common_signin_button_text_long = 2131230761;
        public static final int create_calendar_message = 2131230916;
        public static final int create_calendar_title = 2131230917;
        public static final int decline = 2131230918;
        public static final int store_picture_message = 2131230954;
        public static final int store_picture_title = 2131230955;

    }

    public static final class styleable
    {

        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int AdsAttrs[] = {
            2130771999, 2130772000, 2130772001
        };
        public static final int LoadingImageView[] = {
            2130772064, 2130772065, 2130772066
        };
        public static final int SignInButton[] = {
            2130772106, 2130772107, 2130772108
        };

    }

    public static final class raw
    {
    }

    public static final class layout
    {
    }

    public static final class integer
    {

        public static final int google_play_services_version = 2131492869;
    }

    public static final class id
    {

        public static final int adjust_height = 2131689518;
        public static final int adjust_width = 2131689519;
        public static final int auto = 2131689531;
        public static final int dark = 2131689532;
        public static final int icon_only = 2131689528;
        public static final int light = 2131689533;
        public static final int none = 2131689490;
        public static final int normal = 2131689486;
        public static final int standard = 2131689529;
        public static final int wide = 2131689530;
        public static final int wrap_content = 2131689538;
    }

    public static final class drawable
    {

        public static final int common_full_open_on_phone = 2130837599;
        public static final int common_google_signin_btn_icon_dark = 2130837600;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837601;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837602;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837603;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837604;
        public static final int common_google_signin_btn_icon_light = 2130837605;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837606;
        public static final int common_google_signin_btn_icon_light_focused = 2130837607;
        public static final int common_google_signin_btn_icon_light_normal = 2130837608;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837609;
        public static final int common_google_signin_btn_text_dark = 2130837610;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837611;
        public static final int common_google_signin_btn_text_dark_focused = 2130837612;
        public static final int common_google_signin_btn_text_dark_normal = 2130837613;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837614;
        public static final int common_google_signin_btn_text_light = 2130837615;
        public static final int common_google_signin_btn_text_light_disabled = 2130837616;
        public static final int common_google_signin_btn_text_light_focused = 2130837617;
        public static final int common_google_signin_btn_text_light_normal = 2130837618;
        public static final int common_google_signin_btn_text_light_pressed = 2130837619;
        public static final int common_ic_googleplayservices = 2130837620;
        public static final int common_plus_signin_btn_icon_dark = 2130837621;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837622;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837623;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837624;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837625;
        public static final int common_plus_signin_btn_icon_light = 2130837626;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837627;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837628;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837629;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837630;
        public static final int common_plus_signin_btn_text_dark = 2130837631;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837632;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837633;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837634;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837635;
        public static final int common_plus_signin_btn_text_light = 2130837636;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837637;
        public static final int common_plus_signin_btn_text_light_focused = 2130837638;
        public static final int common_plus_signin_btn_text_light_normal = 2130837639;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837640;

    }

    public static final class dimen
    {
    }

    public static final class color
    {

        public static final int common_action_bar_splitter = 2131624009;
        public static final int common_google_signin_btn_text_dark = 2131624084;
        public static final int common_google_signin_btn_text_dark_default = 2131624010;
        public static final int common_google_signin_btn_text_dark_disabled = 2131624011;
        public static final int common_google_signin_btn_text_dark_focused = 2131624012;
        public static final int common_google_signin_btn_text_dark_pressed = 2131624013;
        public static final int common_google_signin_btn_text_light = 2131624085;
        public static final int common_google_signin_btn_text_light_default = 2131624014;
        public static final int common_google_signin_btn_text_light_disabled = 2131624015;
        public static final int common_google_signin_btn_text_light_focused = 2131624016;
        public static final int common_google_signin_btn_text_light_pressed = 2131624017;
        public static final int common_plus_signin_btn_text_dark = 2131624086;
        public static final int common_plus_signin_btn_text_dark_default = 2131624018;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131624019;
        public static final int common_plus_signin_btn_text_dark_focused = 2131624020;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131624021;
        public static final int common_plus_signin_btn_text_light = 2131624087;
        public static final int common_plus_signin_btn_text_light_default = 2131624022;
        public static final int common_plus_signin_btn_text_light_disabled = 2131624023;
        public static final int common_plus_signin_btn_text_light_focused = 2131624024;
        public static final int common_plus_signin_btn_text_light_pressed = 2131624025;

    }

    public static final class attr
    {

        public static final int adSize = 2130771999;
        public static final int adSizes = 2130772000;
        public static final int adUnitId = 2130772001;
        public static final int buttonSize = 2130772106;
        public static final int circleCrop = 2130772066;
        public static final int colorScheme = 2130772107;
        public static final int imageAspectRatio = 2130772065;
        public static final int imageAspectRatioAdjust = 2130772064;
        public static final int scopeUris = 2130772108;

    }
}
