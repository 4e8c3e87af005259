package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.auth.User;
import com.pelritro.parent.model.notification.PushNotificationType;
import com.pelritro.parent.model.option.MenuItem;
import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.model.route.FavouriteTrip;
import com.pelritro.parent.model.setting.AppSetting;
import com.pelritro.parent.model.student.Student;

/**
 * All fields except result start non-null or with a set default.
 */
public class LoginUserResp {
    @JsonKey("R")
    public Result result;
    /**
     * appOptions and appSettings share the AppSetting type under different keys.
     */
    @JsonKey("AO")
    public AppSetting[] appOptions = new AppSetting[] {};
    @JsonKey("AS")
    public AppSetting[] appSettings = new AppSetting[] { };
    @JsonKey("AK")
    public String authKey = "";
    @JsonKey("SP")
    public boolean showPayments = false;
    @JsonKey("SS")
    public boolean showStudents = false;
    @JsonKey("STU")
    public Student[] studentList = new Student[] { };
    @JsonKey("ISSTU")
    public boolean isStudent = false;
    @JsonKey("SN")
    public boolean showNfc = false;
    @JsonKey("SL")
    public boolean showLiteOptions = false;
    @JsonKey("BM")
    public boolean isBusMonitor = false;
    @JsonKey("PA")
    public PaymentAmount[] paymentAmounts = new PaymentAmount[] { };
    @JsonKey("NT")
    public PushNotificationType[] pushNotificationTypes = new PushNotificationType[] { };
    @JsonKey("SMS")
    public String smsShareText = "";
    @JsonKey("TWI")
    public String twitterShareText = "";
    @JsonKey("EMS")
    public String emailSubjectShareText = "";
    @JsonKey("EMB")
    public String emailBodyShareText = "";
    /**
     * Starts as a new User, so user is non-null by default.
     */
    @JsonKey("UR")
    public User user = new User();
    /**
     * Starts at 1, not 0, when the value is never assigned.
     */
    @JsonKey("COT")
    public int checkOutTimerMinutes = 1;
    /**
     * Starts at 100 rather than 0 when never assigned.
     */
    @JsonKey("CISD")
    public int checkInStopDistance = 100;
    @JsonKey("SCIB")
    public boolean showCheckInButton = false;
    @JsonKey("MI")
    public MenuItem[] menuItems = new MenuItem[] {  };
    @JsonKey("FV")
    public FavouriteTrip[] favouriteTrips = new FavouriteTrip[] {  };
    @JsonKey("SURL")
    public String signalRUrl = "";
    @JsonKey("RP")
    public boolean passwordResetRequired = false;
    @JsonKey("SGTFS")
    public boolean showGTFS = false;
    @JsonKey("DEPC")
    public boolean disablePasswordChange = false;
}
