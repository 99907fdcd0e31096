/*
 * Maps each row to one item, keeping their order, and parses text fields into numbers on the way.
 */
package mappers

import app.booking.OnRatebInstallment
import iq.sgate.tas_heel.model.response.Installment

/** The on-rateb API's installment rows as the installment rows the lists show. */
fun List<OnRatebInstallment>.toItems(): List<Installment> = map {
    // An accountType that does not parse becomes null, while a paidCash or paidInsurance that is
    // missing or does not parse becomes 0.0. For example, accountType "x" gives null and paidCash
    // "12.5" gives 12.5.
    Installment(
        accountType = it.accountType?.toIntOrNull(),
        cardNumber = it.cardNumber,
        categories = it.categories,
        createdDate = it.createdDate,
        fullName = it.fullName,
        groupID = it.groupID,
        id = it.id,
        isInsured = it.isInsured()?.toBoolean(),
        itemCount = it.itemCount,
        paid = it.paid,
        paidCash = it.paidCash?.toDoubleOrNull() ?: 0.0,
        paidInsurance = it.paidInsurance?.toDoubleOrNull() ?: 0.0,
        pending = it.pending,
        phoneNumber = it.phoneNumber,
        remainingAmount = it.remainingAmount,
        totalAmount = it.totalAmount,
        unPaid = it.unPaid
    )
}
