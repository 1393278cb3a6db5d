package com.android.volley;

public final class R {

	private R() {
	}

	public static final class string {
		public static final int auth_failed = (int) 0x7f10002e;
		public static final int generic_error = (int) 0x7f10004d;
		public static final int generic_server_down = (int) 0x7f10004e;
		public static final int generic_server_timeout = (int) 0x7f10004f;
		public static final int no_internet = (int) 0x7f100075;
		public static final int no_network_connection = (int) 0x7f100076;
		public static final int parsing_failed = (int) 0x7f100077;

		private string() {
		}
	}

	public static final class dimen {

		public static final int photo_crop_stroke_width = (int) 0x7f070108;
		public static final int photo_crop_width = (int) 0x7f070109;

		public static final int photo_preview_size = (int) 0x7f07010a;

		private dimen() {
		}
	}

	public static final class color {

		public static final int photo_crop_dim_color = (int) 0x7f0600a1;
		public static final int photo_crop_highlight_color = (int) 0x7f0600a2;
		public static final int solid_black = (int) 0x7f0600c5;

		private color() {
		}
	}
}
