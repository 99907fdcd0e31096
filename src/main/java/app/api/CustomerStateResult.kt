/*
 * Result of asking for a customer's state: either a CustomerStateEnum on success or a wrapped
 * ApiFailure, with toString naming the kinds Success and Failure.
 */
package app.api;

import iq.sgate.tas_heel.model.enms.CustomerStateEnum;

sealed class CustomerStateResult {

    data class CustomerStateSuccess(val customerStateEnum: CustomerStateEnum): CustomerStateResult() {
        override fun toString(): String = "Success(customerStateEnum=$customerStateEnum)"
    }
    data class CustomerStateFailure(val apiFailure: ApiEvent.ApiFailure): CustomerStateResult() {
        override fun toString(): String = "Failure(apiFailure=$apiFailure)"
    }

}
