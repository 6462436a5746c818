package com.nordevex.launcher;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int scale_down = 2130772012;
        public static int scale_up = 2130772013;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int ic_launcher_background = 2131099752;
        public static int white = 2131100432;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_border_clean = 2131230841;
        public static int bg_border_outline = 2131230842;
        public static int bg_card_focus = 2131230843;
        public static int bg_category_pill = 2131230844;
        public static int bg_glass_dialog = 2131230845;
        public static int bg_glass_sidebar = 2131230846;
        public static int bg_item_focus = 2131230847;
        public static int bg_netflix_border = 2131230848;
        public static int bg_pill_black_transparent = 2131230849;
        public static int bg_pill_white = 2131230850;
        public static int bg_player_top_overlay = 2131230851;
        public static int bg_soft_glow = 2131230852;
        public static int bg_splash = 2131230853;
        public static int bg_status_pill = 2131230854;
        public static int bg_track_selector = 2131230855;
        public static int glow_soft_radial = 2131230948;
        public static int gradient_bottom_black_transparent = 2131230949;
        public static int gradient_cinematic_mask = 2131230950;
        public static int gradient_hero_overlay = 2131230951;
        public static int gradient_left_dark = 2131230952;
        public static int gradient_mask_left = 2131230953;
        public static int gradient_top_dark = 2131230954;
        public static int ic_launcher_background = 2131230965;
        public static int left_gradient = 2131230975;
        public static int logo = 2131230976;
        public static int logo_zalogi = 2131230977;
        public static int rounded_bg = 2131231050;
        public static int tab_selected = 2131231051;

        private drawable() {
        }
    }

    public static final class id {
        public static int btnBackSeries = 2131361894;
        public static int btnCancel = 2131361895;
        public static int btnCloseSearch = 2131361896;
        public static int btnDoSearch = 2131361897;
        public static int btnExit = 2131361898;
        public static int btnFavorite = 2131361899;
        public static int btnLogin = 2131361900;
        public static int btnLogout = 2131361901;
        public static int btnNo = 2131361902;
        public static int btnPlayFirst = 2131361903;
        public static int btnPlayMovie = 2131361904;
        public static int btnReload = 2131361905;
        public static int btnSearch = 2131361906;
        public static int btnSettings = 2131361907;
        public static int btnUpdate = 2131361908;
        public static int btnYes = 2131361909;
        public static int btn_aspect_ratio = 2131361910;
        public static int btn_settings = 2131361911;
        public static int btn_subtitle = 2131361912;
        public static int cardPoster = 2131361918;
        public static int cardThumb = 2131361919;
        public static int cardView = 2131361920;
        public static int detailContainer = 2131361968;
        public static int etPass = 2131362001;
        public static int etSearchQuery = 2131362002;
        public static int etUser = 2131362003;
        public static int exo_ffwd = 2131362021;
        public static int exo_play_pause = 2131362034;
        public static int exo_rew = 2131362041;
        public static int exo_track_selection_view = 2131362052;
        public static int guidelineMiddle = 2131362085;
        public static int iconPlay = 2131362095;
        public static int imgAppLogo = 2131362101;
        public static int imgBackdrop = 2131362102;
        public static int imgBackground = 2131362103;
        public static int imgBgLogin = 2131362104;
        public static int imgCast = 2131362105;
        public static int imgLogo = 2131362106;
        public static int imgOverlayLogo = 2131362107;
        public static int imgPoster = 2131362108;
        public static int imgPosterSmall = 2131362109;
        public static int imgThumb = 2131362110;
        public static int infoContainer = 2131362115;
        public static int layoutMiddleControls = 2131362125;
        public static int lblCast = 2131362126;
        public static int lblEpisodes = 2131362127;
        public static int mainContainer = 2131362137;
        public static int overlayInfoContainer = 2131362237;
        public static int playerView = 2131362251;
        public static int progressBar = 2131362256;
        public static int progressBarLoading = 2131362257;
        public static int progressBarUpdate = 2131362258;
        public static int progressReload = 2131362259;
        public static int radioFill = 2131362263;
        public static int radioFit = 2131362264;
        public static int radioGroupAspect = 2131362265;
        public static int radioZoom = 2131362266;
        public static int rbNewAndroid = 2131362268;
        public static int rbOldAndroid = 2131362269;
        public static int recyclerCast = 2131362271;
        public static int recyclerEpisodes = 2131362272;
        public static int recyclerInner = 2131362273;
        public static int recyclerLive = 2131362274;
        public static int recyclerSearch = 2131362275;
        public static int recyclerSideBar = 2131362276;
        public static int recyclerSideChannels = 2131362277;
        public static int rgVersion = 2131362280;
        public static int searchOverlay = 2131362297;
        public static int sideBarContainer = 2131362317;
        public static int sideBarOverlay = 2131362318;
        public static int sideMenuContainer = 2131362319;
        public static int sideMenuDimmer = 2131362320;
        public static int splashOverlay = 2131362333;
        public static int tabLive = 2131362357;
        public static int tabMovies = 2131362359;
        public static int tabSeries = 2131362360;
        public static int thumbImage = 2131362391;
        public static int thumbTitle = 2131362392;
        public static int topBarContainer = 2131362399;
        public static int track_selection_dialog_cancel_button = 2131362402;
        public static int track_selection_dialog_ok_button = 2131362403;
        public static int track_selection_dialog_title = 2131362404;
        public static int txtCastName = 2131362416;
        public static int txtCatName = 2131362417;
        public static int txtCategory = 2131362418;
        public static int txtCategoryTitle = 2131362419;
        public static int txtDialogTitle = 2131362420;
        public static int txtDirector = 2131362421;
        public static int txtEpDuration = 2131362422;
        public static int txtEpNumber = 2131362423;
        public static int txtEpTitle = 2131362424;
        public static int txtEpisodeCount = 2131362425;
        public static int txtExitMessage = 2131362426;
        public static int txtExpiryDate = 2131362427;
        public static int txtLoadingStatus = 2131362428;
        public static int txtMeta = 2131362429;
        public static int txtMetadata = 2131362430;
        public static int txtOverlayTitle = 2131362431;
        public static int txtOverlayType = 2131362432;
        public static int txtOverview = 2131362433;
        public static int txtProgressPercent = 2131362434;
        public static int txtProgressStatus = 2131362435;
        public static int txtProgressTitle = 2131362436;
        public static int txtRating = 2131362437;
        public static int txtResume = 2131362438;
        public static int txtSeriesTitle = 2131362439;
        public static int txtSideName = 2131362440;
        public static int txtSideNum = 2131362441;
        public static int txtSubtitle = 2131362442;
        public static int txtTitle = 2131362443;
        public static int txtYear = 2131362444;
        public static int viewBorder = 2131362453;
        public static int viewDimmer = 2131362454;
        public static int viewGlow = 2131362455;
        public static int viewShadowOverlay = 2131362456;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_login = 2131558428;
        public static int activity_main = 2131558429;
        public static int activity_movie_detail = 2131558430;
        public static int activity_player = 2131558431;
        public static int activity_series_detail = 2131558432;
        public static int custom_player_controls = 2131558434;
        public static int dialog_aspect_ratio = 2131558450;
        public static int dialog_channel_options = 2131558451;
        public static int dialog_exit = 2131558452;
        public static int dialog_reload_progress = 2131558453;
        public static int dialog_settings = 2131558454;
        public static int item_cast = 2131558468;
        public static int item_category_row = 2131558469;
        public static int item_channel = 2131558470;
        public static int item_episode = 2131558471;
        public static int item_search_result = 2131558472;
        public static int item_side_channel = 2131558473;
        public static int item_sidebar_category = 2131558474;
        public static int item_thumbnail = 2131558475;
        public static int track_selection_dialog = 2131558546;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;

        private string() {
        }
    }

    public static final class style {
        public static int MyGlassDialogButton = 2131886422;
        public static int MyGlassDialogText = 2131886423;
        public static int MyGlassDialogTheme = 2131886424;
        public static int MyGlassDialogTitle = 2131886425;
        public static int Theme_OGIETV2Launcher = 2131886749;
        public static int Theme_OgietvLauncher = 2131886750;

        private style() {
        }
    }

    public static final class xml {
        public static int provider_paths = 2132017152;

        private xml() {
        }
    }
}
