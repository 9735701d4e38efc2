package com.zenvolin.spb;

/**
 * ⚠️ 自动生成文件，请勿修改！
 * 
 * 此文件由 Android 构建工具自动生成，用于在您代码中引用资源。
 * 它应该仅作为构建过程的一部分重新生成。
 * 
 * 该文件应该不需要手工修改，即使需要修改，应该仅由开发者在极端
 * 条件下根据需要进行。
 */
public final class R {
    public static final class anim {
        /** 2130968576 **/
        public static final int fakemetro_menu_out = 2130968576;
        /** 2130968577 **/
        public static final int metro_menu_in = 2130968577;
        /** 2130968578 **/
        public static final int metro_menu_out = 2130968578;
        /** 2130968579 **/
        public static final int push_left_in = 2130968579;
        /** 2130968580 **/
        public static final int push_left_out = 2130968580;
        /** 2130968581 **/
        public static final int push_right_in = 2130968581;
        /** 2130968582 **/
        public static final int push_right_out = 2130968582;

    }

    public static final class array {
        /** 2131034112 **/
        public static final int folderMenu = 2131034112;
        /** 2131034113 **/
        public static final int imageGalleryMenu = 2131034113;

    }

    public static final class attr {
        /** 2130771968 **/
        public static final int backgroundColor = 2130771968;
        /** 2130771970 **/
        public static final int keywords = 2130771970;
        /** 2130771969 **/
        public static final int primaryTextColor = 2130771969;
        /** 2130771972 **/
        public static final int refreshInterval = 2130771972;
        /** 2130771971 **/
        public static final int spots = 2130771971;

    }

    public static final class drawable {
        /** 2130837504 **/
        public static final int appbar_base = 2130837504;
        /** 2130837505 **/
        public static final int appbar_camera = 2130837505;
        /** 2130837506 **/
        public static final int appbar_feedback = 2130837506;
        /** 2130837507 **/
        public static final int appbar_information = 2130837507;
        /** 2130837508 **/
        public static final int arraw_left = 2130837508;
        /** 2130837509 **/
        public static final int arraw_right = 2130837509;
        /** 2130837510 **/
        public static final int delete = 2130837510;
        /** 2130837511 **/
        public static final int error_image = 2130837511;
        /** 2130837512 **/
        public static final int freeadbanner = 2130837512;
        /** 2130837513 **/
        public static final int icon = 2130837513;
        /** 2130837514 **/
        public static final int img_grid_bk = 2130837514;
        /** 2130837515 **/
        public static final int navigationup = 2130837515;
        /** 2130837516 **/
        public static final int share = 2130837516;
        /** 2130837517 **/
        public static final int small_icon = 2130837517;
        /** 2130837518 **/
        public static final int title_sperator = 2130837518;
        /** 2130837519 **/
        public static final int zoom_down = 2130837519;
        /** 2130837520 **/
        public static final int zoom_up = 2130837520;

    }

    public static final class id {
        /** 2131165201 **/
        public static final int adHost = 2131165201;
        /** 2131165194 **/
        public static final int blankHolder = 2131165194;
        /** 2131165213 **/
        public static final int bottomArea = 2131165213;
        /** 2131165207 **/
        public static final int btnAbout = 2131165207;
        /** 2131165206 **/
        public static final int btnCamera = 2131165206;
        /** 2131165217 **/
        public static final int btnDelete = 2131165217;
        /** 2131165208 **/
        public static final int btnFeedBack = 2131165208;
        /** 2131165215 **/
        public static final int btnNext = 2131165215;
        /** 2131165214 **/
        public static final int btnPrev = 2131165214;
        /** 2131165216 **/
        public static final int btnShare = 2131165216;
        /** 2131165202 **/
        public static final int chrome = 2131165202;
        /** 2131165189 **/
        public static final int contentArea = 2131165189;
        /** 2131165200 **/
        public static final int gallery = 2131165200;
        /** 2131165190 **/
        public static final int gvContent = 2131165190;
        /** 2131165212 **/
        public static final int imgName = 2131165212;
        /** 2131165193 **/
        public static final int ivImage = 2131165193;
        /** 2131165195 **/
        public static final int ivPreview1 = 2131165195;
        /** 2131165196 **/
        public static final int ivPreview2 = 2131165196;
        /** 2131165197 **/
        public static final int ivPreview3 = 2131165197;
        /** 2131165198 **/
        public static final int ivPreview4 = 2131165198;
        /** 2131165221 **/
        public static final int leftPart = 2131165221;
        /** 2131165191 **/
        public static final int lvContent = 2131165191;
        /** 2131165203 **/
        public static final int menuActiveArea = 2131165203;
        /** 2131165209 **/
        public static final int menuList = 2131165209;
        /** 2131165205 **/
        public static final int menuTopArea = 2131165205;
        /** 2131165204 **/
        public static final int menuTopAreaPanel = 2131165204;
        /** 2131165192 **/
        public static final int metroMenu = 2131165192;
        /** 2131165222 **/
        public static final int rightPart = 2131165222;
        /** 2131165185 **/
        public static final int title_icon = 2131165185;
        /** 2131165186 **/
        public static final int title_text = 2131165186;
        /** 2131165211 **/
        public static final int topArea = 2131165211;
        /** 2131165184 **/
        public static final int topBar = 2131165184;
        /** 2131165188 **/
        public static final int topBarDivider = 2131165188;
        /** 2131165210 **/
        public static final int tvMenuHead = 2131165210;
        /** 2131165187 **/
        public static final int tvNum = 2131165187;
        /** 2131165199 **/
        public static final int tvShortTitle = 2131165199;
        /** 2131165220 **/
        public static final int vf_flipper = 2131165220;
        /** 2131165218 **/
        public static final int zoomableAreaZoom = 2131165218;
        /** 2131165219 **/
        public static final int zoomableView = 2131165219;

    }

    public static final class layout {
        /** 2130903040 **/
        public static final int aboutview = 2130903040;
        /** 2130903041 **/
        public static final int adhost = 2130903041;
        /** 2130903042 **/
        public static final int foldergalleryview = 2130903042;
        /** 2130903043 **/
        public static final int folderimagegalleryitemview = 2130903043;
        /** 2130903044 **/
        public static final int folderimagegalleryview = 2130903044;
        /** 2130903045 **/
        public static final int freeadboard = 2130903045;
        /** 2130903046 **/
        public static final int gridimageitemview = 2130903046;
        /** 2130903047 **/
        public static final int imageshowview = 2130903047;
        /** 2130903048 **/
        public static final int main = 2130903048;
        /** 2130903049 **/
        public static final int massimagegalleryview = 2130903049;
        /** 2130903050 **/
        public static final int metromenu = 2130903050;
        /** 2130903051 **/
        public static final int metromenuitem = 2130903051;
        /** 2130903052 **/
        public static final int newimageshowview = 2130903052;
        /** 2130903053 **/
        public static final int scrollframe = 2130903053;

    }

    public static final class string {
        /** 2131099664 **/
        public static final int about_author = 2131099664;
        /** 2131099665 **/
        public static final int about_blog = 2131099665;
        /** 2131099667 **/
        public static final int about_contract = 2131099667;
        /** 2131099666 **/
        public static final int about_weibo = 2131099666;
        /** 2131099662 **/
        public static final int app_description = 2131099662;
        /** 2131099663 **/
        public static final int app_description2 = 2131099663;
        /** 2131099648 **/
        public static final int app_name = 2131099648;
        /** 2131099650 **/
        public static final int confirm_deletefolder = 2131099650;
        /** 2131099651 **/
        public static final int info_folderinfo = 2131099651;
        /** 2131099652 **/
        public static final int info_folderinfo_dir = 2131099652;
        /** 2131099653 **/
        public static final int info_folderinfo_num = 2131099653;
        /** 2131099655 **/
        public static final int info_folderinfo_shortcut = 2131099655;
        /** 2131099654 **/
        public static final int info_folderinfo_size = 2131099654;
        /** 2131099660 **/
        public static final int info_image_createdate = 2131099660;
        /** 2131099659 **/
        public static final int info_image_photomodel = 2131099659;
        /** 2131099658 **/
        public static final int info_image_resolution = 2131099658;
        /** 2131099657 **/
        public static final int info_imageinfo = 2131099657;
        /** 2131099656 **/
        public static final int info_fileinfo_parentdir = 2131099656;
        /** 2131099675 **/
        public static final int large_image_reading = 2131099675;
        /** 2131099674 **/
        public static final int mediascaning_tip = 2131099674;
        /** 2131099671 **/
        public static final int menu_about = 2131099671;
        /** 2131099668 **/
        public static final int menu_camera = 2131099668;
        /** 2131099676 **/
        public static final int menu_feedback = 2131099676;
        /** 2131099672 **/
        public static final int menu_removeads = 2131099672;
        /** 2131099673 **/
        public static final int menu_removeads_desp = 2131099673;
        /** 2131099670 **/
        public static final int menu_setting = 2131099670;
        /** 2131099669 **/
        public static final int menu_share = 2131099669;
        /** 2131099649 **/
        public static final int operation_title = 2131099649;
        /** 2131099661 **/
        public static final int share_title = 2131099661;

    }

    public static final class styleable {
        /** Attributes that can be used with a cn_domob_android_ads_DomobAdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #cn_domob_android_ads_DomobAdView_backgroundColor com.zenrera:backgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #cn_domob_android_ads_DomobAdView_keywords com.zenrera:keywords}</code></td><td></td></tr>
           <tr><td><code>{@link #cn_domob_android_ads_DomobAdView_primaryTextColor com.zenrera:primaryTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #cn_domob_android_ads_DomobAdView_refreshInterval com.zenrera:refreshInterval}</code></td><td></td></tr>
           <tr><td><code>{@link #cn_domob_android_ads_DomobAdView_spots com.zenrera:spots}</code></td><td></td></tr>
           </table>
           @see #cn_domob_android_ads_DomobAdView_backgroundColor
           @see #cn_domob_android_ads_DomobAdView_keywords
           @see #cn_domob_android_ads_DomobAdView_primaryTextColor
           @see #cn_domob_android_ads_DomobAdView_refreshInterval
           @see #cn_domob_android_ads_DomobAdView_spots
         */
        public static final int[] cn_domob_android_ads_DomobAdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.zenrera.R.attr#backgroundColor}
          attribute's value can be found in the {@link #cn_domob_android_ads_DomobAdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
        */
        public static final int cn_domob_android_ads_DomobAdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.zenrera.R.attr#keywords}
          attribute's value can be found in the {@link #cn_domob_android_ads_DomobAdView} array.
        */
        public static final int cn_domob_android_ads_DomobAdView_keywords = 2;
        /**
          <p>This symbol is the offset where the {@link com.zenrera.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #cn_domob_android_ads_DomobAdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
        */
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.zenrera.R.attr#refreshInterval}
          attribute's value can be found in the {@link #cn_domob_android_ads_DomobAdView} array.
        */
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link com.zenrera.R.attr#spots}
          attribute's value can be found in the {@link #cn_domob_android_ads_DomobAdView} array.
        */
        public static final int cn_domob_android_ads_DomobAdView_spots = 3;
    };
}
