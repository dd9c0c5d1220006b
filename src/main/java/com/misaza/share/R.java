package com.misaza.share;

public final class R {
    public static final class string {
    	public static final int UMAppUpdate = 2131099668;
		public static final int UMBreak_Network = 2131099669;
		public static final int UMDialog_InstallAPK = 2131099670;
		public static final int UMGprsCondition = 2131099671;
		public static final int UMIgnore = 2131099672;
		public static final int UMNewVersion = 2131099673;
		public static final int UMNotNow = 2131099674;
		public static final int UMTargetSize = 2131099675;
		public static final int UMToast_IsUpdating = 2131099676;
		public static final int UMUpdateContent = 2131099677;
		public static final int UMUpdateNow = 2131099678;
		public static final int UMUpdateSize = 2131099679;
		public static final int UMUpdateTitle = 2131099680;
		
		public static final int umeng_common_action_cancel = 2131099681;
		public static final int umeng_common_action_continue = 2131099682;
		public static final int umeng_common_action_info_exist = 2131099683;
		public static final int umeng_common_action_pause = 2131099684;
		public static final int umeng_common_download_failed = 2131099685;
		public static final int umeng_common_download_finish = 2131099686;
		public static final int umeng_common_download_notification_prefix = 2131099687;
		public static final int umeng_common_icon = 2131099852;
		public static final int umeng_common_info_interrupt = 2131099688;
		public static final int umeng_common_network_break_alert = 2131099689;
		public static final int umeng_common_patch_finish = 2131099690;
		public static final int umeng_common_pause_notification_prefix = 2131099691;
		public static final int umeng_common_silent_download_finish = 2131099692;
		public static final int umeng_common_start_download_notification = 2131099693;
		public static final int umeng_common_start_patch_notification = 2131099694;
		
		public static final int UMUpdateCheck = 2131099695;
		
		public static final int tb_munion_tip_download_prefix = 2131099851;
    }

    public static final class layout {
    	public static final int tb_munion_adview = 2130903116;
        public static final int tb_munion_aditem = 2130903115;
		public static final int umeng_common_download_notification = 2130903117;
		public static final int umeng_update_dialog = 2130903118;
    }

    public static final class id {
    	public static final int ad_image            = 2131558619;
        public static final int promoter_frame = 2131558620;
        public static final int progress_frame = 2131558621;
        public static final int status_msg = 2131558622;
        public static final int loading = 2131558623;
    	
		public static final int umeng_common_icon_view = 2131558624;
		public static final int umeng_common_notification_controller = 2131558625;
		public static final int umeng_common_rich_notification_continue = 2131558626;
		public static final int umeng_common_rich_notification_cancel = 2131558627;
		public static final int umeng_common_notification = 2131558628;
		public static final int umeng_common_title = 2131558629;
		public static final int umeng_common_progress_text = 2131558630;
		public static final int umeng_common_progress_bar = 2131558631;
		

		public static final int umeng_update_frame = 2131558632;
		public static final int umeng_update_wifi_indicator = 2131558633;
		public static final int umeng_update_id_close = 2131558634;
		public static final int umeng_update_content = 2131558635;
		public static final int umeng_update_id_check = 2131558636;
		public static final int umeng_update_id_ok = 2131558637;
		public static final int umeng_update_id_cancel = 2131558638;
		public static final int umeng_update_id_ignore = 2131558639;
    }
    
    public static final class drawable {
		public static final int tb_munion_icon = 2130837645;
        public static final int tb_munion_item_selector = 2130837646;
		public static final int umeng_common_gradient_green = 2130837647;
		public static final int umeng_common_gradient_orange = 2130837648;
		public static final int umeng_common_gradient_red = 2130837649;
		

		public static final int umeng_update_btn_check_off_focused_holo_light = 2130837650;
		public static final int umeng_update_btn_check_off_holo_light = 2130837651;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837652;
		public static final int umeng_update_btn_check_on_focused_holo_light = 2130837653;
		public static final int umeng_update_btn_check_on_holo_light = 2130837654;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837655;
		public static final int umeng_update_button_cancel_bg_focused = 2130837656;
		public static final int umeng_update_button_cancel_bg_normal = 2130837657;
		public static final int umeng_update_button_cancel_bg_selector = 2130837658;
		public static final int umeng_update_button_cancel_bg_tap = 2130837659;
		public static final int umeng_update_button_check_selector = 2130837660;
		public static final int umeng_update_button_close_bg_selector = 2130837661;
		public static final int umeng_update_button_ok_bg_focused = 2130837662;
		public static final int umeng_update_button_ok_bg_normal = 2130837663;
		public static final int umeng_update_button_ok_bg_selector = 2130837664;
		public static final int umeng_update_button_ok_bg_tap = 2130837665;
		public static final int umeng_update_close_bg_normal = 2130837666;
		public static final int umeng_update_close_bg_tap = 2130837667;
		public static final int umeng_update_dialog_bg = 2130837668;
		public static final int umeng_update_title_bg = 2130837669;
		public static final int umeng_update_wifi_disable = 2130837670;
    }
    
	public static final class color {
		public static final int tb_munion_item_force = 2131492960;
	}
}
