package auth.dto;

import lc.i_2;

public final class PasswordVerifyDto {
    @j7.c_2("phone")
    private final String phoneNumber;

    @j7.c_2("otp_code")
    private final String otp;

    /**
     * Only otp is passed to the entry check; phoneNumber may be null, which is why hashCode guards
     * it.
     */
    public PasswordVerifyDto(String phoneNumber, String otp) {
        i_2.e(otp, "otp");
        this.phoneNumber = phoneNumber;
        this.otp = otp;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PasswordVerifyDto))
            return false;
        PasswordVerifyDto other = (PasswordVerifyDto) o;
        return !(!i_2.a(this.phoneNumber, other.phoneNumber) ||
                !i_2.a(this.otp, other.otp));
    }

    public int hashCode() {
        String str = this.phoneNumber;
        return (str == null ? 0 : str.hashCode()) * 31 + this.otp.hashCode();
    }

    public String toString() {
        return "PasswordVerifyDto(phoneNumber=" + this.phoneNumber + ", otp=" + this.otp + ")";
    }
}
