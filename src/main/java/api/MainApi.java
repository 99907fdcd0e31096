/*
 * Declares the customer-facing Retrofit calls for merchants, offers, bookings, orders, invoices,
 * tickets and profile as suspend functions returning Response-wrapped GenericApiResponse bodies.
 * Lists are paged through an int page query, and single records are addressed by a path segment.
 * Uploads use multipart bodies that pair one file part with named text parts. Where
 * GenericApiResponse has no type argument, the caller gets only the wrapper, with no typed
 * payload.
 */
package api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.booking.BookedOffersResponse;
import app.booking.OffersResponse;
import app.booking.TicketsResponse;

import app.dto.BookOfferDto;
import app.dto.NewOrderRequest;
import app.dto.UpdateNameDto;

import iq.sgate.tas_heel.model.response.DepartmentsResponse;
import iq.sgate.tas_heel.model.response.GenericApiResponse;
import iq.sgate.tas_heel.model.response.InstallmentItemsResponse;
import iq.sgate.tas_heel.model.response.InstalmentsResponse;
import iq.sgate.tas_heel.model.response.MerchantDetailsResponse;
import iq.sgate.tas_heel.model.response.MerchantsResponse;
import iq.sgate.tas_heel.model.response.MessagesResponse;
import iq.sgate.tas_heel.model.response.NewOrderResponse;
import iq.sgate.tas_heel.model.response.ProfileResponse;
import iq.sgate.tas_heel.model.response.SearchResponse;
import iq.sgate.tas_heel.model.response.mall.TaqseemMallProductResponse;
import iq.sgate.tas_heel.model.response.mall.history.TaqseemMallHistoryResponse;

import java.util.List;

import orders.OrderDetailsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MainApi {
    @POST("v1.0/customer/orders/cancel/{order_Id}")
    Object cancelOrder(@Path("order_Id") int orderId, Continuation<? super Response<GenericApiResponse>> continuation);

    @Multipart
    @POST("v1.0/customer/orders/confirmation")
    Object confirmOrder(@Part MultipartBody.Part file, @Part("order_id") RequestBody orderId, @Part("key") RequestBody key, Continuation<? super Response<GenericApiResponse>> continuation);

    @Multipart
    @POST("v1.0/bookings")
    Object createBooking(@Part MultipartBody.Part file, @Part("product_id") RequestBody productId, Continuation<? super Response<GenericApiResponse>> continuation);

    @Multipart
    @POST("v1.0/tickets/new")
    Object createTicket(@Part MultipartBody.Part file, @Part("type") RequestBody type, @Part("title") RequestBody title, @Part("details") RequestBody details, Continuation<? super Response<GenericApiResponse>> continuation);

    @GET("v1.0/offers/booking/list")
    Object getBookingOffers(@Query("page") int page, Continuation<? super Response<GenericApiResponse<BookedOffersResponse>>> continuation);

    @GET("v1.0/bookings")
    Object getBookings(@Query("page") int page, Continuation<? super Response<GenericApiResponse<TaqseemMallHistoryResponse>>> continuation);

    @GET("v1.0/payroll/organizations")
    Object getDepartments(Continuation<? super Response<GenericApiResponse<List<DepartmentsResponse>>>> continuation);

    @GET("v1.0/customer/invoices/details/{key}")
    Object getInvoiceDetails(@Path("key") String key, Continuation<? super Response<GenericApiResponse<InstallmentItemsResponse>>> continuation);

    @GET("v1.0/customer/invoices")
    Object getInvoices(@Query("page") int page, Continuation<? super Response<GenericApiResponse<InstalmentsResponse>>> continuation);

    @GET("v1.0/merchants/{key}")
    Object getMerchantDetails(@Path("key") String merchantId, Continuation<? super Response<GenericApiResponse<MerchantDetailsResponse>>> continuation);

    @GET("v1.0/merchants")
    Object getMerchants(@Query("page") int page, Continuation<? super Response<GenericApiResponse<MerchantsResponse>>> continuation);

    @GET("v1.0/customer/messages")
    Object getMessages(Continuation<? super Response<GenericApiResponse<MessagesResponse>>> continuation);

    @GET("v1.0/merchants/nearby")
    Object getNearbyMerchants(@Query("page") int page, @Query("lat") double lat, @Query("lng") double lng, Continuation<? super Response<GenericApiResponse<MerchantsResponse>>> continuation);

    @GET("v1.0/offers/list")
    Object getOffers(@Query("page") int page, Continuation<? super Response<GenericApiResponse<OffersResponse>>> continuation);

    @GET("v1.0/customer/orders/show/{order_Id}")
    Object getOrderDetails(@Path("order_Id") int orderId, Continuation<? super Response<GenericApiResponse<OrderDetailsResponse>>> continuation);

    @GET("v1.0/products/{product_id}")
    Object getProduct(@Path("product_id") String productId, Continuation<? super Response<GenericApiResponse<TaqseemMallProductResponse>>> continuation);

    @GET("v1.0/customer/profile")
    Object getProfile(Continuation<? super Response<GenericApiResponse<ProfileResponse>>> continuation);

    @GET("v1.0/tickets/all")
    Object getTickets(Continuation<? super Response<GenericApiResponse<TicketsResponse>>> continuation);

    @POST("v1.0/offers/booking/new")
    Object newBooking(@Body BookOfferDto bookOfferDto, Continuation<? super Response<GenericApiResponse>> continuation);

    @POST("v1.0/customer/orders/new")
    Object newOrder(@Body NewOrderRequest newOrderRequest, Continuation<? super Response<GenericApiResponse<NewOrderResponse>>> continuation);

    @GET("v1.0/merchants/search")
    Object searchMerchants(@Query("name") String name, @Query("page") int page, Continuation<? super Response<GenericApiResponse<SearchResponse>>> continuation);

    @POST("v1.0/customer/update/name")
    Object updateName(@Body UpdateNameDto updateNameDto, Continuation<? super Response<GenericApiResponse>> continuation);

    @Multipart
    @POST("v1.0/customer/change-phone/update")
    Object updatePhone(@Part MultipartBody.Part file, @Part("employee_id") RequestBody employeeId, @Part("token") RequestBody token, @Part("old_phone") RequestBody oldPhone, Continuation<? super Response<GenericApiResponse>> continuation);
}
