package api;

import ed.v_2;
import ed.y_2;

import app.booking.OnRatebInstallmentResponse;

import iq.sgate.tas_heel.model.network.factory.NetworkFactory;
import iq.sgate.tas_heel.model.response.GenericApiResponse;
import iq.sgate.tas_heel.model.response.MerchantsResponse;
import iq.sgate.tas_heel.model.response.OnRatebMerchantDetailsResponse;
import iq.sgate.tas_heel.model.response.SearchResponse;

import network.NetworkClient;

import retrofit2.Response;
import retrofit2.Retrofit;

import xd.f_2;
import xd.l_2;
import xd.o_2;
import xd.q_2;
import xd.s_2;
import xd.t_2;

public interface OnRatebApi {
    /**
     * Points at the same singleton as Companion.INSTANCE.
     */
    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * Unlike MainApi.confirmOrder, this also sends an amount part.
     */
    @l_2
    @o_2("customer/orders/confirmation")
    Object confirmOrder(@q_2 v_2.c_2 file, @q_2("order_id") y_2 orderId, @q_2("key") y_2 key, @q_2("amount") y_2 amount, cc.c_2<? super Response<GenericApiResponse>> continuation);

    @f_2("customer/invoices")
    Object getInvoices(@t_2("page") int page, cc.c_2<? super Response<GenericApiResponse<OnRatebInstallmentResponse>>> continuation);

    /**
     * The placeholder here is MerchantID, not key as in MainApi.
     */
    @f_2("merchants/{MerchantID}")
    Object getMerchantDetails(@s_2("MerchantID") String merchantId, cc.c_2<? super Response<GenericApiResponse<OnRatebMerchantDetailsResponse>>> continuation);

    @f_2("merchants")
    Object getMerchants(@t_2("page") int page, cc.c_2<? super Response<GenericApiResponse<MerchantsResponse>>> continuation);

    /**
     * Takes only a name, with no page.
     */
    @f_2("merchants/search")
    Object searchMerchants(@t_2("name") String name, cc.c_2<? super Response<GenericApiResponse<SearchResponse>>> continuation);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        /**
         * The base URL ends in a slash and already carries the version and on-rateb segments. That
         * is why the paths above start without v1.0 or a leading slash.
         */
        public static final Retrofit.Builder retrofit = NetworkClient.INSTANCE.getRetrofitBuilder().baseUrl("https://api.example/api/v1.0/on-rateb/");

        // Default-argument bridge: apiVersion falls back to 1 when bit 0 of the mask is set.
        public static OnRatebApi createApi$default(Companion companion, int apiVersion, int mask, Object marker) {
            if ((mask & 1) != 0) {
                apiVersion = 1;
            }
            return companion.createApi(apiVersion);
        }

        // Every API version currently shares the same builder.
        public final OnRatebApi createApi(int apiVersion) {
            // Each call builds a new Retrofit instance from the single static builder.
            return (apiVersion != 1 ? retrofit : retrofit).f(NetworkFactory.INSTANCE.getFactory()).build().create(OnRatebApi.class);
        }
    }
}
