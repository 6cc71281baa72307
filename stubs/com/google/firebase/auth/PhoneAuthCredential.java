package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth, which is not served here: a verification id with the code the user
 * (or the retrieved SMS) gives for it.
 */
public class PhoneAuthCredential {

  private final String verificationId;
  private final String smsCode;

  PhoneAuthCredential(String verificationId, String smsCode) {
    this.verificationId = verificationId;
    this.smsCode = smsCode;
  }

  public String getSmsCode() {
    return smsCode;
  }

  String getVerificationId() {
    return verificationId;
  }

  @Override
  public String toString() {
    return "PhoneAuthCredential{verificationId=" + verificationId + "}";
  }
}
