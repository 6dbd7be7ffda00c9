package com.biz.odisha.tourism;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        /**  Specifies the kind of map to display. Possible values are: <ul>
            <li>none: No base map tiles.</li>
            <li>normal: Basic maps.</li>
            <li>satellite: Satellite maps with no labels.</li>
            <li>terrain: Terrain maps.</li>
            <li>hybrid: Satellite maps with a transparent layer of major streets.</li></ul> 
         */
        public static final int mapType=0x7f010000;
        /**  Specifies the camera bearing. The camera bearing defines the direction the camera is pointing 
             relative to due north.
         */
        public static final int cameraBearing=0x7f010001;
        /**  Specifies the target latitude used for the camera position. 
         */
        public static final int cameraTargetLat=0x7f010002;
        /**  Specifies the target longitude used for the camera position. 
         */
        public static final int cameraTargetLng=0x7f010003;
        /**  Specifies the camera tilt angle in degrees. 
         */
        public static final int cameraTilt=0x7f010004;
        /**  Specifies the camera zoom level. */
        public static final int cameraZoom=0x7f010005;
        /**  Specifies whether a compass should be enabled. */
        public static final int uiCompass=0x7f010006;
        /**  Specifies whether rotate gestures should be enabled. */
        public static final int uiRotateGestures=0x7f010007;
        /**  Specifies whether scroll gestures should be enabled. */
        public static final int uiScrollGestures=0x7f010008;
        /**  Specifies whether tilt gestures should be enabled. */
        public static final int uiTiltGestures=0x7f010009;
        /**  Specifies whether the zoom controls should be enabled. */
        public static final int uiZoomControls=0x7f01000a;
        /**  Specifies whether zoom gestures should be enabled. */
        public static final int uiZoomGestures=0x7f01000b;
        /**  Specifies whether the map should be created with the view's lifecycle. */
        public static final int useViewLifecycle=0x7f01000c;
        /**  Specifies whether the map should be moved above the window. */
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        public static final int blue_light=0x7f04000c;
        public static final int class_zero_background=0x7f04000a;
        public static final int common_action_bar_splitter=0x7f040009;
        /**  The following colors are used for sign-in buttons. */
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f04000d;
        public static final int common_signin_btn_text_light=0x7f04000e;
        public static final int transparent=0x7f04000b;
    }
    public static final class drawable {
        public static final int appicon=0x7f020000;
        public static final int audio=0x7f020001;
        public static final int back=0x7f020002;
        public static final int back5=0x7f020003;
        public static final int background_text=0x7f020004;
        public static final int book=0x7f020005;
        public static final int btn_play_a_green=0x7f020006;
        public static final int btn_play_a_normal=0x7f020007;
        public static final int btn_play_b_green=0x7f020008;
        public static final int btn_play_b_normal=0x7f020009;
        public static final int btn_play_c_green=0x7f02000a;
        public static final int btn_play_c_normal=0x7f02000b;
        public static final int btn_play_d_green=0x7f02000c;
        public static final int btn_play_d_normal=0x7f02000d;
        public static final int bubble11=0x7f02000e;
        public static final int camera=0x7f02000f;
        public static final int cancel=0x7f020010;
        public static final int close=0x7f020011;
        public static final int common_signin_btn_icon_dark=0x7f020012;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020013;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020014;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020015;
        public static final int common_signin_btn_icon_disabled_light=0x7f020016;
        public static final int common_signin_btn_icon_focus_dark=0x7f020017;
        public static final int common_signin_btn_icon_focus_light=0x7f020018;
        public static final int common_signin_btn_icon_light=0x7f020019;
        public static final int common_signin_btn_icon_normal_dark=0x7f02001a;
        public static final int common_signin_btn_icon_normal_light=0x7f02001b;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02001c;
        public static final int common_signin_btn_icon_pressed_light=0x7f02001d;
        public static final int common_signin_btn_text_dark=0x7f02001e;
        public static final int common_signin_btn_text_disabled_dark=0x7f02001f;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020020;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020021;
        public static final int common_signin_btn_text_disabled_light=0x7f020022;
        public static final int common_signin_btn_text_focus_dark=0x7f020023;
        public static final int common_signin_btn_text_focus_light=0x7f020024;
        public static final int common_signin_btn_text_light=0x7f020025;
        public static final int common_signin_btn_text_normal_dark=0x7f020026;
        public static final int common_signin_btn_text_normal_light=0x7f020027;
        public static final int common_signin_btn_text_pressed_dark=0x7f020028;
        public static final int common_signin_btn_text_pressed_light=0x7f020029;
        public static final int facebook=0x7f02002a;
        public static final int facebook_icon=0x7f02002b;
        public static final int home=0x7f02002c;
        public static final int ic_action_search=0x7f02002d;
        public static final int ic_launcher=0x7f02002e;
        public static final int icon=0x7f02002f;
        public static final int icon_camera=0x7f020030;
        public static final int login=0x7f020031;
        public static final int login_down=0x7f020032;
        public static final int logo=0x7f020033;
        public static final int logout=0x7f020034;
        public static final int logout_down=0x7f020035;
        public static final int map=0x7f020036;
        public static final int markerimg=0x7f020037;
        public static final int myimage=0x7f020038;
        public static final int myprofile_namebg=0x7f020039;
        public static final int next=0x7f02003a;
        public static final int ok=0x7f02003b;
        public static final int option1=0x7f02003c;
        public static final int option2=0x7f02003d;
        public static final int pg=0x7f02003e;
        public static final int postblog=0x7f02003f;
        public static final int register=0x7f020040;
        public static final int saveimage=0x7f020041;
        public static final int sc=0x7f020042;
        public static final int send=0x7f020043;
        public static final int snapshot=0x7f020044;
        public static final int sout=0x7f020045;
        public static final int splash=0x7f020046;
        public static final int submit=0x7f020047;
        public static final int twitter=0x7f020048;
        public static final int twitterlogin=0x7f020049;
        public static final int update=0x7f02004a;
        public static final int viewblog=0x7f02004b;
    }
    public static final class id {
        public static final int RelativeLayout01=0x7f05006f;
        public static final int aboutodisha=0x7f050045;
        public static final int adds=0x7f050047;
        public static final int adds1=0x7f05004b;
        public static final int ansbtn1id=0x7f050068;
        public static final int ansbtn2id=0x7f050069;
        public static final int ansbtn3id=0x7f05006a;
        public static final int ansbtn4id=0x7f05006b;
        public static final int app_comments=0x7f050038;
        public static final int audio=0x7f050006;
        public static final int back=0x7f05002f;
        public static final int back_feedback=0x7f05006c;
        public static final int back_feedback2=0x7f050062;
        public static final int bgtextid=0x7f050060;
        public static final int blog=0x7f050014;
        public static final int blog1=0x7f05001b;
        public static final int blogimg=0x7f050053;
        public static final int book=0x7f05004a;
        public static final int btm=0x7f050074;
        public static final int btn_clear_credentials=0x7f050077;
        public static final int btn_tweet=0x7f050076;
        public static final int bubbleText=0x7f05001e;
        public static final int button1=0x7f050035;
        public static final int button2=0x7f050033;
        public static final int camdesc=0x7f05005c;
        public static final int camera=0x7f050044;
        public static final int camname=0x7f05005b;
        public static final int cancel=0x7f05000b;
        public static final int cancel1=0x7f05000f;
        public static final int cancle_feedback=0x7f05006d;
        public static final int cancle_feedback2=0x7f050063;
        public static final int cat=0x7f05002e;
        public static final int comcat=0x7f050056;
        public static final int comcomments=0x7f050057;
        public static final int comments_finish=0x7f050037;
        public static final int comname=0x7f050055;
        public static final int contact=0x7f05003e;
        public static final int coverflo=0x7f05002d;
        public static final int desc=0x7f050025;
        public static final int desc1=0x7f050026;
        public static final int description=0x7f050050;
        public static final int done=0x7f050029;
        public static final int dots1=0x7f050046;
        public static final int editcomments=0x7f050017;
        public static final int editmail=0x7f050013;
        public static final int editname=0x7f050012;
        public static final int email_check=0x7f050071;
        public static final int facebook=0x7f050016;
        public static final int feedback=0x7f05003f;
        public static final int gallery=0x7f050042;
        public static final int gallery1=0x7f05004c;
        public static final int home=0x7f050010;
        public static final int home_finish=0x7f050036;
        public static final int hybrid=0x7f050004;
        public static final int image1=0x7f050020;
        public static final int imageButton1=0x7f050051;
        public static final int imageView1=0x7f05000e;
        public static final int imageView3=0x7f05003d;
        public static final int imageView4=0x7f050048;
        public static final int imageView_image_details=0x7f05004d;
        public static final int list_comments=0x7f05002a;
        public static final int locationtext=0x7f050027;
        public static final int locname=0x7f050028;
        public static final int login=0x7f050032;
        public static final int login_status=0x7f050075;
        public static final int logo=0x7f05002c;
        public static final int logout1=0x7f050034;
        public static final int mImageViewHomeCont=0x7f05002b;
        public static final int mImageViewHomeOdisha=0x7f050008;
        public static final int mainimageid=0x7f05005d;
        public static final int map=0x7f05003a;
        public static final int mapview=0x7f05005a;
        public static final int menu_settings=0x7f050079;
        public static final int mygallery=0x7f050040;
        public static final int name=0x7f050023;
        public static final int name1=0x7f050024;
        public static final int next_feedback=0x7f05006e;
        public static final int next_feedback2=0x7f050064;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int ok=0x7f05000d;
        public static final int picture=0x7f050059;
        public static final int picture_pic=0x7f050058;
        public static final int placename=0x7f05004e;
        public static final int popBub=0x7f05001d;
        public static final int questionid=0x7f05005e;
        public static final int registeremail=0x7f050072;
        public static final int registerid=0x7f050073;
        public static final int registername=0x7f050070;
        public static final int rel=0x7f050005;
        public static final int relative=0x7f05001f;
        public static final int relativeLayout=0x7f05003c;
        public static final int relativeLayout1=0x7f05005f;
        public static final int relativeLayout2=0x7f05004f;
        public static final int relative_layout=0x7f050061;
        public static final int satellite=0x7f050002;
        public static final int save1=0x7f050021;
        public static final int send=0x7f050015;
        public static final int snap1=0x7f050022;
        public static final int spin=0x7f050019;
        public static final int submit_finish=0x7f050039;
        public static final int subscribe=0x7f050049;
        public static final int t1=0x7f050030;
        public static final int t2=0x7f050031;
        public static final int tableLayout1=0x7f050067;
        public static final int takesnap=0x7f05001c;
        public static final int terrain=0x7f050003;
        public static final int test=0x7f050041;
        public static final int text=0x7f050009;
        public static final int textView1=0x7f05000a;
        public static final int textView2=0x7f05000c;
        public static final int textView3=0x7f050007;
        public static final int textView4=0x7f050011;
        public static final int textView5=0x7f050018;
        public static final int tv_comments=0x7f050054;
        public static final int tv_name=0x7f050052;
        public static final int tv_question=0x7f050066;
        public static final int tv_question_num=0x7f050065;
        public static final int twitter=0x7f05001a;
        public static final int update=0x7f050043;
        public static final int webView1=0x7f050078;
        public static final int zoom=0x7f05003b;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_home_screen=0x7f030001;
        public static final int blog_main=0x7f030002;
        public static final int bubble=0x7f030003;
        public static final int camera=0x7f030004;
        public static final int catlistview=0x7f030005;
        public static final int commentslist=0x7f030006;
        public static final int contact=0x7f030007;
        public static final int coverfl=0x7f030008;
        public static final int custcatlistview=0x7f030009;
        public static final int facebookmain=0x7f03000a;
        public static final int finish=0x7f03000b;
        public static final int fullmap=0x7f03000c;
        public static final int home123=0x7f03000d;
        public static final int homescreen=0x7f03000e;
        public static final int homescreen_notused=0x7f03000f;
        public static final int imagedesc=0x7f030010;
        public static final int listitem_commentslist=0x7f030011;
        public static final int main=0x7f030012;
        public static final int mapview=0x7f030013;
        public static final int mygallery=0x7f030014;
        public static final int options0=0x7f030015;
        public static final int options4=0x7f030016;
        public static final int pdffromserver=0x7f030017;
        public static final int register_feedback=0x7f030018;
        public static final int slash=0x7f030019;
        public static final int twitterlogin=0x7f03001a;
        public static final int twitterloginimage=0x7f03001b;
        public static final int twittermain=0x7f03001c;
        public static final int twittertext=0x7f03001d;
        public static final int webview=0x7f03001e;
    }
    public static final class menu {
        public static final int activity_home_screen=0x7f080000;
    }
    public static final class string {
        public static final int aboutodisha=0x7f060027;
        public static final int app_name=0x7f060015;
        public static final int auth_client_availability_notification_title=0x7f06000f;
        public static final int auth_client_play_services_err_notification_msg=0x7f060010;
        public static final int auth_client_requested_by_msg=0x7f060011;
        public static final int boat=0x7f060024;
        public static final int caves=0x7f060025;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_unknown_issue=0x7f060009;
        public static final int common_google_play_services_unsupported_text=0x7f06000b;
        public static final int common_google_play_services_unsupported_title=0x7f06000a;
        public static final int common_google_play_services_update_button=0x7f06000c;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        /**  These are the generic strings that are used for sign-in buttons. */
        public static final int common_signin_button_text=0x7f06000d;
        public static final int common_signin_button_text_long=0x7f06000e;
        public static final int dances=0x7f06001a;
        public static final int festival=0x7f06001b;
        public static final int gonasika=0x7f060021;
        public static final int hello_world=0x7f060016;
        public static final int jaganadhtemple=0x7f06001e;
        public static final int kundali=0x7f060023;
        public static final int lion=0x7f060026;
        public static final int location_client_ulr_inactive_age_under_13=0x7f060012;
        public static final int location_client_ulr_inactive_age_unknown=0x7f060013;
        public static final int location_client_ulr_inactive_unknown_restriction=0x7f060014;
        public static final int market=0x7f060022;
        public static final int menu_settings=0x7f060017;
        public static final int muktesvara=0x7f06001f;
        public static final int sculptures=0x7f060020;
        public static final int temple=0x7f06001c;
        public static final int templechriotofsungod=0x7f06001d;
        public static final int title_activity_main=0x7f060018;
        public static final int tribal=0x7f060019;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f070000;
    }
    /**  Attributes that can be used with a MapFragment or a MapView. */
    public static final class styleable {
        /**  Attributes that can be used with a MapFragment or a MapView. */
        public static final int[] MapAttrs={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**  This symbol is the offset of where the mapType
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_mapType=0;
        /**  This symbol is the offset of where the cameraBearing
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraBearing=1;
        /**  This symbol is the offset of where the cameraTargetLat
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraTargetLat=2;
        /**  This symbol is the offset of where the cameraTargetLng
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraTargetLng=3;
        /**  This symbol is the offset of where the cameraTilt
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraTilt=4;
        /**  This symbol is the offset of where the cameraZoom
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraZoom=5;
        /**  This symbol is the offset of where the uiCompass
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiCompass=6;
        /**  This symbol is the offset of where the uiRotateGestures
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiRotateGestures=7;
        /**  This symbol is the offset of where the uiScrollGestures
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiScrollGestures=8;
        /**  This symbol is the offset of where the uiTiltGestures
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiTiltGestures=9;
        /**  This symbol is the offset of where the uiZoomControls
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiZoomControls=10;
        /**  This symbol is the offset of where the uiZoomGestures
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiZoomGestures=11;
        /**  This symbol is the offset of where the useViewLifecycle
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_useViewLifecycle=12;
        /**  This symbol is the offset of where the zOrderOnTop
             attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_zOrderOnTop=13;
    }
}
