/*
 * Wraps a Retrofit service for the app's backend behind one shared handler. Each public method
 * builds a request, enqueues it asynchronously and, when it finishes, routes the outcome to
 * callbacks. Those callbacks are either stored earlier through the setters or passed in as
 * arguments. A network error becomes a Result with success false and the Throwable's message, and
 * a non-2xx status becomes a Result with success false and the HTTP status message. On a 2xx
 * response the body's result and data are forwarded. login stores the returned auth key on the
 * interceptor shared by every client the handler builds, and logout clears it, so request methods
 * depend on that shared state and on their listeners being set first.
 */
package com.pelritro.parent.model.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.pelritro.parent.model.api.interceptor.PelriTroOkHttpInterceptor;
import com.pelritro.parent.model.api.request.AddStudentReq;
import com.pelritro.parent.model.api.request.AddStudentTrip2Req;
import com.pelritro.parent.model.api.request.AddStudentTrip3Req;
import com.pelritro.parent.model.api.request.AllocateBusToTripScheduleReq;
import com.pelritro.parent.model.api.request.AllocateTimetableReq;
import com.pelritro.parent.model.api.request.CheckStudentTagReq;
import com.pelritro.parent.model.api.request.DeallocateTripScheduleReq;
import com.pelritro.parent.model.api.request.DisableAutoTopUpReq;
import com.pelritro.parent.model.api.request.ForceAllocateTripReq;
import com.pelritro.parent.model.api.request.GetCharterTripsReq;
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
import com.pelritro.parent.model.api.response.GenericResponse2;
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
import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.charter.CharterTrip;
import com.pelritro.parent.model.history.NotificationHistory;
import com.pelritro.parent.model.history.StudentTransaction;
import com.pelritro.parent.model.history.StudentTransactionSummary;
import com.pelritro.parent.model.history.TripHistory;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.model.route.TripSchedule;
import com.pelritro.parent.model.route.TripSupervisor;
import com.pelritro.parent.model.school.School;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.model.supervisor.Diversion;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.model.supervisor.SupervisorLocation;
import com.pelritro.parent.utils.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

public class APIHandler {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    /**
     * Each listener field holds one callback at a time, and a later setter call replaces the
     * earlier one. Callbacks read the field when the response arrives, not when the request was
     * sent. So a listener swapped in while a request is in flight receives that request's outcome.
     */
    private AllocateTimetableListener allocateTimetableListener;
    private DodgyRossInterface dodgyRossListener;
    private GetBusCurrentTimetableListener getBusCurrentTimetableListener;
    private GetCharterTripsListener getCharterTripsListener;
    private GetDetailedTripHistoryListener getDetailedTripHistoryListener;
    private GetNotificationHistoryListener getNotificationHistoryListener;
    private GetPassengerCountListener getPassengerCountListener;
    private GetStudentTransactionSummaryListener getStudentTransactionSummaryListener;
    private GetStudentTransactionsListener getStudentTransactionsListener;
    private GetSupervisorBusesListener getSupervisorBusesListener;
    private GetSupervisorDiversionsListener getSupervisorDiversionsListener;
    private GetSupervisorLocationsListener getSupervisorLocationsListener;
    private GetSupervisorTripsListener getSupervisorTripsListener;
    private GetTripSchedulesListener getTripSchedulesListener;
    private GetTripStopServiceTimesListener getTripStopServiceTimesListener;
    private GetWaitingCountListener getWaitingCountListener;
    /**
     * One instance is added to the main client and to every client logCustomAction builds, so the
     * authToken and key assigned to it are shared by both endpoints' clients.
     */
    private PelriTroOkHttpInterceptor interceptor;

    /**
     * Public, and written only by login (the whole 2xx body) and by logout's response handler
     * (null), so it is null before the first successful login and after a logout reply.
     */
    public LoginUserResp loginUserResp;
    private NewResponseInterface newResponseListener;
    private ResultInterface resultListener;
    private RouteLocationsInterface routeLocationsListener;
    private SchoolsInterface schoolsListener;
    private StopTimesInterface stopTimesListener;
    private Students2Interface students2Listener;
    private StudentsInterface studentsListener;
    private TripGroupInterface tripGroupListener;
    private TripGroupsInterface tripGroupsListener;
    private TripHistoryInterface tripHistoryListener;
    private TripRoutesInterface tripRoutesListener;
    private TripsInterface tripsListener;
    private ValidationInterface validationListener;
    /**
     * Built once in the constructor and used by every request method except logCustomAction, which
     * creates its own service for a second base URL.
     */
    private PelriTroAPI pelriTroAPI;

    /**
     * Set lazily by getSingletonInstance, or overwritten by newSingletonInstance.
     */
    private static APIHandler instance;

    /**
     * Private, so handlers come only from getSingletonInstance and newSingletonInstance. Each
     * handler gets its own interceptor, and all its listener fields start out null.
     */
    private APIHandler () {

        // Builds the HTTP client and the API service for the main endpoint
        Gson gson2 = new GsonBuilder().create();
        // At Level.NONE the logging interceptor passes calls through without writing anything.
        // BASIC, HEADERS or BODY would log request lines, headers or full bodies.
        HttpLoggingInterceptor interceptor2 = new HttpLoggingInterceptor();
        interceptor2.setLevel(HttpLoggingInterceptor.Level.NONE);


        interceptor = new PelriTroOkHttpInterceptor();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // interceptor is added before interceptor2, so it comes first in the client's interceptors. Swapping
        // these lines changes that order.
        httpClient.addInterceptor(interceptor);
        httpClient.addInterceptor(interceptor2);

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so API_ENDPOINT must end
        // with one for the service's relative paths to resolve.
        builder.baseUrl(AppConstants.API_ENDPOINT);
        // Converts request and response bodies to and from JSON by field name, using a Gson with
        // default settings, so there is no custom date format or naming policy.
        retrofit2.converter.gson.GsonConverterFactory d = retrofit2.converter.gson.GsonConverterFactory.create(gson2);
        builder.addConverterFactory(d);
        builder.client(httpClient.build());


        // Retrofit generates the PelriTroAPI implementation here. Its methods return Call objects
        // that send nothing until enqueue is called.
        PelriTroAPI api = (PelriTroAPI)builder.build().create(PelriTroAPI.class);
        pelriTroAPI = api;
    }

    /** Reports an error status to resultListener as onFailure does; the body is null then. */
    private boolean failed(Response<?> response) {
        // Reads the resultListener field when the response arrives. For a 401 reply, isSuccessful
        // is false, so resultListener gets Result(false, "Unauthorized") and the caller returns
        // before touching the body.
        return failed(response, resultListener);
    }

    /** The same, for a call that reports to its own listener. */
    private boolean failed(Response<?> response, ResultInterface listener) {
        // isSuccessful holds for status codes 200 through 299, so a 204 passes here while a 304 or
        // 500 is reported as a failure.
        if (response.isSuccessful()) return false;
        // response.message() is the HTTP reason phrase, for example "Not Found" for 404. Over
        // HTTP/2 there is no reason phrase, so the message is empty.
        listener.responseData(new Result(false, response.message()));
        return true;
    }

    /**
     * Static accessors like this one read a given handler's private listener field and return
     * whatever its setter last stored, or null if it was never set.
     */
    public static GetBusCurrentTimetableListener getGetBusCurrentTimetableListener(APIHandler handler) { return handler.getBusCurrentTimetableListener; };

    public static GetCharterTripsListener getGetCharterTripsListener(APIHandler handler) { return handler.getCharterTripsListener; };

    public static GetDetailedTripHistoryListener getGetDetailedTripHistoryListener(APIHandler handler) { return handler.getDetailedTripHistoryListener; };

    public static GetNotificationHistoryListener getGetNotificationHistoryListener(APIHandler handler) { return handler.getNotificationHistoryListener; };

    public static GetPassengerCountListener getGetPassengerCountListener(APIHandler handler) { return handler.getPassengerCountListener; };

    public static GetStudentTransactionSummaryListener getGetStudentTransactionSummaryListener(APIHandler handler) { return handler.getStudentTransactionSummaryListener; };

    public static GetStudentTransactionsListener getGetStudentTransactionsListener(APIHandler handler) { return handler.getStudentTransactionsListener; };

    public static GetSupervisorBusesListener getGetSupervisorBusesListener(APIHandler handler) { return handler.getSupervisorBusesListener; };

    public static GetSupervisorDiversionsListener getGetSupervisorDiversionsListener(APIHandler handler) { return handler.getSupervisorDiversionsListener; };

    public static GetSupervisorLocationsListener getGetSupervisorLocationsListener(APIHandler handler) { return handler.getSupervisorLocationsListener; };

    public static GetSupervisorTripsListener getGetSupervisorTripsListener(APIHandler handler) { return handler.getSupervisorTripsListener; };

    public static GetTripSchedulesListener getGetTripSchedulesListener(APIHandler handler) { return handler.getTripSchedulesListener; };

    public static GetTripStopServiceTimesListener getGetTripStopServiceTimesListener(APIHandler handler) { return handler.getTripStopServiceTimesListener; };

    public static GetWaitingCountListener getGetWaitingCountListener(APIHandler handler) { return handler.getWaitingCountListener; };

    /**
     * Exposes the interceptor, so outside code can read or change the authToken and key that every
     * client of this handler shares.
     */
    public static PelriTroOkHttpInterceptor getInterceptor(APIHandler handler) { return handler.interceptor; };

    public static TripGroupInterface getTripGroupListener(APIHandler handler) { return handler.tripGroupListener; };

    public static TripRoutesInterface getTripRoutesListener(APIHandler handler) { return handler.tripRoutesListener; };

    public static TripsInterface getTripsListener(APIHandler handler) { return handler.tripsListener; };

    /**
     * Read by getSchoolTrips. getTrips and getStudentTrips take their own TripsInterface argument
     * and ignore this field.
     */
    public void setTripsListener(final TripsInterface tripsListener) {
        this.tripsListener = tripsListener;
    }

    /**
     * Read by getTripRoutes when its response succeeds at both the HTTP and body level.
     */
    public void setTripRoutesListener(final TripRoutesInterface tripRoutesListener) {
        this.tripRoutesListener = tripRoutesListener;
    }

    /**
     * A network failure reaches only resultListener, and getWaitingCountListener is called only
     * after a 2xx response. Both fields are dereferenced without a null check, so set them before
     * calling.
     */
    public void getWaitingCount(int stopId) {
        pelriTroAPI.getWaitingCount(stopId).enqueue(new Callback<GetWaitingCountResp>() {
            @Override
            public void onFailure(Call<GetWaitingCountResp> call, Throwable t) {
                // Throwable.getMessage() can be null, for example for an exception built without a
                // message, so the Result passed on may carry a null message.
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetWaitingCountResp> call, Response<GetWaitingCountResp> response) {
                if (failed(response)) return;
                // Only the status is checked. Every successful response goes to both
                // listeners, and the count is passed on even when result.success is false.
                resultListener.responseData(response.body().result);
                getWaitingCountListener.responseData(response.body().waitingCount);
            }
        });
    }

    public void setGetWaitingCountListener(final GetWaitingCountListener getWaitingCountListener) {
        this.getWaitingCountListener = getWaitingCountListener;
    }

    public void setGetPassengerCountListener(final GetPassengerCountListener getPassengerCountListener) {
        this.getPassengerCountListener = getPassengerCountListener;
    }

    /**
     * Same flow as getWaitingCount: only the HTTP status is checked, then the body's result goes
     * to resultListener and the three counts go on even when result.success is false.
     */
    public void getPassengerCount(int stopId) {
        pelriTroAPI.getPassengerCount(stopId).enqueue(new Callback<GetPassengerCountResp>() {
            @Override
            public void onFailure(Call<GetPassengerCountResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetPassengerCountResp> call, Response<GetPassengerCountResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
                // The three body fields are passed positionally in the listener's declared order:
                // passengerCount, isFull, isEmpty.
                getPassengerCountListener.responseData(response.body().passengerCount, response.body().isFull, response.body().isEmpty);
            }
        });
    }

    public void setGetTripSchedulesListener(final GetTripSchedulesListener getTripSchedulesListener) {
        this.getTripSchedulesListener = getTripSchedulesListener;
    }

    /**
     * Takes no arguments and calls getSupervisorTripSchedules on the service. After a 2xx status,
     * resultListener gets the body's result before getTripSchedulesListener receives the schedule
     * array.
     */
    public void getTripSchedules() {
        pelriTroAPI.getSupervisorTripSchedules().enqueue(new Callback<GetTripScheduleResp>() {
            @Override
            public void onFailure(Call<GetTripScheduleResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetTripScheduleResp> call, Response<GetTripScheduleResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
                getTripSchedulesListener.responseData(response.body().tripSchedules);
            }
        });
    }

    public void setGetDetailedTripHistoryListener(final GetDetailedTripHistoryListener getDetailedTripHistoryListener) {
        this.getDetailedTripHistoryListener = getDetailedTripHistoryListener;
    }

    /**
     * tripId and studentId go to the service in that order. On success the listener receives the
     * whole response object rather than a single field of it.
     */
    public void getDetailedTripHistory(int tripId, int studentId) {
        pelriTroAPI.getDetailedTripHistory(tripId, studentId).enqueue(new Callback<GetDetailedTripHistoryResp>() {
            @Override
            public void onFailure(Call<GetDetailedTripHistoryResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetDetailedTripHistoryResp> call, Response<GetDetailedTripHistoryResp> response) {
                // Two checks before data is delivered: response.isSuccessful() first, then result.success
                // inside the body. Only when both pass do the result and the data listener fire,
                // in that order.
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        getDetailedTripHistoryListener.responseData(response.body());
                    } else {
                        // When the body reports failure, the message comes from response.message()
                        // rather than from the body's own result.
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    public void setGetTripStopServiceTimesListener(final GetTripStopServiceTimesListener getTripStopServiceTimesListener) {
        this.getTripStopServiceTimesListener = getTripStopServiceTimesListener;
    }

    /**
     * Same two-stage check as getDetailedTripHistory. A 200 reply whose body has success false is
     * reported with the HTTP message, which would be "OK", rather than any text from the body.
     */
    public void getTripStopServiceTimes(int tripId) {
        pelriTroAPI.getTripStopServiceTimes(tripId).enqueue(new Callback<GetTripStopServiceTimesResp>() {
            @Override
            public void onFailure(Call<GetTripStopServiceTimesResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetTripStopServiceTimesResp> call, Response<GetTripStopServiceTimesResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        getTripStopServiceTimesListener.responseData(response.body());
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    public void setGetStudentTransactionsListener(final GetStudentTransactionsListener getStudentTransactionsListener) {
        this.getStudentTransactionsListener = getStudentTransactionsListener;
    }

    /**
     * startDate and endDate are forwarded as given, with no formatting here. Unlike most calls in
     * this class, the body is read through the getResult() and getTransactions() accessors.
     */
    public void getStudentTransactions(int studentId, String startDate, String endDate) {
        pelriTroAPI.getStudentTransactions(studentId, startDate, endDate).enqueue(new Callback<GetStudentTransactionsResponse>() {
            @Override
            public void onFailure(Call<GetStudentTransactionsResponse> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetStudentTransactionsResponse> call, Response<GetStudentTransactionsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResult().success) {
                        resultListener.responseData(response.body().getResult());
                        getStudentTransactionsListener.responseData(response.body().getTransactions());
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    public void setGetStudentTransactionSummaryListener(final GetStudentTransactionSummaryListener getStudentTransactionSummaryListener) {
        this.getStudentTransactionSummaryListener = getStudentTransactionSummaryListener;
    }

    /**
     * Same flow as getStudentTransactions, except that the listener receives the body's summary
     * list.
     */
    public void getStudentTransactionSummary(int studentId, String startDate, String endDate) {
        pelriTroAPI.getStudentTransactionSummary(studentId, startDate, endDate).enqueue(new Callback<GetStudentTransactionSummaryResponse>() {
            @Override
            public void onFailure(Call<GetStudentTransactionSummaryResponse> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetStudentTransactionSummaryResponse> call, Response<GetStudentTransactionSummaryResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResult().success) {
                        resultListener.responseData(response.body().getResult());
                        getStudentTransactionSummaryListener.responseData(response.body().getSummary());
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    public void setGetCharterTripsListener(final GetCharterTripsListener getCharterTripsListener) {
        this.getCharterTripsListener = getCharterTripsListener;
    }

    /**
     * Only getCharterId() from the request object is sent. Every outcome goes to
     * getCharterTripsListener alone: the trips on full success, and null for a network error, an
     * error status or a body with success false. So the listener cannot tell these apart, and
     * resultListener is not called.
     */
    public void getCharterTrips(GetCharterTripsReq getCharterTripsReq) {
        pelriTroAPI.getCharterTrips(getCharterTripsReq.getCharterId()).enqueue(new Callback<GetCharterTripsResp>() {
            @Override
            public void onFailure(Call<GetCharterTripsResp> call, Throwable t) {
                getCharterTripsListener.responseData(null);
            }

            @Override
            public void onResponse(Call<GetCharterTripsResp> call, Response<GetCharterTripsResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        getCharterTripsListener.responseData(response.body().trips);
                    } else {
                        getCharterTripsListener.responseData(null);
                    }
                } else {
                    getCharterTripsListener.responseData(null);
                }
            }
        });
    }

    public void setGetSupervisorBusesListener(final GetSupervisorBusesListener getSupervisorBusesListener) {
        this.getSupervisorBusesListener = getSupervisorBusesListener;
    }

    /**
     * Uses the shared failed helper, so an error status reaches resultListener with the HTTP
     * message and getSupervisorBusesListener is skipped for that response.
     */
    public void getSupervisorBuses() {
        pelriTroAPI.getSupervisorBuses().enqueue(new Callback<GetSupervisorBusesResp>() {
            @Override
            public void onFailure(Call<GetSupervisorBusesResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetSupervisorBusesResp> call, Response<GetSupervisorBusesResp> response) {
                if (failed(response)) return;
                // resultListener first, then the data listener, for every successful
                // response that reaches onResponse.
                resultListener.responseData(response.body().result);
                getSupervisorBusesListener.responseData(response.body().buses);
            }
        });
    }

    /**
     * The shared listener used by most request methods for status and failures. Replacing it
     * redirects the callbacks of requests still in flight, because they read this field when they
     * complete.
     */
    public void setResultListener(final ResultInterface resultListener) {
        this.resultListener = resultListener;
    }

    public ResultInterface getResultListener() {
        return resultListener;
    }

    /**
     * Read by getStudents2 after both the status check and result.success pass.
     */
    public void setStudents2Listener(final Students2Interface students2Listener) {
        this.students2Listener = students2Listener;
    }

    public void setGetSupervisorDiversionsListener(final GetSupervisorDiversionsListener getSupervisorDiversionsListener) {
        this.getSupervisorDiversionsListener = getSupervisorDiversionsListener;
    }

    /**
     * Takes no arguments. After a 2xx status the diversions arrive as an ArrayList, unlike the
     * array results of most other calls, and they are passed on whatever result.success says.
     */
    public void getSupervisorDiversions() {
        pelriTroAPI.getSupervisorDiversions().enqueue(new Callback<GetSupervisorDiversionsResp>() {
            @Override
            public void onFailure(Call<GetSupervisorDiversionsResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetSupervisorDiversionsResp> call, Response<GetSupervisorDiversionsResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
                getSupervisorDiversionsListener.responseData(response.body().diversions);
            }
        });
    }

    public void setGetSupervisorLocationsListener(final GetSupervisorLocationsListener getSupervisorLocationsListener) {
        this.getSupervisorLocationsListener = getSupervisorLocationsListener;
    }

    /**
     * Same status-only check as getSupervisorDiversions. The listener receives the body's
     * supervisorLocations array.
     */
    public void getSupervisorLocations() {
        pelriTroAPI.getSupervisorLocations().enqueue(new Callback<GetSupervisorLocationsResp>() {
            @Override
            public void onFailure(Call<GetSupervisorLocationsResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetSupervisorLocationsResp> call, Response<GetSupervisorLocationsResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
                getSupervisorLocationsListener.responseData(response.body().supervisorLocations);
            }
        });
    }

    public void setGetSupervisorTripsListener(final GetSupervisorTripsListener getSupervisorTripsListener) {
        this.getSupervisorTripsListener = getSupervisorTripsListener;
    }

    /**
     * Status-only check, so the TripSupervisor array is passed on after resultListener for any 2xx
     * reply.
     */
    public void getSupervisorTrips() {
        pelriTroAPI.getSupervisorTrips().enqueue(new Callback<GetSupervisorTripsResp>() {
            @Override
            public void onFailure(Call<GetSupervisorTripsResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetSupervisorTripsResp> call, Response<GetSupervisorTripsResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
                getSupervisorTripsListener.responseData(response.body().trips);
            }
        });
    }

    /**
     * The service method takes two more arguments after tripId, and both are fixed at 0 here. On
     * full success the whole response reaches tripRoutesListener after resultListener.
     */
    public void getTripRoutes(int tripId) {
        pelriTroAPI.getTripRoutes(tripId, 0, 0).enqueue(new Callback<GetTripRoutesResp>() {
            @Override
            public void onFailure(Call<GetTripRoutesResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetTripRoutesResp> call, Response<GetTripRoutesResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        tripRoutesListener.responseData(response.body());
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * Only stores the listener in the field. getTripHistory reports to the listener passed to it,
     * not to this one.
     */
    public void setTripHistoryInterface(TripHistoryInterface tripHistoryListener) {
        this.tripHistoryListener = tripHistoryListener;
    }

    public void setGetNotificationHistoryListener(final GetNotificationHistoryListener getNotificationHistoryListener) {
        this.getNotificationHistoryListener = getNotificationHistoryListener;
    }

    /**
     * The dates are forwarded unchanged. On full success the history list reaches
     * getNotificationHistoryListener after resultListener.
     */
    public void getNotificationHistory(String startDate, String endDate) {
        pelriTroAPI.getNotificationHistory(startDate, endDate).enqueue(new Callback<GetNotificationHistoryResp>() {
            @Override
            public void onFailure(Call<GetNotificationHistoryResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetNotificationHistoryResp> call, Response<GetNotificationHistoryResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        getNotificationHistoryListener.responseData(response.body().history);
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    public void setTripGroupsListener(final TripGroupsInterface tripGroupsListener) {
        this.tripGroupsListener = tripGroupsListener;
    }

    /**
     * schoolId selects the groups. TripGroupsInterface types the entries as Trip objects, and they
     * are delivered only when both checks pass.
     */
    public void getTripGroups(int schoolId) {
        pelriTroAPI.getTripGroups(schoolId).enqueue(new Callback<GetTripGroupsResp>() {
            @Override
            public void onFailure(Call<GetTripGroupsResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetTripGroupsResp> call, Response<GetTripGroupsResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        tripGroupsListener.responseData(response.body().tripGroups);
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    public void setTripGroupListener(final TripGroupInterface tripGroupListener) {
        this.tripGroupListener = tripGroupListener;
    }

    /**
     * On full success the listener gets eight separate values taken from the body, in the order
     * TripGroupInterface declares. Adding a body field means changing the interface and this call
     * together.
     */
    public void getTripGroup(int tripId) {
        pelriTroAPI.getTripGroup(tripId).enqueue(new Callback<GetTripGroupResp>() {
            @Override
            public void onFailure(Call<GetTripGroupResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetTripGroupResp> call, Response<GetTripGroupResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        tripGroupListener.responseData(response.body().uniqueId, response.body().routes, response.body().regions, response.body().busLocations, response.body().stopShowNoBusesWarning, response.body().phoneNumber, response.body().noScheduleMessage, response.body().showStopSchedules);
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    public static TripGroupsInterface getTripGroupsListener(APIHandler handler) { return handler.tripGroupsListener; };

    /**
     * Read by getStudents, which hands over only the students array from the body.
     */
    public void setStudentsListener(final StudentsInterface studentsListener) {
        this.studentsListener = studentsListener;
    }

    /**
     * Read by getStopTimes for any 2xx reply.
     */
    public void setStopTimesListener(final StopTimesInterface stopTimesListener) {
        this.stopTimesListener = stopTimesListener;
    }

    /**
     * Read by getRouteLocations, which passes it the whole response.
     */
    public void setRouteLocationsListener(final RouteLocationsInterface routeLocationsListener) {
        this.routeLocationsListener = routeLocationsListener;
    }

    /**
     * Read by getSchools once both the status and result.success checks pass.
     */
    public void setSchoolsListener(final SchoolsInterface schoolsListener) {
        this.schoolsListener = schoolsListener;
    }

    public void setNewResponseListener(final NewResponseInterface newResponseListener) {
        this.newResponseListener = newResponseListener;
    }

    public void setDodgyRossListener(final DodgyRossInterface dodgyRossListener) {
        this.dodgyRossListener = dodgyRossListener;
    }

    /**
     * The request constructor takes absenceRange before absenceToday, the reverse of this method's
     * parameter order, so keep the two aligned when editing. The resultListener parameter shadows
     * the field, and every outcome, including an error status, goes to the one passed in.
     */
    public void setStudentAbsenceToday(final int studentId,final boolean absenceToday,final boolean absenceRange,final ResultInterface resultListener) {
        StudentAbsenceReq studentAbsenceReq = new StudentAbsenceReq(studentId, absenceRange, absenceToday);
        pelriTroAPI.setStudentAbsence(studentAbsenceReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response, resultListener)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    public void setGetBusCurrentTimetableListener(final GetBusCurrentTimetableListener getBusCurrentTimetableListener) {
        this.getBusCurrentTimetableListener = getBusCurrentTimetableListener;
    }

    /**
     * On full success only getBusCurrentTimetableListener is called and resultListener hears
     * nothing. Failures and a body with success false still go to resultListener.
     */
    public void getBusCurrentTimetable(int busId) {
        pelriTroAPI.getBusCurrentTimetable(busId).enqueue(new Callback<GetBusCurrentTimetableResp>() {
            @Override
            public void onFailure(Call<GetBusCurrentTimetableResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetBusCurrentTimetableResp> call, Response<GetBusCurrentTimetableResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        getBusCurrentTimetableListener.responseData(response.body());
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    public static SchoolsInterface getSchoolsListener(APIHandler handler) { return handler.schoolsListener; };

    public static StopTimesInterface getStopTimesListener(APIHandler handler) { return handler.stopTimesListener; };

    public static Students2Interface getStudents2Listener(APIHandler handler) { return handler.students2Listener; };

    public static StudentsInterface getStudentsListener(APIHandler handler) { return handler.studentsListener; };

    /**
     * Same response type as getStudents but a different service method. This one hands the whole
     * response to students2Listener, while getStudents passes only its students array.
     */
    public void getStudents2() {
        pelriTroAPI.getStudents2().enqueue(new Callback<GetStudentResp>() {
            @Override
            public void onFailure(Call<GetStudentResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetStudentResp> call, Response<GetStudentResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        students2Listener.responseData(response.body());
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * Both checks must pass before studentsListener gets the students array. Otherwise
     * resultListener gets a Result carrying the HTTP message.
     */
    public void getStudents() {
        pelriTroAPI.getStudents().enqueue(new Callback<GetStudentResp>() {
            @Override
            public void onFailure(Call<GetStudentResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetStudentResp> call, Response<GetStudentResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        studentsListener.responseData(response.body().students);
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * Status-only check: after any 2xx reply the stop times reach stopTimesListener, even when
     * result.success is false.
     */
    public void getStopTimes(int tripId) {
        pelriTroAPI.getStopTimes(tripId).enqueue(new Callback<GetStopTimesResp>() {
            @Override
            public void onFailure(Call<GetStopTimesResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetStopTimesResp> call, Response<GetStopTimesResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
                stopTimesListener.responseData(response.body().stopTimes);
            }
        });
    }

    /**
     * Uses the tripsListener field, unlike getTrips and getStudentTrips, which take listeners as
     * arguments.
     */
    public void getSchoolTrips(int schoolId) {
        pelriTroAPI.getSchoolTrips(schoolId).enqueue(new Callback<GetTripsResp>() {
            @Override
            public void onFailure(Call<GetTripsResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetTripsResp> call, Response<GetTripsResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        tripsListener.responseData(response.body().trips);
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * Static accessor for the routeLocationsListener field of the given handler.
     */
    public static RouteLocationsInterface getRouteLocationsListener(APIHandler handler) {
        return handler.routeLocationsListener;
    }

    /**
     * Status-only check. The whole response body goes to routeLocationsListener after its result
     * is sent to resultListener.
     */
    public void getRouteLocations(int tripId) {
        pelriTroAPI.getRouteLocations(tripId).enqueue(new Callback<GetRouteLocationsResp>() {
            @Override
            public void onFailure(Call<GetRouteLocationsResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetRouteLocationsResp> call, Response<GetRouteLocationsResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
                routeLocationsListener.responseData(response.body());
            }
        });
    }

    /**
     * regionId selects the schools. Both checks gate the data, and a body with success false is
     * reported with the HTTP message.
     */
    public void getSchools(int regionId) {
        pelriTroAPI.getSchools(regionId).enqueue(new Callback<GetSchoolsResp>() {
            @Override
            public void onFailure(Call<GetSchoolsResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetSchoolsResp> call, Response<GetSchoolsResp> response) {
              if (response.isSuccessful()) {
                  if (response.body().result.success) {
                      resultListener.responseData(response.body().result);
                      schoolsListener.responseData(response.body().schools);
                  } else {
                      Result result = new Result(false, response.message());
                      resultListener.responseData(result);
                  }
              } else {
                  Result result = new Result(false, response.message());
                  resultListener.responseData(result);
              }
            }
        });
    }

    /**
     * Reports only to the passed listener. A network error or error status passes rates 0 and 0
     * with a failed Result, so a caller must check result.success before trusting a rate of 0. A
     * 2xx body is forwarded with its studentRate and cardRate whatever result.success says, and
     * cardRate lands in the interface's otherRate parameter.
     */
    public void getParentPaymentRates(String country, final ParentPaymentRatesInterface listener) {
        pelriTroAPI.getParentPaymentRates(country).enqueue(new Callback<GetParentPaymentRatesResp>() {
            @Override
            public void onFailure(Call<GetParentPaymentRatesResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                listener.responseData(result, 0, 0);
            }

            @Override
            public void onResponse(Call<GetParentPaymentRatesResp> call, Response<GetParentPaymentRatesResp> response) {
                if (response.isSuccessful()) {
                    listener.responseData(response.body().result, response.body().studentRate, response.body().cardRate);
                } else {
                    Result result = new Result(false, response.message());
                    listener.responseData(result, 0, 0);
                }
            }
        });
    }

    /**
     * Both listener parameters shadow the fields of the same names, so this call reports to the
     * passed listeners and never to those set through setters.
     */
    public void getTrips(int stopId, final TripsInterface tripsListener, final ResultInterface resultListener) {
        pelriTroAPI.getTrips(stopId).enqueue(new Callback<GetTripsResp>() {
            @Override
            public void onFailure(Call<GetTripsResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetTripsResp> call, Response<GetTripsResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        tripsListener.responseData(response.body().trips);
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * Like getTrips but keyed by studentId, and it reports only to the two listeners passed in.
     */
    public void getStudentTrips(int studentId, final TripsInterface tripsListener, final ResultInterface resultListener) {
        pelriTroAPI.getStudentTrips(studentId).enqueue(new Callback<GetTripsResp>() {
            @Override
            public void onFailure(Call<GetTripsResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetTripsResp> call, Response<GetTripsResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        tripsListener.responseData(response.body().trips);
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * The callback captures tripHistoryListener without the final modifier, which Java 8 and later
     * allow because the parameter is never reassigned. The field set by setTripHistoryInterface
     * plays no part here.
     */
    public void getTripHistory(TripHistoryInterface tripHistoryListener, final ResultInterface resultListener) {
        pelriTroAPI.getTripHistory().enqueue(new Callback<GetTripHistoryResp>() {
            @Override
            public void onFailure(Call<GetTripHistoryResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GetTripHistoryResp> call, Response<GetTripHistoryResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        tripHistoryListener.responseData(response.body().tripHistories);
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * The booking object is sent as given. On full success validationListener gets the whole
     * response after resultListener gets its result.
     */
    public void validateBooking(TripBooking booking) {
        pelriTroAPI.validateBooking(booking).enqueue(new Callback<ValidateBookingResp>() {
            @Override
            public void onFailure(Call<ValidateBookingResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<ValidateBookingResp> call, Response<ValidateBookingResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                        validationListener.responseData(response.body());
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    public static ValidationInterface getValidationListener(APIHandler handler) { return handler.validationListener; };

    /**
     * Read by validateBooking once both checks pass.
     */
    public void setValidationListener(final ValidationInterface validationListener) {
        this.validationListener = validationListener;
    }

    /**
     * Reports only to the passed listener and has no data callback. A body with success false is
     * replaced by a Result with the HTTP message.
     */
    public void checkInToStop(final Checkin checkin, final ResultInterface resultInterfaceListener) {
        pelriTroAPI.checkinToStop(checkin).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultInterfaceListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultInterfaceListener.responseData(response.body().result);
                    } else {
                        Result result = new Result(false, response.message());
                        resultInterfaceListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultInterfaceListener.responseData(result);
                }
            }
        });
    }

    public static ResultInterface getResultListener(APIHandler handler) { return handler.resultListener; };

    /**
     * The listener always gets a GetBTClientTokenResp: the server body on a 2xx, or a newly built
     * one whose result marks failure. A network error drops the Throwable's message in favour of
     * fixed text. The body's result is not checked, so the listener must look at result.success
     * itself.
     */
    public void getBTClientToken(final GetBTClientTokenListener listener) {
        pelriTroAPI.getBTClientToken().enqueue(new Callback<GetBTClientTokenResp>() {
            @Override
            public void onFailure(Call<GetBTClientTokenResp> call, Throwable t) {
                GetBTClientTokenResp getBTClientTokenResp = new GetBTClientTokenResp();
                getBTClientTokenResp.result = new Result(false, "Please try again later");
                listener.responseReceived(getBTClientTokenResp);
            }

            @Override
            public void onResponse(Call<GetBTClientTokenResp> call, Response<GetBTClientTokenResp> response) {
                if (!response.isSuccessful()) {
                    GetBTClientTokenResp getBTClientTokenResp = new GetBTClientTokenResp();
                    getBTClientTokenResp.result = new Result(false, response.message());
                    listener.responseReceived(getBTClientTokenResp);
                    return;
                }
                listener.responseReceived(response.body());
            }
        });
    }

    /**
     * Same pattern as getBTClientToken: a synthesised response carrying a failed result for a
     * network error or error status, and otherwise the body unchecked.
     */
    public void getPaymentMethods(final GetPaymentMethodsListener listener) {
        pelriTroAPI.getPaymentMethods().enqueue(new Callback<GetPaymentMethodsResp>() {
            @Override
            public void onFailure(Call<GetPaymentMethodsResp> call, Throwable t) {
                GetPaymentMethodsResp resp = new GetPaymentMethodsResp();
                resp.result = new Result(false, "Please try again later");
                listener.responseReceived(resp);
            }

            @Override
            public void onResponse(Call<GetPaymentMethodsResp> call, Response<GetPaymentMethodsResp> response) {
                if (!response.isSuccessful()) {
                    GetPaymentMethodsResp resp = new GetPaymentMethodsResp();
                    resp.result = new Result(false, response.message());
                    listener.responseReceived(resp);
                    return;
                }
                listener.responseReceived(response.body());
            }
        });
    }

    /**
     * The nonce is sent under key NC. "" + nonce turns a null nonce into the text "null" rather
     * than leaving the entry out. A network error uses a connection-specific message that differs
     * from the one getBTClientToken gives.
     */
    public void createPaymentMethod(String nonce, final CreatePaymentMethodListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("NC", "" + nonce);
        pelriTroAPI.createPaymentMethod(params).enqueue(new Callback<CreatePaymentMethodResp>() {
            @Override
            public void onFailure(Call<CreatePaymentMethodResp> call, Throwable t) {
                Result result = new Result(false, "Please check your connection and try again later");
                CreatePaymentMethodResp resp = new CreatePaymentMethodResp();
                resp.result = result;
                listener.responseReceived(resp);
            }

            @Override
            public void onResponse(Call<CreatePaymentMethodResp> call, Response<CreatePaymentMethodResp> response) {
                if (!response.isSuccessful()) {
                    Result result = new Result(false, response.message());
                    CreatePaymentMethodResp resp = new CreatePaymentMethodResp();
                    resp.result = result;
                    listener.responseReceived(resp);
                    return;
                }
                listener.responseReceived(response.body());
            }
        });
    }

    /**
     * ID holds the decimal text of paymentMethodId, for example 42 becomes "42". Every outcome
     * goes to the passed listener, including an error status through failed(response, listener).
     */
    public void deletePaymentMethod(int paymentMethodId, final ResultInterface listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", "" + paymentMethodId);
        pelriTroAPI.deletePaymentMethod(params).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                listener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response, listener)) return;
                listener.responseData(response.body().result);
            }
        });
    }

    /**
     * The reply is read straight into a Result rather than a wrapper holding one. A network error
     * leaves authToken and loginUserResp untouched, so the handler still holds the old session
     * when the request never reached the server.
     */
    public void logout() {
        pelriTroAPI.logout().enqueue(new Callback<Result>() {
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
              // On an error status, failed reports the HTTP message and this call skips the body.
              // Either way, the two clearing statements below still run.
              if (!failed(response)) resultListener.responseData(response.body());
              // The server has dropped the session: the next login must be signed, not sent with the old key.
              interceptor.authToken = "";
              loginUserResp = null;
            }
        });
    }

    /**
     * Sends tripId and schoolId in a ForceAllocateTripReq. Only the outcome reaches
     * resultListener, with the body's result forwarded unchecked after a 2xx reply.
     */
    public void forceAllocateTrip(int tripId, int schoolId) {
        ForceAllocateTripReq forceAllocateTripReq = new ForceAllocateTripReq(tripId, schoolId);
        pelriTroAPI.forceAllocateTrip(forceAllocateTripReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Takes the same two arguments as forceAllocateTrip but wraps them in a different request type
     * for a different service method. The reporting is the same.
     */
    public void allocateBusToTripSchedule(int tripId, int schoolId) {
        AllocateBusToTripScheduleReq  allocateBusToTripScheduleReq = new AllocateBusToTripScheduleReq(tripId, schoolId);
        pelriTroAPI.allocateBusToTripSchedule(allocateBusToTripScheduleReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Only tripId is sent. The body's result reaches resultListener after a 2xx, and the HTTP
     * message is sent on an error status.
     */
    public void deallocateTripSchedule(int tripId) {
        DeallocateTripScheduleReq deallocateTripScheduleReq = new DeallocateTripScheduleReq(tripId);
        pelriTroAPI.deallocateTripSchedule(deallocateTripScheduleReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * The first call builds the handler and its clients. Later calls return the same object until
     * newSingletonInstance replaces it.
     */
    public static APIHandler getSingletonInstance() {
        if (instance == null) {
            instance = new APIHandler();
        }

        return instance;
    }

    /**
     * Replaces the shared handler without checking for an existing one. References obtained
     * earlier still point at the old handler, with its listeners and its interceptor's authToken,
     * and keep working on their own.
     */
    public static void newSingletonInstance() {
        instance = new APIHandler();
    }

    /**
     * Returns the interceptor's current token: the authKey from the last 2xx login, or the empty
     * string once a logout response has been handled.
     */
    public String getAuthKey() {
        return interceptor.authToken;
    }

    /**
     * Fire-and-forget: both callbacks are empty, so no listener learns whether the receipt was
     * recorded, and failures are dropped.
     */
    public void addNotificationReceived(int notificationId, int recipientId) {
        NotificationReceivedReq  notificationReceivedReq = new NotificationReceivedReq(notificationId, recipientId);
        pelriTroAPI.notificationReceived(notificationReceivedReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
            }
        });
    }

    /**
     * Builds a new client and service on every call, pointed at API_ENDPOINT2 instead of the
     * endpoint used by pelriTroAPI.
     */
    public void logCustomAction(final int code, final String info) {

        // Custom actions go to the secondary endpoint through a separately built client
        Gson gson2 = new GsonBuilder().create();
        // Logging and conversion are set up as in the constructor, but a new OkHttp client,
        // Retrofit and service are created on each call to logCustomAction.
        HttpLoggingInterceptor interceptor2 = new HttpLoggingInterceptor();
        interceptor2.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Reuses this handler's interceptor, so requests to API_ENDPOINT2 see the same authToken
        // and key as those to the main endpoint.
        httpClient.addInterceptor(interceptor);
        httpClient.addInterceptor(interceptor2);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppConstants.API_ENDPOINT2);
        retrofit2.converter.gson.GsonConverterFactory d = retrofit2.converter.gson.GsonConverterFactory.create(gson2);
        builder.addConverterFactory(d);
        builder.client(httpClient.build());


        PelriTroAPI api = (PelriTroAPI)builder.build().create(PelriTroAPI.class);
        LogCustomAction logCustomAction = new LogCustomAction(code, info);
        // Outcomes go to the shared resultListener, so a screen listening there also receives the
        // results of custom-action logs.
        api.logCustomAction(logCustomAction).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * firstName, lastName and popCode are packed into an AddStudentReq. Every outcome goes to the
     * listener passed in, never to the field.
     */
    public void addStudent(String firstName, String lastName, String popCode, final ResultInterface resultInterfaceListener) {
        AddStudentReq addStudentReq = new AddStudentReq(firstName, lastName, popCode);
        pelriTroAPI.addStudent(addStudentReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultInterfaceListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response, resultInterfaceListener)) return;
                resultInterfaceListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Same shape as addStudent with two fields. The body's result is forwarded unchecked after a
     * 2xx, so the caller reads result.success.
     */
    public void checkStudentTag(String firstName, String popCode, final ResultInterface resultInterfaceListener) {
        CheckStudentTagReq checkStudentTagReq = new CheckStudentTagReq(firstName, popCode);
        pelriTroAPI.checkStudentTag(checkStudentTagReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultInterfaceListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response, resultInterfaceListener)) return;
                resultInterfaceListener.responseData(response.body().result);
            }
        });
    }

    /**
     * The parameters come as studentId then bookingId, but the map puts bookingId under ID and
     * studentId under SID. For student 7 and booking 42 it sends ID "42" and SID "7".
     */
    public void deleteTripBooking(int studentId, int bookingId, final ResultInterface resultInterfaceListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", "" + bookingId);
        params.put("SID", "" + studentId);

        pelriTroAPI.deleteTripBooking(params).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultInterfaceListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response, resultInterfaceListener)) return;
                resultInterfaceListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Two-stage check with no data callback. A body with success false reaches resultListener as a
     * new Result carrying the HTTP message, so the server's own message is lost.
     */
    public void addTripBooking2(AddStudentTrip2Req addStudentTrip2Req) {
        pelriTroAPI.addTripBooking2(addStudentTrip2Req).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                    } else {
                        Result result = new Result(false, response.message());
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * Differs from addTripBooking2 only in what it reports when the body has success false: there
     * the body's own result is passed on unchanged.
     */
    public void addTripBooking3(AddStudentTrip3Req addStudentTrip3Req) {
        pelriTroAPI.addTripBooking3(addStudentTrip3Req).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (response.isSuccessful()) {
                    if (response.body().result.success) {
                        resultListener.responseData(response.body().result);
                    } else {
                        // The server's reason for refusing (e.g. a low balance) is in the body's result.
                        Result result = response.body().result;
                        resultListener.responseData(result);
                    }
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * The token goes under key NI as text. As with the other "" + value keys, a null
     * notificationId is sent as "null".
     */
    public void updateFCMNotificationId(String notificationId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("NI", "" + notificationId);
        pelriTroAPI.updateFCMNotificationId(params).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * The map is a raw HashMap, so its values mix types: CM holds text, while SID, added only when
     * studentId is not null, holds the Integer itself rather than its text.
     */
    public void submitFeedback(String message, Integer studentId) {
        HashMap params = new HashMap<>();
        params.put("CM", "" + message);
        if (studentId != null) {
            params.put("SID", studentId);
        }

        pelriTroAPI.submitFeedback(params).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call,Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * diversionId and status are wrapped in an UpdateDiversionStatusReq. A 2xx forwards the body's
     * result unchecked, and an error status goes through failed.
     */
    public void updateDiversionsStatus(int diversionId, boolean status) {
        UpdateDiversionStatusReq updateDiversionStatusReq = new UpdateDiversionStatusReq(diversionId, status);
        pelriTroAPI.updateDiversionStatus(updateDiversionStatusReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * userName and email are sent together in one UpdateUserReq, so both are sent on every update.
     */
    public void updateUserDetails(String userName, String email) {
        UpdateUserReq updateUserReq = new UpdateUserReq(userName, email);
        pelriTroAPI.updateUserDetails(updateUserReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * The Absence object is sent as given, with status-only checking and reporting to
     * resultListener.
     */
    public void addAbsence(Absence absence) {
        pelriTroAPI.addAbsence(absence).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Shares the interceptor's key slot with resetPassword and registerUser. Whichever of them ran
     * last leaves its value there, and it is not cleared afterwards.
     */
    public void login(LoginUserReq req) {

        // The leading "" makes + concatenate instead of adding. For example, timestamp 1000 and
        // versionId 7 give "10007", not 1007. The key is assigned before enqueue, so it is already
        // on the shared interceptor when the call runs.
        String authFourthBlock = "" + req.timestamp + req.versionId;
        interceptor.key = authFourthBlock;

        pelriTroAPI.login(req).enqueue(new Callback<LoginUserResp>() {
            @Override
            public void onFailure(Call<LoginUserResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<LoginUserResp> call, Response<LoginUserResp> response) {
                // Outside the first branch, the earlier loginUserResp and authToken are kept. The
                // caller gets a fixed message here rather than the text from response.message().
                if (!response.isSuccessful()) {
                    Result result = new Result(false, "Please try again later");
                    resultListener.responseData(result);
                    return;
                }

                // result.success is not checked before storing. A 2xx body with success false
                // still replaces loginUserResp and sets authToken to that body's authKey.
                loginUserResp = response.body();
                interceptor.authToken = loginUserResp.authKey;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * The NFCTapOnBusReq is sent unchanged. The outcome reaches resultListener through the usual
     * status-only check.
     */
    public void nfcTapOnToBus(NFCTapOnBusReq  reqq) {
        pelriTroAPI.addNFCTapOn(reqq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * On a 2xx reply the listener receives the body's alreadyAllocatedTimetableIds list, even when
     * its result says otherwise, since only the status is checked.
     */
    public void allocateTimetable(AllocateTimetableReq  reqq) {
        pelriTroAPI.allocateTimetables(reqq).enqueue(new Callback<AllocateTimetableResp>() {
            @Override
            public void onFailure(Call<AllocateTimetableResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<AllocateTimetableResp> call, Response<AllocateTimetableResp> response) {
                // Only the data listener is called on a successful response, and resultListener only on
                // failure or an error status. allocateTimetableListener must be set before calling this.
                if (failed(response)) return;
                allocateTimetableListener.responseData(response.body().alreadyAllocatedTimetableIds);
            }
        });
    }

    public static AllocateTimetableListener getAllocateTimetableListener(APIHandler handler) { return handler.allocateTimetableListener; };

    /**
     * Read by allocateTimetable when its response has a 2xx status.
     */
    public void setAllocateTimetableListener(final AllocateTimetableListener allocateTimetableListener) {
        this.allocateTimetableListener = allocateTimetableListener;
    }

    /**
     * The rating request is sent as built by the caller. The body's result is forwarded after a
     * 2xx reply.
     */
    public void rateTripDriver(RateTripDriverReq reqq) {
        pelriTroAPI.rateTripDriver(reqq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Sets the interceptor key the same way login does, as the concatenated text of timestamp and
     * versionId, but never touches authToken or loginUserResp.
     */
    public void resetPassword(ResetPasswordReq req) {
        String authFourthBlock = "" + req.timestamp + req.versionId;
        interceptor.key = authFourthBlock;
        pelriTroAPI.resetPassword2(req).enqueue(new Callback<ResetPasswordResp>() {
            @Override
            public void onFailure(Call<ResetPasswordResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<ResetPasswordResp> call, Response<ResetPasswordResp> response) {
                // A failed status reports response.message(). Otherwise the body's result is forwarded
                // unchecked, and the caller decides from success.
                if (response.isSuccessful()) {
                    resultListener.responseData(response.body().result);
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * When both arguments are non-null, only stopId is sent, under TI. When both are null, an
     * empty map is sent.
     */
    public void favouriteTrip(Integer stopId, Integer tripGroupId) {

        HashMap<String, String> params = new HashMap<>();
        if (stopId != null) {
            params.put("TI", "" + stopId);
        } else if (tripGroupId != null){
            params.put("TGI", "" +  tripGroupId);
        }

        Gson gson = new Gson();
        gson.toJson(params);

        // The reply is read straight into a Result, so on a 2xx the whole body is what
        // resultListener receives.
        pelriTroAPI.favouriteTrip(params).enqueue(new Callback<Result>() {
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body());
            }
        });
    }

    /**
     * Mirrors favouriteTrip: the same key choice and precedence, sent to the unfavourite service
     * method.
     */
    public void unfavouriteTrip(Integer stopId, Integer tripGroupId) {

        HashMap<String, String> params = new HashMap<>();
        if (stopId != null) {
            params.put("TI", "" + stopId);
        } else if (tripGroupId != null){
            params.put("TGI", "" +  tripGroupId);
        }

        Gson gson = new Gson();
        gson.toJson(params);

        pelriTroAPI.unfavouriteTrip(params).enqueue(new Callback<Result>() {
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body());
            }
        });
    }

    /**
     * Sets the interceptor key like login, but stores no token and no response, so registering
     * does not start a session in this handler. The body's result is forwarded unchecked after a
     * 2xx.
     */
    public void registerUser(RegisterUserReq reqq) {

        String authFourthBlock = "" + reqq.timestamp +  reqq.versionId;
        interceptor.key = authFourthBlock;
        pelriTroAPI.registerUser(reqq).enqueue(new Callback<RegisterUserResp>() {
            @Override
            public void onFailure(Call<RegisterUserResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<RegisterUserResp> call, Response<RegisterUserResp> response) {
                if (response.isSuccessful()) {
                    resultListener.responseData(response.body().result);
                } else {
                    Result result = new Result(false, response.message());
                    resultListener.responseData(result);
                }
            }
        });
    }

    /**
     * The listener always gets a TopUpStudentResp: the body unchecked on a 2xx, or a new one whose
     * result marks failure, with a connection message for network errors and the HTTP message for
     * error statuses.
     */
    public void topUpStudent(TopUpStudentReq req, final TopUpStudentListener listener) {
        pelriTroAPI.topUpStudent(req).enqueue(new Callback<TopUpStudentResp>() {
            @Override
            public void onFailure(Call<TopUpStudentResp> call, Throwable t) {
                TopUpStudentResp resp = new TopUpStudentResp();
                resp.result = new Result(false, "Please check your connection and try again later");
                listener.responseReceived(resp);
            }

            @Override
            public void onResponse(Call<TopUpStudentResp> call, Response<TopUpStudentResp> response) {
                if (!response.isSuccessful()) {
                    TopUpStudentResp resp = new TopUpStudentResp();
                    resp.result = new Result(false, response.message());
                    listener.responseReceived(resp);
                    return;
                }
                listener.responseReceived(response.body());
            }
        });
    }

    /**
     * Same reporting as topUpStudent, for the TopUpStudent2Req service method, with the same
     * listener type.
     */
    public void topUpStudent2(TopUpStudent2Req reqq, final TopUpStudentListener listener) {
        pelriTroAPI.topUpStudent2(reqq).enqueue(new Callback<TopUpStudentResp>() {
            @Override
            public void onFailure(Call<TopUpStudentResp> call, Throwable t) {
                TopUpStudentResp resp = new TopUpStudentResp();
                resp.result = new Result(false, "Please check your connection and try again later");
                listener.responseReceived(resp);
            }

            @Override
            public void onResponse(Call<TopUpStudentResp> call, Response<TopUpStudentResp> response) {
                if (!response.isSuccessful()) {
                    TopUpStudentResp resp = new TopUpStudentResp();
                    resp.result = new Result(false, response.message());
                    listener.responseReceived(resp);
                    return;
                }
                listener.responseReceived(response.body());
            }
        });
    }

    /**
     * Sends parentStudentId in a DisableAutoTopUpReq. Every outcome goes to the passed
     * resultInterface.
     */
    public void disableAutoTopup(int parentStudentId, final ResultInterface resultInterface) {
        DisableAutoTopUpReq reqq = new DisableAutoTopUpReq(parentStudentId);
        pelriTroAPI.setDisableAutoTopUp(reqq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultInterface.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response, resultInterface)) return;
                resultInterface.responseData(response.body().result);
            }
        });
    }

    /**
     * The amount is wrapped with two fixed flags, false then true, in that constructor order. The
     * resultListener parameter shadows the field, so only the passed listener is told.
     */
    public void processNewStudentPayment(double amount, final ResultInterface resultListener) {
        UpdatePaymentMethodReq reqq = new UpdatePaymentMethodReq(amount, false,true);
        pelriTroAPI.updatePaymentMethod(reqq).enqueue(new Callback<UpdatePaymentMethodResp>() {
            @Override
            public void onFailure(Call<UpdatePaymentMethodResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<UpdatePaymentMethodResp> call, Response<UpdatePaymentMethodResp> response) {
                if (failed(response, resultListener)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * The UnknownBusReq is forwarded unchanged. The outcome reaches the shared resultListener.
     */
    public void unknownBus(UnknownBusReq unknownBusReq) {
                pelriTroAPI.unknownBus(unknownBusReq).enqueue(new Callback<GenericResp>() {
                    @Override
                    public void onFailure(Call<GenericResp> call, Throwable t) {
                        Result result = new Result(false, t.getMessage());
                        resultListener.responseData(result);
                    }

                    @Override
                    public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                        if (failed(response)) return;
                        resultListener.responseData(response.body().result);
                    }
                });
            }

    /**
     * Status-only check, with the body's result forwarded to resultListener.
     */
    public void updateStudentTravelling(UpdateStudentTravellingReq reqq) {
        pelriTroAPI.updateStudentTravelling(reqq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Same flow as updateStudentTravelling, for the passenger count request.
     */
    public void updatePassengerCount(UpdatePassengerCountReq reqq) {
        pelriTroAPI.updatePassengerCount(reqq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Same flow, for the waiting count request built by the caller.
     */
    public void updateWaitingCount(UpdateWaitingCountReq updateWaitingCountReq) {
        pelriTroAPI.updateWaitingCount(updateWaitingCountReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Wraps the single flag in an UpdateSupervisorAtWorkReq before sending.
     */
    public void updateSupervisorAtWork(boolean isAtWork) {
        UpdateSupervisorAtWorkReq  updateSupervisorAtWorkReq = new UpdateSupervisorAtWorkReq(isAtWork);
        pelriTroAPI.updateSupervisorAtWork(updateSupervisorAtWorkReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * bearing is an int, so a fractional heading must be rounded or truncated by the caller before
     * it is passed in.
     */
    public void updateSupervisorLocation(double latitude, double longitude, int bearing) {
        UpdateSupervisorLocationReq updateSupervisorLocationReq = new UpdateSupervisorLocationReq(latitude, longitude, bearing);
        pelriTroAPI.updateSupervisorLocation(updateSupervisorLocationReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * The overload with a listener parameter reports to that listener. The two-argument overload
     * below reports to the shared resultListener field.
     */
    public void updatePassword(String oldPassword, String newPassword, final ResultInterface resultListener) {
        UpdatePasswordReq  updatePasswordReq = new UpdatePasswordReq(oldPassword, newPassword);
        pelriTroAPI.updateUserPassword(updatePasswordReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response, resultListener)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Identical request to the overload above. Only the destination of the outcome differs.
     */
    public void updatePassword(String oldPassword, String newPassword) {
        UpdatePasswordReq  updatePasswordReq = new UpdatePasswordReq(oldPassword, newPassword);
        pelriTroAPI.updateUserPassword(updatePasswordReq).enqueue(new Callback<GenericResp>() {
            @Override
            public void onFailure(Call<GenericResp> call, Throwable t) {
                Result result = new Result(false, t.getMessage());
                resultListener.responseData(result);
            }

            @Override
            public void onResponse(Call<GenericResp> call, Response<GenericResp> response) {
                if (failed(response)) return;
                resultListener.responseData(response.body().result);
            }
        });
    }

    /**
     * Receives either the server's body or a synthesised response whose result marks failure, and
     * never null from getPaymentMethods.
     */
    public interface GetPaymentMethodsListener {
        void responseReceived(GetPaymentMethodsResp resp);
    }

    /**
     * The common status callback. Across this class it may receive a server body's result, or a
     * new Result(false, message) whose message can be a status phrase, a Throwable message or
     * fixed text.
     */
    public interface ResultInterface {
        void responseData(Result result);
    }

    public interface GetBTClientTokenListener {
        void responseReceived(GetBTClientTokenResp resp);
    }

    public interface CreatePaymentMethodListener {
        void responseReceived(CreatePaymentMethodResp resp);
    }

    /**
     * Called by getTripHistory only when the status and result.success checks both pass.
     */
    public interface TripHistoryInterface {
        void responseData(TripHistory[] tripHistories);
    }

    public interface TripsInterface {
        void responseData(Trip[] trips);
    }

    /**
     * getParentPaymentRates passes the body's cardRate as otherRate, and 0 for both rates on any
     * failure.
     */
    public interface ParentPaymentRatesInterface {
        void responseData(Result result, double studentRate, double otherRate);
    }

    public interface TopUpStudentListener {
        void responseReceived(TopUpStudentResp resp);
    }

    public interface DodgyRossInterface {
        void responseData(GenericResponse2 response);
    }

    public interface StudentsInterface {
        void responseData(Student[] students);
    }

    public interface Students2Interface {
        void responseData(GetStudentResp resp);
    }

    public interface TripRoutesInterface {
        void responseData(GetTripRoutesResp resp);
    }

    public interface RouteLocationsInterface {
        void responseData(GetRouteLocationsResp resp);
    }

    public interface SchoolsInterface {
        void responseData(School[] schools);
    }

    public interface ValidationInterface {
        void responseData(ValidateBookingResp resp);
    }

    public interface NewResponseInterface {
        void responseData(Result result);
    }

    public interface StopTimesInterface {
        void responseData(StopTime[] stopTimes);
    }

    /**
     * Receives, in order, the uniqueId, routes, regions, busLocations, warning flag, phoneNumber,
     * noScheduleMessage and showStopSchedules fields from a GetTripGroupResp.
     */
    public interface TripGroupInterface {
        void responseData(String uniqueId, TripRoute[] routes, Region[] regions, BusLocation[] busLocations,
                boolean stopShowNoBusesWarning, String phoneNumber, String noScheduleMessage,
                boolean showStopSchedules);
    }

    public interface TripGroupsInterface {
        void responseData(Trip[] tripGroups);
    }

    /**
     * Called only for 2xx replies, even if the body's result reports failure.
     */
    public interface GetWaitingCountListener {
        void responseData(int waitingCount);
    }

    public interface GetPassengerCountListener {
        void responseData(int passengerCount, boolean isFull, boolean isEmpty);
    }

    public interface GetSupervisorBusesListener {
        void responseData(SuperBus[] buses);
    }

    public interface GetSupervisorLocationsListener {
        void responseData(SupervisorLocation[] supervisorLocations);
    }

    public interface GetSupervisorTripsListener {
        void responseData(TripSupervisor[] trips);
    }

    public interface GetTripSchedulesListener {
        void responseData(TripSchedule[] tripSchedules);
    }

    public interface GetSupervisorDiversionsListener {
        void responseData(ArrayList<Diversion> diversions);
    }

    /**
     * Called by allocateTimetable after a 2xx reply, with the list taken straight from the body.
     */
    public interface AllocateTimetableListener {
        void responseData(ArrayList<Integer> alreadyAllocatedTimetableIds);
    }

    /**
     * trips is null whenever getCharterTrips fails for any reason, so implementations must handle
     * null.
     */
    public interface GetCharterTripsListener {
        void responseData(ArrayList<CharterTrip> trips);
    }

    public interface GetStudentTransactionsListener {
        void responseData(ArrayList<StudentTransaction> transactions);
    }

    public interface GetStudentTransactionSummaryListener {
        void responseData(ArrayList<StudentTransactionSummary> summary);
    }

    public interface GetNotificationHistoryListener {
        void responseData(ArrayList<NotificationHistory> history);
    }

    public interface GetDetailedTripHistoryListener {
        void responseData(GetDetailedTripHistoryResp resp);
    }

    public interface GetTripStopServiceTimesListener {
        void responseData(GetTripStopServiceTimesResp resp);
    }

    public interface GetBusCurrentTimetableListener {
        void responseData(GetBusCurrentTimetableResp resp);
    }
}
