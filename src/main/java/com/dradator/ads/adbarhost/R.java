package com.dradator.ads.adbarhost;

public final class R {
	public static final class anim {
		public static final int fakemetro_menu_out = 0x7f040000;
		public static final int metro_menu_in = 0x7f040001;
		public static final int metro_menu_out = 0x7f040002;
		public static final int push_left_in = 0x7f040003;
		public static final int push_left_out = 0x7f040004;
		public static final int push_right_in = 0x7f040005;
		public static final int push_right_out = 0x7f040006;
	}
	public static final class array {
		public static final int folderMenu = 0x7f050000;
		public static final int imageGalleryMenu = 0x7f050001;
	}
	public static final class attr {
		public static final int backgroundColor = 0x7f010000;
		public static final int keywords = 0x7f010002;
		public static final int primaryTextColor = 0x7f010001;
		public static final int refreshInterval = 0x7f010004;
		public static final int spots = 0x7f010003;
	}
	public static final class drawable {
		public static final int appbar_base = 0x7f020000;
		public static final int appbar_camera = 0x7f020001;
		public static final int appbar_feedback = 0x7f020002;
		public static final int appbar_information = 0x7f020003;
		public static final int arraw_left = 0x7f020004;
		public static final int arraw_right = 0x7f020005;
		public static final int delete = 0x7f020006;
		public static final int error_image = 0x7f020007;
		public static final int freeadbanner = 0x7f020008;
		public static final int icon = 0x7f020009;
		public static final int img_grid_bk = 0x7f02000a;
		public static final int navigationup = 0x7f02000b;
		public static final int share = 0x7f02000c;
		public static final int small_icon = 0x7f02000d;
		public static final int title_sperator = 0x7f02000e;
		public static final int zoom_down = 0x7f02000f;
		public static final int zoom_up = 0x7f020010;
	}
	public static final class id {
		public static final int adHost = 0x7f070011;
		public static final int blankHolder = 0x7f07000a;
		public static final int bottomArea = 0x7f07001d;
		public static final int btnAbout = 0x7f070017;
		public static final int btnCamera = 0x7f070016;
		public static final int btnDelete = 0x7f070021;
		public static final int btnFeedBack = 0x7f070018;
		public static final int btnNext = 0x7f07001f;
		public static final int btnPrev = 0x7f07001e;
		public static final int btnShare = 0x7f070020;
		public static final int chrome = 0x7f070012;
		public static final int contentArea = 0x7f070005;
		public static final int gallery = 0x7f070010;
		public static final int gvContent = 0x7f070006;
		public static final int imgName = 0x7f07001c;
		public static final int ivImage = 0x7f070009;
		public static final int ivPreview1 = 0x7f07000b;
		public static final int ivPreview2 = 0x7f07000c;
		public static final int ivPreview3 = 0x7f07000d;
		public static final int ivPreview4 = 0x7f07000e;
		public static final int leftPart = 0x7f070025;
		public static final int lvContent = 0x7f070007;
		public static final int menuActiveArea = 0x7f070013;
		public static final int menuList = 0x7f070019;
		public static final int menuTopArea = 0x7f070015;
		public static final int menuTopAreaPanel = 0x7f070014;
		public static final int metroMenu = 0x7f070008;
		public static final int rightPart = 0x7f070026;
		public static final int title_icon = 0x7f070001;
		public static final int title_text = 0x7f070002;
		public static final int topArea = 0x7f07001b;
		public static final int topBar = 0x7f070000;
		public static final int topBarDivider = 0x7f070004;
		public static final int tvMenuHead = 0x7f07001a;
		public static final int tvNum = 0x7f070003;
		public static final int tvShortTitle = 0x7f07000f;
		public static final int vf_flipper = 0x7f070024;
		public static final int zoomableAreaZoom = 0x7f070022;
		public static final int zoomableView = 0x7f070023;
	}
	public static final class layout {
		public static final int aboutview = 0x7f030000;
		public static final int adhost = 0x7f030001;
		public static final int foldergalleryview = 0x7f030002;
		public static final int folderimagegalleryitemview = 0x7f030003;
		public static final int folderimagegalleryview = 0x7f030004;
		public static final int freeadboard = 0x7f030005;
		public static final int gridimageitemview = 0x7f030006;
		public static final int imageshowview = 0x7f030007;
		public static final int main = 0x7f030008;
		public static final int massimagegalleryview = 0x7f030009;
		public static final int metromenu = 0x7f03000a;
		public static final int metromenuitem = 0x7f03000b;
		public static final int newimageshowview = 0x7f03000c;
		public static final int scrollframe = 0x7f03000d;
	}
	public static final class string {
		public static final int about_author = 0x7f060010;
		public static final int about_blog = 0x7f060011;
		public static final int about_contract = 0x7f060013;
		public static final int about_weibo = 0x7f060012;
		public static final int app_description = 0x7f06000e;
		public static final int app_description2 = 0x7f06000f;
		public static final int app_name = 0x7f060000;
		public static final int confirm_deletefolder = 0x7f060002;
		public static final int info_fileinfo_parentdir = 0x7f060008;
		public static final int info_folderinfo = 0x7f060003;
		public static final int info_folderinfo_dir = 0x7f060004;
		public static final int info_folderinfo_num = 0x7f060005;
		public static final int info_folderinfo_shortcut = 0x7f060007;
		public static final int info_folderinfo_size = 0x7f060006;
		public static final int info_image_createdate = 0x7f06000c;
		public static final int info_image_photomodel = 0x7f06000b;
		public static final int info_image_resolution = 0x7f06000a;
		public static final int info_imageinfo = 0x7f060009;
		public static final int large_image_reading = 0x7f06001b;
		public static final int mediascaning_tip = 0x7f06001a;
		public static final int menu_about = 0x7f060017;
		public static final int menu_camera = 0x7f060014;
		public static final int menu_feedback = 0x7f06001c;
		public static final int menu_removeads = 0x7f060018;
		public static final int menu_removeads_desp = 0x7f060019;
		public static final int menu_setting = 0x7f060016;
		public static final int menu_share = 0x7f060015;
		public static final int operation_title = 0x7f060001;
		public static final int share_title = 0x7f06000d;
	}
	public static final class styleable {
		public static final int[] cn_domob_android_ads_DomobAdView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
		public static final int cn_domob_android_ads_DomobAdView_backgroundColor = 0;
		public static final int cn_domob_android_ads_DomobAdView_keywords = 2;
		public static final int cn_domob_android_ads_DomobAdView_primaryTextColor = 1;
		public static final int cn_domob_android_ads_DomobAdView_refreshInterval = 4;
		public static final int cn_domob_android_ads_DomobAdView_spots = 3;
	}
}
