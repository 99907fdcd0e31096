package api;

import iq.sgate.tas_heel.model.response.GenericApiResponse;
import iq.sgate.tas_heel.model.response.customer.state.CustomerStateResponse;
import iq.sgate.tas_heel.model.response.kyc.KycInstance;
import iq.sgate.tas_heel.model.response.kyc.KycToken;

import retrofit2.Response;

import xd.o_2;

public interface KycApi {
    /**
     * Status uses v2.0 and HttpIdentity, while token and start stay on v1.0 and identity. None of
     * these calls takes a request argument.
     */
    @o_2("v2.0/auth/HttpIdentity/status")
    Object getIdentityStatus(cc.c_2<? super Response<GenericApiResponse<CustomerStateResponse>>> continuation);

    @o_2("v1.0/auth/identity/token")
    Object getIdentityToken(cc.c_2<? super Response<GenericApiResponse<KycToken>>> continuation);

    @o_2("v1.0/auth/identity/start")
    Object startIdentity(cc.c_2<? super Response<GenericApiResponse<KycInstance>>> continuation);
}
