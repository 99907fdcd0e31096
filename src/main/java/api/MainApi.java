package api;

import ed.v_2;
import ed.y_2;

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

import retrofit2.Response;

import xd.a_2;
import xd.f_2;
import xd.l_2;
import xd.o_2;
import xd.q_2;
import xd.s_2;
import xd.t_2;

public interface MainApi {
    /**
     * The placeholder is order_Id with a capital I, here and in getOrderDetails. The parameter's
     * name string must match it exactly.
     */
    @o_2("v1.0/customer/orders/cancel/{order_Id}")
    Object cancelOrder(@s_2("order_Id") int orderId, cc.c_2<? super Response<GenericApiResponse>> continuation);

    /**
     * Sends order_id and key as parts beside the file. The OnRatebApi variant also sends amount.
     */
    @l_2
    @o_2("v1.0/customer/orders/confirmation")
    Object confirmOrder(@q_2 v_2.c_2 file, @q_2("order_id") y_2 orderId, @q_2("key") y_2 key, cc.c_2<? super Response<GenericApiResponse>> continuation);

    @l_2
    @o_2("v1.0/bookings")
    Object createBooking(@q_2 v_2.c_2 file, @q_2("product_id") y_2 productId, cc.c_2<? super Response<GenericApiResponse>> continuation);

    @l_2
    @o_2("v1.0/tickets/new")
    Object createTicket(@q_2 v_2.c_2 file, @q_2("type") y_2 type, @q_2("title") y_2 title, @q_2("details") y_2 details, cc.c_2<? super Response<GenericApiResponse>> continuation);

    /**
     * Paged calls take page as an int query value. No range check happens here, so a zero or
     * negative page is sent as given.
     */
    @f_2("v1.0/offers/booking/list")
    Object getBookingOffers(@t_2("page") int page, cc.c_2<? super Response<GenericApiResponse<BookedOffersResponse>>> continuation);

    /**
     * Shares its path with createBooking and differs only in its annotations. The list is read as
     * TaqseemMallHistoryResponse.
     */
    @f_2("v1.0/bookings")
    Object getBookings(@t_2("page") int page, cc.c_2<? super Response<GenericApiResponse<TaqseemMallHistoryResponse>>> continuation);

    /**
     * Returns a plain list rather than a paged wrapper, and takes no page.
     */
    @f_2("v1.0/payroll/organizations")
    Object getDepartments(cc.c_2<? super Response<GenericApiResponse<List<DepartmentsResponse>>>> continuation);

    /**
     * Here the key is a String path value, while order endpoints use an int order_Id.
     */
    @f_2("v1.0/customer/invoices/details/{key}")
    Object getInvoiceDetails(@s_2("key") String key, cc.c_2<? super Response<GenericApiResponse<InstallmentItemsResponse>>> continuation);

    @f_2("v1.0/customer/invoices")
    Object getInvoices(@t_2("page") int page, cc.c_2<? super Response<GenericApiResponse<InstalmentsResponse>>> continuation);

    @f_2("v1.0/merchants/{key}")
    Object getMerchantDetails(@s_2("key") String merchantId, cc.c_2<? super Response<GenericApiResponse<MerchantDetailsResponse>>> continuation);

    @f_2("v1.0/merchants")
    Object getMerchants(@t_2("page") int page, cc.c_2<? super Response<GenericApiResponse<MerchantsResponse>>> continuation);

    @f_2("v1.0/customer/messages")
    Object getMessages(cc.c_2<? super Response<GenericApiResponse<MessagesResponse>>> continuation);

    /**
     * Coordinates are sent as doubles in query values, latitude before longitude. Swapping the
     * arguments still compiles but sends the wrong location.
     */
    @f_2("v1.0/merchants/nearby")
    Object getNearbyMerchants(@t_2("page") int page, @t_2("lat") double lat, @t_2("lng") double lng, cc.c_2<? super Response<GenericApiResponse<MerchantsResponse>>> continuation);

    @f_2("v1.0/offers/list")
    Object getOffers(@t_2("page") int page, cc.c_2<? super Response<GenericApiResponse<OffersResponse>>> continuation);

    @f_2("v1.0/customer/orders/show/{order_Id}")
    Object getOrderDetails(@s_2("order_Id") int orderId, cc.c_2<? super Response<GenericApiResponse<OrderDetailsResponse>>> continuation);

    @f_2("v1.0/products/{product_id}")
    Object getProduct(@s_2("product_id") String productId, cc.c_2<? super Response<GenericApiResponse<TaqseemMallProductResponse>>> continuation);

    @f_2("v1.0/customer/profile")
    Object getProfile(cc.c_2<? super Response<GenericApiResponse<ProfileResponse>>> continuation);

    @f_2("v1.0/tickets/all")
    Object getTickets(cc.c_2<? super Response<GenericApiResponse<TicketsResponse>>> continuation);

    @o_2("v1.0/offers/booking/new")
    Object newBooking(@a_2 BookOfferDto bookOfferDto, cc.c_2<? super Response<GenericApiResponse>> continuation);

    @o_2("v1.0/customer/orders/new")
    Object newOrder(@a_2 NewOrderRequest newOrderRequest, cc.c_2<? super Response<GenericApiResponse<NewOrderResponse>>> continuation);

    /**
     * This search pages its results, unlike OnRatebApi.searchMerchants, which sends only the name.
     */
    @f_2("v1.0/merchants/search")
    Object searchMerchants(@t_2("name") String name, @t_2("page") int page, cc.c_2<? super Response<GenericApiResponse<SearchResponse>>> continuation);

    @o_2("v1.0/customer/update/name")
    Object updateName(@a_2 UpdateNameDto updateNameDto, cc.c_2<? super Response<GenericApiResponse>> continuation);

    /**
     * Part names are the literal strings employee_id, token and old_phone, and they must match
     * what the server reads.
     */
    @l_2
    @o_2("v1.0/customer/change-phone/update")
    Object updatePhone(@q_2 v_2.c_2 file, @q_2("employee_id") y_2 employeeId, @q_2("token") y_2 token, @q_2("old_phone") y_2 oldPhone, cc.c_2<? super Response<GenericApiResponse>> continuation);
}
