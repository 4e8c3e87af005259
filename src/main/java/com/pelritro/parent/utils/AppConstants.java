package com.pelritro.parent.utils;

import com.pelritro.parent.BMUtils;
import com.pelritro.parent.BuildConfig;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.LoginUserResp;
import com.pelritro.parent.model.setting.AppSetting;

/**
 * Client constants, and the feature switches and limits that the server sends with the login
 * (LoginUserResp.appSettings, looked up by setting id). Screens that swap in a school's settings
 * (StudentFragment, StudentsFragment, BookingFragment) change what the getters return.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /** Compared with R.string.app_type / app_name. */
    public static final String PARENT = "PARENT";
    /** Client names, compared with R.string.app_name. */
    public static final String VENTURA = "Ventura";
    public static final String WILLUNGA = "Willunga";

    /**
     * Base URL of the API. A setting: read once, when APIHandler builds its service.
     */
    public static String API_ENDPOINT = BuildConfig.ENDPOINT;
    /** Base URL of the logging API (log-custom-action). A setting, read on every call. */
    public static String API_ENDPOINT2 = BuildConfig.ENDPOINT;
    /**
     * Base64 key that signs the requests made before login (see PelriTroOkHttpInterceptor). A
     * setting supplied by the deployment; the interceptor reads it when it is built.
     */
    public static String APP_PRIVATE_KEY = "";

    public static final int VERSION_ID = BuildConfig.VERSION_CODE;
    public static final String SOFTWARE_VERSION = BuildConfig.VERSION_NAME;
    public static final int DOMAIN_ID = 1;
    public static final int SCHOOL_ID = 0;

    // Setting ids (AppSetting.id) of the login's app settings.
    public static final int maxDaysForPerm = 1;
    private static final int SHOW_STUDENTS_TAB = 2;
    private static final int SHOW_PAYMENT_FEATURES = 3;
    private static final int SHOW_HISTORY_FEATURE = 4;
    private static final int SHOW_LOST_PROPERTY = 5;
    private static final int SHOW_FEEDBACK = 6;
    private static final int SHOW_SUPERVISOR_MAP = 7;
    private static final int SHOW_DIVERSIONS = 8;
    private static final int SURVEY_URL = 9;
    private static final int SURVEY_TITLE = 10;
    private static final int LIVE_CHAT_LICENCE = 11;
    private static final int LIVE_CHAT_GROUP_ID = 12;
    private static final int SHOW_TAP_ON_NFC = 13;
    private static final int SHOW_MANAGE_BOOKING = 14;
    private static final int SHOW_TERM_BOOKING = 15;
    private static final int SHOW_CASUAL_BOOKING = 16;
    private static final int SHOW_STUDENT_BOOKING = 17;
    private static final int SHOW_STUDENT_IMAGES = 18;
    private static final int SHOW_ADD_STUDENT = 19;
    private static final int SHOW_TRAVELLING_TODAY = 20;
    private static final int SHOW_CUSTOM_AUTO_TOP_UP = 21;
    private static final int MIN_CUSTOM_TOP_UP = 22;
    private static final int MAX_CUSTOM_TOP_UP = 23;
    private static final int AUTO_TOP_UP_THRESHOLD = 24;
    private static final int AUTO_SET_AT_WORK = 25;
    private static final int CAN_ALLOCATE_VEHICLES = 26;
    private static final int FORCE_STOPS_FOR_BOOKING = 27;
    private static final int HIDE_STOPS_ON_ROUTE = 28;
    private static final int SHOW_BUS_TIMETABLE = 29;
    private static final int ENHANCED_CHECKIN_OPTIONS = 30;
    private static final int DUE_DISTANCE_TIME = 31;
    private static final int BUS_DISTANCE_TO_ENABLE_PASSENGERS = 32;
    private static final int TIMETABLE_HISTORY_FORWARDS_MIN = 33;
    private static final int TIMETABLE_HISTORY_BACKWARDS_MIN = 34;
    private static final int SUPERVISOR_GPS_SECOND_DELAY = 35;
    private static final int DAYS_IN_ADVANCE_FOR_ABSENCE = 36;
    private static final int BOOKING_CUT_OFF_TIME = 37;
    private static final int ALLOW_BOOK_ON_FREE_TRIP = 38;
    private static final int ALLOW_MULTI_SCHOOL_BOOKINGS = 39;
    private static final int SHOW_ENHANCED_BOOKING = 40;
    private static final int SHOW_LIVE_CHAT = 41;

    /** The value of the first app setting with this id, or null without a login or setting. */
    private static String setting(int id) {
        LoginUserResp login = APIHandler.getSingletonInstance().loginUserResp;
        if (login == null || login.appSettings == null) {
            return null;
        }
        for (AppSetting appSetting : login.appSettings) {
            if (appSetting.id == id) {
                return appSetting.value;
            }
        }
        return null;
    }

    private static boolean flag(int id) {
        String value = setting(id);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    private static Integer number(int id) {
        String value = setting(id);
        return BMUtils.isInteger(value) ? Integer.valueOf(Integer.parseInt(value)) : null;
    }

    private static int number(int id, int defaultValue) {
        Integer value = number(id);
        return value != null ? value.intValue() : defaultValue;
    }

    private static String text(int id) {
        String value = setting(id);
        return value != null ? value : "";
    }

    public static boolean shouldShowStudentsTab() { return flag(SHOW_STUDENTS_TAB); }
    public static boolean shouldShowPaymentFeatures() { return flag(SHOW_PAYMENT_FEATURES); }
    public static boolean shouldShowHistoryFeature() { return flag(SHOW_HISTORY_FEATURE); }
    public static boolean showLostProperty() { return flag(SHOW_LOST_PROPERTY); }
    public static boolean showFeedback() { return flag(SHOW_FEEDBACK); }
    public static boolean showSupervisorMap() { return flag(SHOW_SUPERVISOR_MAP); }
    public static boolean showDiversions() { return flag(SHOW_DIVERSIONS); }
    public static boolean showSurvey() { return !getSurveyUrl().isEmpty(); }
    public static String getSurveyUrl() { return text(SURVEY_URL); }
    public static String getSurveyTitle() { return text(SURVEY_TITLE); }
    public static boolean shouldShowLiveChat() { return flag(SHOW_LIVE_CHAT); }
    public static String getLiveChatLicence() { return text(LIVE_CHAT_LICENCE); }
    public static String getLiveChatGroupId() { return text(LIVE_CHAT_GROUP_ID); }
    public static boolean showTapOnNFC() { return flag(SHOW_TAP_ON_NFC); }
    public static boolean shouldShowManageBooking() { return flag(SHOW_MANAGE_BOOKING); }
    public static boolean showTermBooking() { return flag(SHOW_TERM_BOOKING); }
    public static boolean showCasualBooking() { return flag(SHOW_CASUAL_BOOKING); }
    public static boolean showStudentBooking() { return flag(SHOW_STUDENT_BOOKING); }
    public static boolean showStudentImages() { return flag(SHOW_STUDENT_IMAGES); }
    public static boolean shouldShowAddStudent() { return flag(SHOW_ADD_STUDENT); }
    public static boolean shouldShowTravellingToday() { return flag(SHOW_TRAVELLING_TODAY); }
    public static boolean showCustomAutoTopUp() { return flag(SHOW_CUSTOM_AUTO_TOP_UP); }
    public static Integer getMinCustomTopUpAmount() { return number(MIN_CUSTOM_TOP_UP); }
    public static Integer getMaxCustomTopUpAmount() { return number(MAX_CUSTOM_TOP_UP); }
    public static int showAutoTopUpThreshold() { return number(AUTO_TOP_UP_THRESHOLD, 0); }
    public static boolean autoSetAtWork() { return flag(AUTO_SET_AT_WORK); }
    public static boolean canAllocateVehicles() { return flag(CAN_ALLOCATE_VEHICLES); }
    public static boolean forceStopsForBooking() { return flag(FORCE_STOPS_FOR_BOOKING); }
    public static boolean hideStopsOnRoute() { return flag(HIDE_STOPS_ON_ROUTE); }
    public static boolean showBusTimetable() { return flag(SHOW_BUS_TIMETABLE); }
    /** 0 = stop name with the next times, 2 = also ask the passenger count at check-in. */
    public static int getEnhancedCheckinOptions() { return number(ENHANCED_CHECKIN_OPTIONS, 0); }
    /** Minutes. */
    public static int getDueDistanceTime() { return number(DUE_DISTANCE_TIME, 5); }
    /** Metres. */
    public static int BusDistanceToEnablePassengers() { return number(BUS_DISTANCE_TO_ENABLE_PASSENGERS, 500); }
    public static int TimetableHistoryForwardsMin() { return number(TIMETABLE_HISTORY_FORWARDS_MIN, 60); }
    public static int TimetableHistoryBackwardsMin() { return number(TIMETABLE_HISTORY_BACKWARDS_MIN, 15); }
    public static int logSupervisorGPSSecondDelay() { return number(SUPERVISOR_GPS_SECOND_DELAY, 30); }
    public static int daysInAdvanceForAbsence() { return number(DAYS_IN_ADVANCE_FOR_ABSENCE, 14); }
    /** Days ahead that a permanent booking may reach. */
    public static long getMaxDaysForPerm() { return number(maxDaysForPerm, 30); }
    /** Hour of the day after which the next day can't be booked, or null for none. */
    public static Integer bookingCutOffTime() { return number(BOOKING_CUT_OFF_TIME); }
    public static boolean isAllowToBookOnFreeTrip() { return flag(ALLOW_BOOK_ON_FREE_TRIP); }
    public static boolean allowMultiSchoolBookings() { return flag(ALLOW_MULTI_SCHOOL_BOOKINGS); }
    public static boolean showEnhancedBooking() { return flag(SHOW_ENHANCED_BOOKING); }
}
