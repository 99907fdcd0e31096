package api;

import ed.v_2;
import ed.y_2;

import iq.sgate.tas_heel.model.response.GenericApiResponse;

import kyc.KycDocumentResponse;

import retrofit2.Response;

import xd.l_2;
import xd.o_2;
import xd.q_2;

public interface KycUploadApi {
    @l_2
    @o_2("v2.0/auth/HttpIdentity/backDocument")
    Object uploadBackDocument(@q_2 v_2.c_2 file, cc.c_2<? super Response<GenericApiResponse<KycDocumentResponse>>> continuation);

    /**
     * Facial upload stays on v1.0, unlike the v2.0 document uploads.
     */
    @l_2
    @o_2("v1.0/auth/HttpIdentity/facial")
    Object uploadFacial(@q_2 v_2.c_2 file, cc.c_2<? super Response<GenericApiResponse<KycDocumentResponse>>> continuation);

    /**
     * Only the front document sends a named "type" part beside the file.
     */
    @l_2
    @o_2("v2.0/auth/HttpIdentity/frontDocument")
    Object uploadFrontDocument(@q_2 v_2.c_2 file, @q_2("type") y_2 type, cc.c_2<? super Response<GenericApiResponse<KycDocumentResponse>>> continuation);
}
