/*
 * Declares the HTTP endpoints the client calls as a Retrofit service interface. Each method pairs
 * an HTTP verb and path with request bodies or query parameters, and returns an unexecuted Call
 * whose response body is converted into the named response type. The calls fall into account,
 * payment, student, trip, trip group and supervisor groups. Paths starting with a slash resolve
 * from the host root of the base URL, while the others are appended to the base URL's path, so the
 * 2.0 calls skip any path prefix the base URL carries.
 */
package com.pelritro.parent.model.api;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import com.pelritro.parent.model.api.request.AddStudentReq;
import com.pelritro.parent.model.api.request.AddStudentTrip2Req;
import com.pelritro.parent.model.api.request.AddStudentTrip3Req;
import com.pelritro.parent.model.api.request.AllocateBusToTripScheduleReq;
import com.pelritro.parent.model.api.request.AllocateTimetableReq;
import com.pelritro.parent.model.api.request.CheckStudentTagReq;
import com.pelritro.parent.model.api.request.DeallocateTripScheduleReq;
import com.pelritro.parent.model.api.request.DisableAutoTopUpReq;
import com.pelritro.parent.model.api.request.ForceAllocateTripReq;
import com.pelritro.parent.model.api.request.LogCustomAction;
import com.pelritro.parent.model.api.request.LoginUserReq;
import com.pelritro.parent.model.api.request.NFCTapOnBusReq;
import com.pelritro.parent.model.api.request.NotificationReceivedReq;
import com.pelritro.parent.model.api.request.RateTripDriverReq;
import com.pelritro.parent.model.api.request.RegisterUserReq;
import com.pelritro.parent.model.api.request.ResetPasswordReq;
import com.pelritro.parent.model.api.request.StudentAbsenceReq;
import com.pelritro.parent.model.api.request.TopUpStudent2Req;
import com.pelritro.parent.model.api.request.TopUpStudentReq;
import com.pelritro.parent.model.api.request.UnknownBusReq;
import com.pelritro.parent.model.api.request.UpdateDiversionStatusReq;
import com.pelritro.parent.model.api.request.UpdatePassengerCountReq;
import com.pelritro.parent.model.api.request.UpdatePasswordReq;
import com.pelritro.parent.model.api.request.UpdatePaymentMethodReq;
import com.pelritro.parent.model.api.request.UpdateStudentTravellingReq;
import com.pelritro.parent.model.api.request.UpdateSupervisorAtWorkReq;
import com.pelritro.parent.model.api.request.UpdateSupervisorLocationReq;
import com.pelritro.parent.model.api.request.UpdateUserReq;
import com.pelritro.parent.model.api.request.UpdateWaitingCountReq;
import com.pelritro.parent.model.api.response.AllocateTimetableResp;
import com.pelritro.parent.model.api.response.CreatePaymentMethodResp;
import com.pelritro.parent.model.api.response.GenericResp;
import com.pelritro.parent.model.api.response.GetBTClientTokenResp;
import com.pelritro.parent.model.api.response.GetBusCurrentTimetableResp;
import com.pelritro.parent.model.api.response.GetCharterTripsResp;
import com.pelritro.parent.model.api.response.GetDetailedTripHistoryResp;
import com.pelritro.parent.model.api.response.GetNotificationHistoryResp;
import com.pelritro.parent.model.api.response.GetParentPaymentRatesResp;
import com.pelritro.parent.model.api.response.GetPassengerCountResp;
import com.pelritro.parent.model.api.response.GetPaymentMethodsResp;
import com.pelritro.parent.model.api.response.GetRouteLocationsResp;
import com.pelritro.parent.model.api.response.GetSchoolsResp;
import com.pelritro.parent.model.api.response.GetStopTimesResp;
import com.pelritro.parent.model.api.response.GetStudentResp;
import com.pelritro.parent.model.api.response.GetStudentTransactionSummaryResponse;
import com.pelritro.parent.model.api.response.GetStudentTransactionsResponse;
import com.pelritro.parent.model.api.response.GetSupervisorBusesResp;
import com.pelritro.parent.model.api.response.GetSupervisorDiversionsResp;
import com.pelritro.parent.model.api.response.GetSupervisorLocationsResp;
import com.pelritro.parent.model.api.response.GetSupervisorTripsResp;
import com.pelritro.parent.model.api.response.GetTripGroupResp;
import com.pelritro.parent.model.api.response.GetTripGroupsResp;
import com.pelritro.parent.model.api.response.GetTripHistoryResp;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.api.response.GetTripScheduleResp;
import com.pelritro.parent.model.api.response.GetTripStopServiceTimesResp;
import com.pelritro.parent.model.api.response.GetTripsResp;
import com.pelritro.parent.model.api.response.GetWaitingCountResp;
import com.pelritro.parent.model.api.response.LoginUserResp;
import com.pelritro.parent.model.api.response.RegisterUserResp;
import com.pelritro.parent.model.api.response.ResetPasswordResp;
import com.pelritro.parent.model.api.response.TopUpStudentResp;
import com.pelritro.parent.model.api.response.UpdatePaymentMethodResp;
import com.pelritro.parent.model.api.response.ValidateBookingResp;
import com.pelritro.parent.model.booking.Absence;
import com.pelritro.parent.model.booking.Checkin;
import com.pelritro.parent.model.booking.TripBooking;

import java.util.Map;

/**
 * Retrofit builds the implementation at runtime, so a method's annotations are its whole contract:
 * changing a path, verb or query key changes the request the server sees. Each returned Call can
 * be executed or enqueued only once, and needs clone() to be sent again.
 */
public interface PelriTroAPI {

    // account ...............................................................................................................................................................

    @POST("/2.0/booking/validate")
    Call<ValidateBookingResp> validateBooking(@Body TripBooking bookingReq);

    /**
     * Login posts to the relative path user/login2 under the base URL, unlike the root-relative
     * 2.0 calls; loginSupervisor further down sends the same LoginUserReq body to its own path.
     */
    @POST("user/login2")
    Call<LoginUserResp> login(@Body LoginUserReq loginUserReq);

    /**
     * Logout sends a PUT with neither body nor parameters and reads its reply as the Result type
     * declared next to this interface, not as GenericResp.
     */
    @PUT("user/logout")
    Call<Result> logout();

    /**
     * Acknowledges a delivered notification with a PUT whose body is built from a
     * NotificationReceivedReq.
     */
    @PUT("user/notification-received")
    Call<GenericResp> notificationReceived(@Body NotificationReceivedReq notificationReceivedReq);

    /**
     * Registration is a POST to the bare user path, while updateUserDetails sends a PUT to that
     * same path, so only the verb tells the two requests apart.
     */
    @POST("user")
    Call<RegisterUserResp> registerUser(@Body RegisterUserReq registerUserReq);

    /**
     * resetPassword and resetPassword2 share request and response types and differ only in path,
     * so moving callers between them changes the endpoint reached but not the data they build.
     */
    @PUT("user/password/reset")
    Call<ResetPasswordResp> resetPassword(@Body ResetPasswordReq resetPasswordReq);

    @PUT("user/password/reset2")
    Call<ResetPasswordResp> resetPassword2(@Body ResetPasswordReq resetPasswordReq);

    /**
     * Sends the password change as an UpdatePasswordReq body and reads the outcome as GenericResp.
     */
    @PUT("user/password/update")
    Call<GenericResp> updateUserPassword(@Body UpdatePasswordReq updatePasswordReq);

    /**
     * Same path as registerUser; the PUT verb selects the update rather than a new registration.
     */
    @PUT("user")
    Call<GenericResp> updateUserDetails(@Body UpdateUserReq updateUserReq);

    /**
     * The body is a plain string map, so the interface sets no field names: the caller chooses the
     * keys, and the converter writes them as the members of one object.
     */
    @PUT("user/notification")
    Call<GenericResp> updateFCMNotificationId(@Body Map<String, String> notificationData);

    // bus

    @GET("bus/timetable")
    Call<GetBusCurrentTimetableResp> getBusCurrentTimetable(@Query("BID") int busId);
    // payments ...........................................................................................................................................................

    @GET("payment/token")
    Call<GetBTClientTokenResp> getBTClientToken();

    /**
     * Reads the stored payment methods with a GET on payment, the same path that
     * updatePaymentMethod writes to with PUT.
     */
    @GET("payment")
    Call<GetPaymentMethodsResp> getPaymentMethods();

    @PUT("payment")
    Call<UpdatePaymentMethodResp> updatePaymentMethod(@Body UpdatePaymentMethodReq updatePaymentMethodReq);

    @HTTP(method = "DELETE", hasBody = true, path = "payment2")
    Call<GenericResp> deletePaymentMethod(@Body Map<String, String> paymentData);

    /**
     * Creates a payment method from a caller-built string map and reads the reply as
     * CreatePaymentMethodResp rather than the generic reply.
     */
    @POST("payment2")
    Call<CreatePaymentMethodResp> createPaymentMethod(@Body Map<String, String> paymentData);

    /**
     * topUpStudent posts to student/topup under the base URL path, whereas topUpStudent2 uses the
     * root-relative 2.0 path and its own request type; both parse TopUpStudentResp.
     */
    @POST("student/topup")
    Call<TopUpStudentResp> topUpStudent(@Body TopUpStudentReq topUpStudentReq);

    @POST("/2.0/student/topup2")
    Call<TopUpStudentResp> topUpStudent2(@Body TopUpStudent2Req topUpStudent2Req);

    /**
     * Turns off automatic top-up through a root-relative 2.0 PUT.
     */
    @PUT("/2.0/autotopup/disable")
    Call<GenericResp> setDisableAutoTopUp(@Body DisableAutoTopUpReq disableAutoTopUpReq);

    // student ...........................................................................................................................................................

    @GET("student/")
    Call<GetStudentResp> getStudents();
    /**
     * getStudents2 differs from getStudents only in the student2/ path; both keep the trailing
     * slash, which becomes part of the requested URL.
     */
    @GET("student2/")
    Call<GetStudentResp> getStudents2();

    /**
     * Adds a student by POST; all the data travels in the AddStudentReq body and nothing goes in
     * the query.
     */
    @POST("student/add")
    Call<GenericResp> addStudent(@Body AddStudentReq addStudentReq);

    /**
     * There are two absence calls. setStudentAbsence PUTs a StudentAbsenceReq to student/absent
     * under the base path. addAbsence PUTs a booking-model Absence to the root-relative 2.0 path
     * of the same name, so the two reach different URLs.
     */
    @PUT("student/absent")
    Call<GenericResp> setStudentAbsence(@Body StudentAbsenceReq studentAbsenceReq);

    @PUT("/2.0/student/absent")
    Call<GenericResp> addAbsence(@Body Absence absenceReq);

    /**
     * Posts a CheckStudentTagReq to student/checktag and reads the outcome as GenericResp.
     */
    @POST("student/checktag")
    Call<GenericResp> checkStudentTag(@Body CheckStudentTagReq checkStudentTagReq);

    /**
     * Sends an NFCTapOnBusReq to the 2.0 fixedtag path; the parameter is named addNFCTagReq, but
     * Retrofit ignores Java parameter names and serializes only the object.
     */
    @POST("/2.0/student/fixedtag")
    Call<GenericResp> addNFCTapOn(@Body NFCTapOnBusReq addNFCTagReq);

    /**
     * Reports a student's travelling state with a PUT body.
     */
    @PUT("student/travelling")
    Call<GenericResp> updateStudentTravelling(@Body UpdateStudentTravellingReq updateStudentTravellingReq);

    // student...
    @GET("student/transactions")
    Call<GetStudentTransactionsResponse> getStudentTransactions(@Query("SI") int studentId, @Query("SD") String startDate, @Query("ED") String endDate);

    /**
     * Takes the same three query values as getStudentTransactions: SI, SD and ED. The dates are
     * strings whose format the interface leaves to the caller, and Retrofit omits any query
     * parameter whose value is null.
     */
    @GET("student/transaction-summary")
    Call<GetStudentTransactionSummaryResponse> getStudentTransactionSummary(@Query("SI") int studentId, @Query("SD") String startDate, @Query("ED") String endDate);

    // for SchoolType you pass an integer
    @GET("schools")
    Call<GetSchoolsResp> getSchools(@Query("ST") int schoolType);

    // trips
    /**
     * Returns the trips of the given student
     * @param studentId ID of the student
     * @return list of trips
     */
    @GET("trip/student")
    Call<GetTripsResp> getStudentTrips(@Query("SID") int studentId);

    /**
     * Returns the trips of the given school
     * @param schoolId ID of the school
     * @return list of trips
     */
    @GET("trip/school")
    Call<GetTripsResp> getSchoolTrips(@Query("SI") int schoolId);

    /**
     * Returns the trip history
     * @return list of trips
     */
    @GET("trip/history")
    Call<GetTripHistoryResp> getTripHistory();

    @HTTP(method = "DELETE", hasBody = true, path = "student/trip")
    Call<GenericResp> deleteTripBooking(@Body Map<String, String> deleteTripData);

    /**
     * Sends the trip id as the TI query value, for example getStopTimes(7) requests
     * stop/times?TI=7.
     */
    @GET("stop/times")
    Call<GetStopTimesResp> getStopTimes(@Query("TI") int tripId);

    /**
     * Sends its argument under the same TI key as getStopTimes even though the argument is named
     * routeId; the server receives only the key and value, never the Java name.
     */
    @GET("route/locations")
    Call<GetRouteLocationsResp> getRouteLocations(@Query("TI") int routeId);

    /**
     * Charter trips are looked up by a string code in the GC parameter rather than by a numeric
     * id.
     */
    @GET("charter/trips")
    Call<GetCharterTripsResp> getCharterTrips(@Query("GC") String schoolCode);

    /**
     * addTripBooking2 and addTripBooking3 post different request types to neighbouring 2.0 paths
     * and both answer with GenericResp.
     */
    @POST("/2.0/student/addtrip2")
    Call<GenericResp> addTripBooking2(@Body AddStudentTrip2Req addStudentTrip2Req);

    @POST("/2.0/student/addtrip3")
    Call<GenericResp> addTripBooking3(@Body AddStudentTrip3Req addStudentTrip3Req);

    /**
     * Requests one run for one student; both ids are primitive ints, so neither can be null and
     * both always appear in the query.
     */
    @GET("student/run")
    Call<GetDetailedTripHistoryResp> getDetailedTripHistory(@Query("SI") int studentId, @Query("RI") int runID);

    /**
     * Posts a LogCustomAction body under the parent path.
     */
    @POST("parent/log-custom-action")
    Call<GenericResp> logCustomAction(@Body LogCustomAction logCustomAction);

    /**
     * Sends the dates as strings in SD and ED; unlike the student transaction calls, it sends no
     * student id.
     */
    @GET("notification/history")
    Call<GetNotificationHistoryResp> getNotificationHistory(@Query("SD") String startDate, @Query("ED") String endDate);

    // ------------------- TRIP GROUPS ---------------------------------------------------------------------------------------------------------------------------
    @GET("trip/groups2")
    Call<GetTripGroupsResp> getTripGroups(@Query("SI") int schoolID);

    /**
     * Fetches one group by its id in the ID parameter, while getTripGroups above lists the groups
     * of a school from the groups2 path.
     */
    @GET("trip/group")
    Call<GetTripGroupResp> getTripGroup(@Query("ID") int groupID);
    // -----------------------------------------------------------------------------------------------------------------------------------------------------

    @GET("trip")
    Call<GetTripsResp> getTrips(@Query("TM") int timeTableId);

    /**
     * Favouriting posts a string map, and unfavouriteTrip sends the same kind of map to the same
     * path as a DELETE with a body; both read their reply as Result.
     */
    @POST("trip/favourite")
    public Call<Result> favouriteTrip(@Body Map<String, String> data);

    @HTTP(method = "DELETE", hasBody = true, path = "trip/favourite")
    public Call<Result> unfavouriteTrip(@Body Map<String, String> data);

    /**
     * Sends three int query values: the trip id as TI, and the values named lowerVersion and
     * upperVersion as LT and LG.
     */
    @GET("trip/routes")
    Call<GetTripRoutesResp> getTripRoutes(@Query("TI") int tripID,
                                         @Query("LT") int lowerVersion,
                                         @Query("LG") int upperVersion);

    /**
     * Two overloads share the stop/service-times path. This one sends only TSID; the next one also
     * sends SD, so callers decide whether a date is sent by choosing the overload.
     */
    @GET("stop/service-times")
    Call<GetTripStopServiceTimesResp> getTripStopServiceTimes(@Query("TSID") int tripStopID);

    /**
     * The long is written in decimal as the SD value, so a tripStopID of 3 and a millisecond value
     * of 1000 give stop/service-times?TSID=3&SD=1000.
     */
    @GET("stop/service-times")
    Call<GetTripStopServiceTimesResp> getTripStopServiceTimes(@Query("TSID") int tripStopID, @Query("SD") long selectedDateMillis);

    /**
     * Rating is a PUT under the driver path, with the rating data in a RateTripDriverReq body.
     */
    @PUT("driver/trip/rate")
    Call<GenericResp> rateTripDriver(@Body RateTripDriverReq rateTripDriverReq);

    /**
     * The feedback body is a Map<String, Object>, so its values may be strings, numbers or nested
     * objects, unlike the string-only maps used elsewhere.
     */
    @POST("contactus")
    Call<GenericResp> submitFeedback(@Body Map<String, Object> feedBackData);

    // supervisor

    @GET("supervisor/locations")
    Call<GetSupervisorLocationsResp> getSupervisorLocations();

    /**
     * The supervisor reads take no parameters; what they return depends only on the request as
     * sent by the HTTP client.
     */
    @GET("supervisor/trips")
    Call<GetSupervisorTripsResp> getSupervisorTrips();

    @GET("supervisor/buses")
    Call<GetSupervisorBusesResp> getSupervisorBuses();

    @GET("supervisor/diversions")
    Call<GetSupervisorDiversionsResp> getSupervisorDiversions();

    /**
     * Reads trip schedules as GetTripScheduleResp, the list that the allocate and deallocate calls
     * below act on.
     */
    @GET("supervisor/tripschedules")
    Call<GetTripScheduleResp> getSupervisorTripSchedules();

    /**
     * Sends the supervisor's position as an UpdateSupervisorLocationReq to supervisor/gps.
     */
    @PUT("supervisor/gps")
    Call<GenericResp> updateSupervisorLocation(@Body UpdateSupervisorLocationReq updateSupervisorLocationReq);

    /**
     * updatePassengerCount writes with PUT and getPassengerCount reads with GET on the same
     * supervisor/passengercount path; the read selects the bus by BID.
     */
    @PUT("supervisor/passengercount")
    Call<GenericResp> updatePassengerCount(@Body UpdatePassengerCountReq updatePassengerCountReq);

    @GET("supervisor/passengercount")
    Call<GetPassengerCountResp> getPassengerCount(@Query("BID") int busId);

    /**
     * Follows the same pattern for the waiting count: a GET by TSID here and a PUT with a body in
     * updateWaitingCount. The argument named locationId is sent under the TSID key.
     */
    @GET("supervisor/waiting")
    Call<GetWaitingCountResp> getWaitingCount(@Query("TSID") int locationId);

    @PUT("supervisor/waiting")
    Call<GenericResp> updateWaitingCount(@Body UpdateWaitingCountReq updateWaitingCountReq);

    /**
     * Allocation and deallocation are POSTs to separate paths, each with its own request type.
     */
    @POST("supervisor/allocate")
    Call<GenericResp> allocateBusToTripSchedule(@Body AllocateBusToTripScheduleReq allocateBusToTripScheduleReq);

    @POST("supervisor/deallocate")
    Call<GenericResp> deallocateTripSchedule(@Body DeallocateTripScheduleReq deallocateTripScheduleReq);

    /**
     * The only allocation call that parses a dedicated response type, AllocateTimetableResp,
     * instead of GenericResp.
     */
    @POST("supervisor/allocatetimetable")
    Call<AllocateTimetableResp> allocateTimetables(@Body AllocateTimetableReq allocateTimetableReq);

    /**
     * Reports an unknown bus with a POST body.
     */
    @POST("supervisor/unknownbus")
    Call<GenericResp> unknownBus(@Body UnknownBusReq unknownBusReq);

    /**
     * Changes a diversion's status with a PUT body.
     */
    @PUT("supervisor/diversion")
    Call<GenericResp> updateDiversionStatus(@Body UpdateDiversionStatusReq updateDiversionStatusReq);

    /**
     * Posts to supervisor/overrideallocatedtrip with a ForceAllocateTripReq body.
     */
    @POST("supervisor/overrideallocatedtrip")
    Call<GenericResp> forceAllocateTrip(@Body ForceAllocateTripReq forceAllocateTripReq);

    /**
     * Sends the supervisor's at-work state as an UpdateSupervisorAtWorkReq body.
     */
    @PUT("supervisor/atwork")
    Call<GenericResp> updateSupervisorAtWork(@Body UpdateSupervisorAtWorkReq updateSupervisorAtWorkReq);

    /**
     * Uses the same LoginUserReq body and LoginUserResp reply as login, on the supervisor/login
     * path.
     */
    @POST("supervisor/login")
    Call<LoginUserResp> loginSupervisor(@Body LoginUserReq loginUserReq);

    /**
     * Checks in at a stop by PUTting a booking-model Checkin to trip/checkin.
     */
    @PUT("trip/checkin")
    Call<GenericResp> checkinToStop(@Body Checkin checkin);

    /**
     * Looks up rates by a string code in the SC parameter.
     */
    @GET("parent/rates")
    Call<GetParentPaymentRatesResp> getParentPaymentRates(@Query("SC") String schoolCode);

}
