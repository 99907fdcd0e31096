package iq.sgate.tas_heel.utilities.enums

/** The identity documents KYC accepts; the name is the backend's doc_type / upload "type". */
enum class EnumDocumentType {
    PASSPORT, NATIONAL_ID, CIVIL_ID, DRIVING_LICENSE;

    companion object {
        /** An unknown doc_type falls back to NATIONAL_ID, the type KYC assumes when none is given. */
        fun fromDocType(docType: String): EnumDocumentType =
            values().firstOrNull { it.name.equals(docType, ignoreCase = true) } ?: NATIONAL_ID
    }
}
