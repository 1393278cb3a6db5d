package com.amap.api.map3d;

public final class R {

	private R() {
	}

	public static final class string {
		public static final int amap_map3d_app_name = (int) 0x7f100028;

		private string() {
		}
	}

	public static final class layout {
		public static final int amap_map3d_expand_header = (int) 0x7f0c00e1;
		public static final int amap_map3d_mapdialog_layout = (int) 0x7f0c00e2;
		public static final int amap_map3d_offlinemap_child = (int) 0x7f0c00e3;
		public static final int amap_map3d_offlinemap_group = (int) 0x7f0c00e4;
		public static final int amap_map3d_service_offlinemap_layout = (int) 0x7f0c00e5;

		private layout() {
		}
	}

	public static final class id {

		public static final int amap_map3d_download_header_text = (int) 0x7f09003c;
		public static final int amap_map3d_download_status_layout = (int) 0x7f090040;
		public static final int amap_map3d_download_title_layout = (int) 0x7f090042;
		public static final int amap_map3d_download_title_text = (int) 0x7f090043;

		public static final int amap_map3d_city_header = (int) 0x7f090032;
		public static final int amap_map3d_city_header_image = (int) 0x7f090033;
		public static final int amap_map3d_city_listview = (int) 0x7f090034;
		public static final int amap_map3d_dialog_cancle = (int) 0x7f090035;
		public static final int amap_map3d_dialog_delete = (int) 0x7f090036;
		public static final int amap_map3d_dialog_status = (int) 0x7f090037;
		public static final int amap_map3d_dialog_title = (int) 0x7f090038;
		public static final int amap_map3d_divider1 = (int) 0x7f090039;
		public static final int amap_map3d_download_header = (int) 0x7f09003a;
		public static final int amap_map3d_download_header_image = (int) 0x7f09003b;
		public static final int amap_map3d_download_listview = (int) 0x7f09003d;
		public static final int amap_map3d_download_progress_status = (int) 0x7f09003e;
		public static final int amap_map3d_download_status_image = (int) 0x7f09003f;
		public static final int amap_map3d_download_title_back = (int) 0x7f090041;
		public static final int amap_map3d_footer = (int) 0x7f090044;
		public static final int amap_map3d_group_image = (int) 0x7f090045;
		public static final int amap_map3d_group_text = (int) 0x7f090046;
		public static final int amap_map3d_header = (int) 0x7f090047;
		public static final int amap_map3d_name = (int) 0x7f090048;
		public static final int amap_map3d_name_size = (int) 0x7f090049;
		public static final int amap_map3d_progress = (int) 0x7f09004a;
		public static final int amap_map3d_search_input = (int) 0x7f09004b;
		public static final int amap_map3d_search_input_clean = (int) 0x7f09004c;
		public static final int amap_map3d_search_input_searchimg = (int) 0x7f09004d;
		public static final int amap_map3d_search_listview = (int) 0x7f09004e;

		private id() {
		}
	}

	public static final class drawable {
		public static final int amap_map3d_collapse = (int) 0x7f080063;
		public static final int amap_map3d_divider_vertical_bright_opaque = (int) 0x7f080064;
		public static final int amap_map3d_down = (int) 0x7f080065;
		public static final int amap_map3d_downarrow = (int) 0x7f080066;
		public static final int amap_map3d_expand = (int) 0x7f080067;
		public static final int amap_map3d_group_collapse = (int) 0x7f080068;
		public static final int amap_map3d_group_expand = (int) 0x7f080069;
		public static final int amap_map3d_offline_common_bar_bg = (int) 0x7f08006a;
		public static final int amap_map3d_offlinearrow_start = (int) 0x7f08006b;
		public static final int amap_map3d_offlinearrow_stop = (int) 0x7f08006c;
		public static final int amap_map3d_rightarrow = (int) 0x7f08006d;
		public static final int amap_map3d_route_history_close = (int) 0x7f08006e;
		public static final int amap_map3d_shape = (int) 0x7f08006f;
		public static final int amap_map3d_sousuo = (int) 0x7f080070;
		public static final int amap_map3d_title_back = (int) 0x7f080071;

		private drawable() {
		}
	}

	public static final class dimen {
		public static final int amap_map3d_city_name_size = (int) 0x7f07004d;
		public static final int amap_map3d_city_progress_size = (int) 0x7f07004e;
		public static final int amap_map3d_city_size_size = (int) 0x7f07004f;

		public static final int amap_map3d_font_160 = (int) 0x7f070050;
		public static final int amap_map3d_font_170 = (int) 0x7f070051;
		public static final int amap_map3d_font_22 = (int) 0x7f070052;
		public static final int amap_map3d_font_24 = (int) 0x7f070053;
		public static final int amap_map3d_font_26 = (int) 0x7f070054;
		public static final int amap_map3d_font_28 = (int) 0x7f070055;
		public static final int amap_map3d_font_30 = (int) 0x7f070056;
		public static final int amap_map3d_font_32 = (int) 0x7f070057;
		public static final int amap_map3d_font_34 = (int) 0x7f070058;
		public static final int amap_map3d_font_58 = (int) 0x7f070059;
		public static final int amap_map3d_margin_left = (int) 0x7f07005a;
		public static final int amap_map3d_margin_padding = (int) 0x7f07005b;
		public static final int amap_map3d_margin_right = (int) 0x7f07005c;
		public static final int amap_map3d_normal_margin = (int) 0x7f07005d;
		public static final int amap_map3d_offline_down_title_hight = (int) 0x7f07005e;
		public static final int amap_map3d_offset_title = (int) 0x7f07005f;
		public static final int amap_map3d_offset_title_left = (int) 0x7f070060;
		public static final int amap_map3d_poi_field_size = (int) 0x7f070061;
		public static final int amap_map3d_poi_title_size = (int) 0x7f070062;
		public static final int amap_map3d_title_text_size = (int) 0x7f070063;
		public static final int amap_map3d_trace_spinner_padding = (int) 0x7f070064;
		public static final int amap_map3d_width_title_leftImg = (int) 0x7f070065;

		public static final int amap_map3d_zero = (int) 0x7f070066;

		private dimen() {
		}
	}

	public static final class style {
		public static final int amap_map3d_AppBaseTheme = 0x7f11020b;
		public static final int amap_map3d_AppTheme = 0x7f11020c;

		private style() {
		}
	}

	public static final class styleable {

		public static final int amap_map3d_DownloadProgressView_amap_map3d_progressColor = (int) 0;

		public static final int amap_map3d_DownloadProgressView_amap_map3d_progressText = (int) 1;

		public static final int amap_map3d_DownloadProgressView_amap_map3d_progressTextColor = (int) 2;

		public static final int amap_map3d_DownloadProgressView_amap_map3d_progressTextSize = (int) 3;

		// amap_map3d_progressColor amap_map3d_progressText
		// amap_map3d_progressTextColor amap_map3d_progressTextSize
		public static final int[] amap_map3d_DownloadProgressView = { 0x7f04002a, 0x7f04002b, 0x7f04002c, 0x7f04002d };

		private styleable() {
		}
	}

	public static final class attr {

		public static final int amap_map3d_progressColor = (int) 0x7f04002a;

		public static final int amap_map3d_progressText = (int) 0x7f04002b;

		public static final int amap_map3d_progressTextColor = (int) 0x7f04002c;

		public static final int amap_map3d_progressTextSize = (int) 0x7f04002d;

		private attr() {
		}
	}
}
