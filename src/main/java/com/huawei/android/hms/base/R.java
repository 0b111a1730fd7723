package com.huawei.android.hms.base;

public final class R  {

  private R() {
  }

  public static final class string{

    private string() { }

    public static final int app_name = 0x7f110161;
    public static final int hms_abort = 0x7f110208;
    public static final int hms_abort_message = 0x7f110209;
    public static final int hms_base_google = 0x7f11020a;
    public static final int hms_base_vmall = 0x7f11020b;
    public static final int hms_bindfaildlg_message = 0x7f11020c;
    public static final int hms_bindfaildlg_title = 0x7f11020d;
    public static final int hms_cancel = 0x7f11020e;
    public static final int hms_check_failure = 0x7f11020f;
    public static final int hms_check_no_update = 0x7f110210;
    public static final int hms_checking = 0x7f110211;
    public static final int hms_confirm = 0x7f110212;
    public static final int hms_download_failure = 0x7f110213;
    public static final int hms_download_no_space = 0x7f110214;
    public static final int hms_download_retry = 0x7f110215;
    public static final int hms_downloading = 0x7f110216;
    public static final int hms_downloading_loading = 0x7f110217;
    public static final int hms_downloading_new = 0x7f110218;
    public static final int hms_gamebox_name = 0x7f110219;
    public static final int hms_install = 0x7f11021a;
    public static final int hms_install_message = 0x7f11021b;
    public static final int hms_retry = 0x7f11021f;
    public static final int hms_update = 0x7f110220;
    public static final int hms_update_continue = 0x7f110221;
    public static final int hms_update_message = 0x7f110222;
    public static final int hms_update_message_new = 0x7f110223;
    public static final int hms_update_nettype = 0x7f110224;
    public static final int hms_update_title = 0x7f110225;
    public static final int upsdk_app_dl_installing = 0x7f110362;
    public static final int upsdk_app_download_info_new = 0x7f110363;
    public static final int upsdk_app_size = 0x7f110364;
    public static final int upsdk_app_version = 0x7f110365;
    public static final int upsdk_cancel = 0x7f110366;
    public static final int upsdk_checking_update_prompt = 0x7f110367;
    public static final int upsdk_choice_update = 0x7f110368;
    public static final int upsdk_connect_server_fail_prompt_toast = 0x7f110369;
    public static final int upsdk_detail = 0x7f11036a;
    public static final int upsdk_getting_message_fail_prompt_toast = 0x7f11036b;
    public static final int upsdk_install = 0x7f11036c;
    public static final int upsdk_no_available_network_prompt_toast = 0x7f11036d;
    public static final int upsdk_ota_app_name = 0x7f11036e;
    public static final int upsdk_ota_cancel = 0x7f11036f;
    public static final int upsdk_ota_force_cancel_new = 0x7f110370;
    public static final int upsdk_ota_notify_updatebtn = 0x7f110371;
    public static final int upsdk_ota_title = 0x7f110372;
    public static final int upsdk_storage_utils = 0x7f110373;
    public static final int upsdk_store_url = 0x7f110374;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f110375;
    public static final int upsdk_third_app_dl_install_failed = 0x7f110376;
    public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f110377;
    public static final int upsdk_update_check_no_new_version = 0x7f110378;
    public static final int upsdk_updating = 0x7f110379;
  }



  public static final class style {
    private style() {
    }

    public static final int upsdkDlDialog = 0x7f120311;
  }

  public static final class layout {
    private layout() {
    }

    public static final int activity_endisable_service = 0x7f0c001d;
    public static final int hms_download_progress = 0x7f0c0055;
    public static final int upsdk_app_dl_progress_dialog = 0x7f0c00e8;
    public static final int upsdk_ota_update_view = 0x7f0c00e9;
  }

  public static final class id {
    private id() {
    }

    public static final int action = 0x7f090038;
    public static final int allsize_textview = 0x7f090052;
    public static final int appsize_textview = 0x7f090056;
    public static final int cancel_bg = 0x7f090093;
    public static final int cancel_imageview = 0x7f090096;
    public static final int content_layout = 0x7f0900c8;
    public static final int content_textview = 0x7f0900c9;
    public static final int divider = 0x7f0900e6;
    public static final int download_info_progress = 0x7f0900e8;
    public static final int enable_service_text = 0x7f0900fa;
    public static final int hms_message_text = 0x7f09013c;
    public static final int hms_progress_bar = 0x7f09013d;
    public static final int hms_progress_text = 0x7f09013e;
    public static final int name_layout = 0x7f0901e3;
    public static final int name_textview = 0x7f0901e5;
    public static final int scroll_layout = 0x7f090275;
    public static final int size_layout = 0x7f090291;
    public static final int third_app_dl_progress_text = 0x7f0902e4;
    public static final int third_app_dl_progressbar = 0x7f0902e5;
    public static final int third_app_warn_text = 0x7f0902e6;
    public static final int version_layout = 0x7f09032c;
    public static final int version_textview = 0x7f09032d;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int upsdk_btn_emphasis_normal_layer = 0x7f0802b0;
    public static final int upsdk_cancel_bg = 0x7f0802b1;
    public static final int upsdk_cancel_normal = 0x7f0802b2;
    public static final int upsdk_cancel_pressed_bg = 0x7f0802b3;
    public static final int upsdk_third_download_bg = 0x7f0802b4;
    public static final int upsdk_update_all_button = 0x7f0802b5;
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int upsdk_margin_l = 0x7f0701f7;
    public static final int upsdk_margin_m = 0x7f0701f8;
    public static final int upsdk_margin_xs = 0x7f0701f9;
    public static final int upsdk_master_body_2 = 0x7f0701fa;
    public static final int upsdk_master_subtitle = 0x7f0701fb;
  }

  public static final class color {
    private color() {
    }

    public static final int emui_color_gray_1 = 0x7f0600f0;
    public static final int emui_color_gray_10 = 0x7f0600f1;
    public static final int emui_color_gray_7 = 0x7f0600f2;
    public static final int upsdk_blue_text_007dff = 0x7f0601c7;
    public static final int upsdk_category_button_select_pressed = 0x7f0601c8;
    public static final int upsdk_color_gray_1 = 0x7f0601c9;
    public static final int upsdk_color_gray_10 = 0x7f0601ca;
    public static final int upsdk_color_gray_7 = 0x7f0601cb;
    public static final int upsdk_white = 0x7f0601cc;
  }
}
