/*
 * Everything a login reply returns to set up the app: the auth key, the user, students, app
 * options and settings, feature flags, payment amounts, push notification types, share texts,
 * check-in values, menu items, favourite trips and a signalRUrl string. Every field except result
 * carries a default. Keys the reply omits therefore leave empty arrays, empty strings, false flags
 * or the numeric values set below, and callers meet no null apart from result.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.auth.User;
import com.pelritro.parent.model.notification.PushNotificationType;
import com.pelritro.parent.model.option.MenuItem;
import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.model.route.FavouriteTrip;
import com.pelritro.parent.model.setting.AppSetting;
import com.pelritro.parent.model.student.Student;

public class LoginUserResp {
    @SerializedName("R")
    public Result result;
    /**
     * appOptions and appSettings share the AppSetting type but come from separate keys, AO and AS.
     */
    @SerializedName("AO")
    public AppSetting[] appOptions = new AppSetting[] {};
    @SerializedName("AS")
    public AppSetting[] appSettings = new AppSetting[] { };
    @SerializedName("AK")
    public String authKey = "";
    @SerializedName("SP")
    public boolean showPayments = false;
    @SerializedName("SS")
    public boolean showStudents = false;
    @SerializedName("STU")
    public Student[] studentList = new Student[] { };
    @SerializedName("ISSTU")
    public boolean isStudent = false;
    @SerializedName("SN")
    public boolean showNfc = false;
    @SerializedName("SL")
    public boolean showLiteOptions = false;
    @SerializedName("BM")
    public boolean isBusMonitor = false;
    @SerializedName("PA")
    public PaymentAmount[] paymentAmounts = new PaymentAmount[] { };
    @SerializedName("NT")
    public PushNotificationType[] pushNotificationTypes = new PushNotificationType[] { };
    @SerializedName("SMS")
    public String smsShareText = "";
    @SerializedName("TWI")
    public String twitterShareText = "";
    @SerializedName("EMS")
    public String emailSubjectShareText = "";
    @SerializedName("EMB")
    public String emailBodyShareText = "";
    /**
     * Defaults to a newly built User, so user is non-null even when UR is absent.
     */
    @SerializedName("UR")
    public User user = new User();
    /**
     * These defaults apply only when the reply lacks the key: 1 for COT and 100 for CISD.
     */
    @SerializedName("COT")
    public int checkOutTimerMinutes = 1;
    @SerializedName("CISD")
    public int checkInStopDistance = 100;
    @SerializedName("SCIB")
    public boolean showCheckInButton = false;
    @SerializedName("MI")
    public MenuItem[] menuItems = new MenuItem[] {  };
    @SerializedName("FV")
    public FavouriteTrip[] favouriteTrips = new FavouriteTrip[] {  };
    @SerializedName("SURL")
    public String signalRUrl = "";
    /**
     * Stays false unless the reply sends RP as true.
     */
    @SerializedName("RP")
    public boolean passwordResetRequired = false;
    @SerializedName("SGTFS")
    public boolean showGTFS = false;
    @SerializedName("DEPC")
    public boolean disablePasswordChange = false;
}
