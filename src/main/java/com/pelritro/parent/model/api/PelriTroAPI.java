package com.pelritro.parent.model.api;

import X4.c_2;

import Z4.a_2;
import Z4.f_2;
import Z4.h_2;
import Z4.o_2;
import Z4.p;
import Z4.t_2;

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
 * Several calls come in pairs that differ only by a trailing 2 or 3 or a /2.0/ prefix in the path
 * string. Both members of each pair stay declared, so each caller picks its variant explicitly.
 */
public interface PelriTroAPI {

    // account ...............................................................................................................................................................

    @o_2("/2.0/booking/validate")
    c_2<ValidateBookingResp> validateBooking(@a_2 TripBooking bookingReq);

    /**
     * The path string is login2, while loginSupervisor uses supervisor/login with the same request
     * and response types.
     */
    @o_2("user/login2")
    c_2<LoginUserResp> login(@a_2 LoginUserReq loginUserReq);

    /**
     * Returns Result rather than GenericResp, so callers read success, errorCode and description
     * from Result's fields.
     */
    @p("user/logout")
    c_2<Result> logout();

    @p("user/notification-received")
    c_2<GenericResp> notificationReceived(@a_2 NotificationReceivedReq notificationReceivedReq);

    @o_2("user")
    c_2<RegisterUserResp> registerUser(@a_2 RegisterUserReq registerUserReq);

    @p("user/password/reset")
    c_2<ResetPasswordResp> resetPassword(@a_2 ResetPasswordReq resetPasswordReq);

    /**
     * Same request and response types as resetPassword; only the path string differs, so switching
     * callers between them needs no other change.
     */
    @p("user/password/reset2")
    c_2<ResetPasswordResp> resetPassword2(@a_2 ResetPasswordReq resetPasswordReq);

    @p("user/password/update")
    c_2<GenericResp> updateUserPassword(@a_2 UpdatePasswordReq updatePasswordReq);

    @p("user")
    c_2<GenericResp> updateUserDetails(@a_2 UpdateUserReq updateUserReq);

    /**
     * The compiler never checks the keys in this map, so the caller must supply exactly the keys
     * the server expects.
     */
    @p("user/notification")
    c_2<GenericResp> updateFCMNotificationId(@a_2 Map<String, String> notificationData);

    // bus

    @f_2("bus/timetable")
    c_2<GetBusCurrentTimetableResp> getBusCurrentTimetable(@t_2("BID") int busId);
    // payments ...........................................................................................................................................................

    @f_2("payment/token")
    c_2<GetBTClientTokenResp> getBTClientToken();

    @f_2("payment")
    c_2<GetPaymentMethodsResp> getPaymentMethods();

    @p("payment")
    c_2<UpdatePaymentMethodResp> updatePaymentMethod(@a_2 UpdatePaymentMethodReq updatePaymentMethodReq);

    /**
     * A DELETE with hasBody = true carries the paymentData map. It shares the payment2 path with
     * createPaymentMethod, not the payment path used by get and update.
     */
    @h_2(method = "DELETE", hasBody = true, path = "payment2")
    c_2<GenericResp> deletePaymentMethod(@a_2 Map<String, String> paymentData);

    /**
     * The map's keys are unchecked at compile time. Its path matches deletePaymentMethod, so a
     * change to one path string usually concerns the other.
     */
    @o_2("payment2")
    c_2<CreatePaymentMethodResp> createPaymentMethod(@a_2 Map<String, String> paymentData);

    @o_2("student/topup")
    c_2<TopUpStudentResp> topUpStudent(@a_2 TopUpStudentReq topUpStudentReq);

    /**
     * Takes TopUpStudent2Req yet returns the same TopUpStudentResp as topUpStudent, so response
     * handling can be shared.
     */
    @o_2("/2.0/student/topup2")
    c_2<TopUpStudentResp> topUpStudent2(@a_2 TopUpStudent2Req topUpStudent2Req);

    @p("/2.0/autotopup/disable")
    c_2<GenericResp> setDisableAutoTopUp(@a_2 DisableAutoTopUpReq disableAutoTopUpReq);

    // student ...........................................................................................................................................................

    @f_2("student/")
    c_2<GetStudentResp> getStudents();
    /**
     * Returns the same GetStudentResp as getStudents; only the path string differs.
     */
    @f_2("student2/")
    c_2<GetStudentResp> getStudents2();

    @o_2("student/add")
    c_2<GenericResp> addStudent(@a_2 AddStudentReq addStudentReq);

    @p("student/absent")
    c_2<GenericResp> setStudentAbsence(@a_2 StudentAbsenceReq studentAbsenceReq);

    /**
     * Takes the Absence booking model rather than the StudentAbsenceReq used by setStudentAbsence,
     * although both path strings end in student/absent.
     */
    @p("/2.0/student/absent")
    c_2<GenericResp> addAbsence(@a_2 Absence absenceReq);

    @o_2("student/checktag")
    c_2<GenericResp> checkStudentTag(@a_2 CheckStudentTagReq checkStudentTagReq);

    @o_2("/2.0/student/fixedtag")
    c_2<GenericResp> addNFCTapOn(@a_2 NFCTapOnBusReq addNFCTagReq);

    @p("student/travelling")
    c_2<GenericResp> updateStudentTravelling(@a_2 UpdateStudentTravellingReq updateStudentTravellingReq);

    // student...
    @f_2("student/transactions")
    c_2<GetStudentTransactionsResponse> getStudentTransactions(@t_2("SI") int studentId, @t_2("SD") String startDate, @t_2("ED") String endDate);

    /**
     * Takes the same three values as getStudentTransactions. The dates are plain strings, so their
     * format is set by callers and not checked here.
     */
    @f_2("student/transaction-summary")
    c_2<GetStudentTransactionSummaryResponse> getStudentTransactionSummary(@t_2("SI") int studentId, @t_2("SD") String startDate, @t_2("ED") String endDate);

    // for SchoolType you pass an integer
    @f_2("schools")
    c_2<GetSchoolsResp> getSchools(@t_2("ST") int schoolType);

    // trips
    /**
     * Returns the trips of the given student
     * @param studentId ID of the student
     * @return list of trips
     */
    @f_2("trip/student")
    c_2<GetTripsResp> getStudentTrips(@t_2("SID") int studentId);

    /**
     * Returns the trips of the given school
     * @param schoolId ID of the school
     * @return list of trips
     */
    @f_2("trip/school")
    c_2<GetTripsResp> getSchoolTrips(@t_2("SI") int schoolId);

    /**
     * Returns the trip history
     * @return list of trips
     */
    @f_2("trip/history")
    c_2<GetTripHistoryResp> getTripHistory();

    /**
     * A DELETE that carries a body. The compiler never checks the keys of deleteTripData, so they
     * must match what the server expects.
     */
    @h_2(method = "DELETE", hasBody = true, path = "student/trip")
    c_2<GenericResp> deleteTripBooking(@a_2 Map<String, String> deleteTripData);

    @f_2("stop/times")
    c_2<GetStopTimesResp> getStopTimes(@t_2("TI") int tripId);

    @f_2("route/locations")
    c_2<GetRouteLocationsResp> getRouteLocations(@t_2("TI") int routeId);

    @f_2("charter/trips")
    c_2<GetCharterTripsResp> getCharterTrips(@t_2("GC") String schoolCode);

    /**
     * addTripBooking2 and addTripBooking3 take distinct request classes but both return
     * GenericResp.
     */
    @o_2("/2.0/student/addtrip2")
    c_2<GenericResp> addTripBooking2(@a_2 AddStudentTrip2Req addStudentTrip2Req);

    @o_2("/2.0/student/addtrip3")
    c_2<GenericResp> addTripBooking3(@a_2 AddStudentTrip3Req addStudentTrip3Req);

    @f_2("student/run")
    c_2<GetDetailedTripHistoryResp> getDetailedTripHistory(@t_2("SI") int studentId, @t_2("RI") int runID);

    @o_2("parent/log-custom-action")
    c_2<GenericResp> logCustomAction(@a_2 LogCustomAction logCustomAction);

    @f_2("notification/history")
    c_2<GetNotificationHistoryResp> getNotificationHistory(@t_2("SD") String startDate, @t_2("ED") String endDate);

    // ------------------- TRIP GROUPS ---------------------------------------------------------------------------------------------------------------------------
    @f_2("trip/groups2")
    c_2<GetTripGroupsResp> getTripGroups(@t_2("SI") int schoolID);

    @f_2("trip/group")
    c_2<GetTripGroupResp> getTripGroup(@t_2("ID") int groupID);
    // -----------------------------------------------------------------------------------------------------------------------------------------------------

    @f_2("trip")
    c_2<GetTripsResp> getTrips(@t_2("TM") int timeTableId);

    /**
     * unfavouriteTrip uses the same trip/favourite path and map shape with method DELETE. Both
     * calls return Result rather than GenericResp.
     */
    @o_2("trip/favourite")
    public c_2<Result> favouriteTrip(@a_2 Map<String, String> data);

    @h_2(method = "DELETE", hasBody = true, path = "trip/favourite")
    public c_2<Result> unfavouriteTrip(@a_2 Map<String, String> data);

    @f_2("trip/routes")
    c_2<GetTripRoutesResp> getTripRoutes(@t_2("TI") int tripID,
                                         @t_2("LT") int lowerVersion,
                                         @t_2("LG") int upperVersion);

    /**
     * This overload shares its path with the next one but sends no date.
     */
    @f_2("stop/service-times")
    c_2<GetTripStopServiceTimesResp> getTripStopServiceTimes(@t_2("TSID") int tripStopID);

    /**
     * The selected date goes as a long count of milliseconds, unlike the String dates used
     * elsewhere; one day is 86,400,000.
     */
    @f_2("stop/service-times")
    c_2<GetTripStopServiceTimesResp> getTripStopServiceTimes(@t_2("TSID") int tripStopID, @t_2("SD") long selectedDateMillis);

    @p("driver/trip/rate")
    c_2<GenericResp> rateTripDriver(@a_2 RateTripDriverReq rateTripDriverReq);

    /**
     * Values are Object, so non-string fields can be sent. The keys are still unchecked at compile
     * time.
     */
    @o_2("contactus")
    c_2<GenericResp> submitFeedback(@a_2 Map<String, Object> feedBackData);

    // supervisor

    @f_2("supervisor/locations")
    c_2<GetSupervisorLocationsResp> getSupervisorLocations();

    @f_2("supervisor/trips")
    c_2<GetSupervisorTripsResp> getSupervisorTrips();

    @f_2("supervisor/buses")
    c_2<GetSupervisorBusesResp> getSupervisorBuses();

    @f_2("supervisor/diversions")
    c_2<GetSupervisorDiversionsResp> getSupervisorDiversions();

    @f_2("supervisor/tripschedules")
    c_2<GetTripScheduleResp> getSupervisorTripSchedules();

    @p("supervisor/gps")
    c_2<GenericResp> updateSupervisorLocation(@a_2 UpdateSupervisorLocationReq updateSupervisorLocationReq);

    @p("supervisor/passengercount")
    c_2<GenericResp> updatePassengerCount(@a_2 UpdatePassengerCountReq updatePassengerCountReq);

    @f_2("supervisor/passengercount")
    c_2<GetPassengerCountResp> getPassengerCount(@t_2("BID") int busId);

    @f_2("supervisor/waiting")
    c_2<GetWaitingCountResp> getWaitingCount(@t_2("TSID") int locationId);

    @p("supervisor/waiting")
    c_2<GenericResp> updateWaitingCount(@a_2 UpdateWaitingCountReq updateWaitingCountReq);

    @o_2("supervisor/allocate")
    c_2<GenericResp> allocateBusToTripSchedule(@a_2 AllocateBusToTripScheduleReq allocateBusToTripScheduleReq);

    @o_2("supervisor/deallocate")
    c_2<GenericResp> deallocateTripSchedule(@a_2 DeallocateTripScheduleReq deallocateTripScheduleReq);

    @o_2("supervisor/allocatetimetable")
    c_2<AllocateTimetableResp> allocateTimetables(@a_2 AllocateTimetableReq allocateTimetableReq);

    @o_2("supervisor/unknownbus")
    c_2<GenericResp> unknownBus(@a_2 UnknownBusReq unknownBusReq);

    @p("supervisor/diversion")
    c_2<GenericResp> updateDiversionStatus(@a_2 UpdateDiversionStatusReq updateDiversionStatusReq);

    @o_2("supervisor/overrideallocatedtrip")
    c_2<GenericResp> forceAllocateTrip(@a_2 ForceAllocateTripReq forceAllocateTripReq);

    @p("supervisor/atwork")
    c_2<GenericResp> updateSupervisorAtWork(@a_2 UpdateSupervisorAtWorkReq updateSupervisorAtWorkReq);

    /**
     * Reuses LoginUserReq and LoginUserResp, so any change to those classes affects both parent
     * and supervisor login.
     */
    @o_2("supervisor/login")
    c_2<LoginUserResp> loginSupervisor(@a_2 LoginUserReq loginUserReq);

    /**
     * Takes the Checkin booking model directly rather than a dedicated request class.
     */
    @p("trip/checkin")
    c_2<GenericResp> checkinToStop(@a_2 Checkin checkin);

    /**
     * The school is identified by a String code here and in getCharterTrips, while getTripGroups
     * and getSchoolTrips take an int ID.
     */
    @f_2("parent/rates")
    c_2<GetParentPaymentRatesResp> getParentPaymentRates(@t_2("SC") String schoolCode);

}
