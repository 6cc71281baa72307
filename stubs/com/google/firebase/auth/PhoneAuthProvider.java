package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Stand-in for Firebase Auth, which is not served here: phone-number verification. */
public class PhoneAuthProvider {

  private PhoneAuthProvider() {}

  /** A credential for the code the user enters for {@code verificationId}. */
  public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
    return new PhoneAuthCredential(verificationId, smsCode);
  }

  /**
   * Sends a code by SMS to the options' number; see {@link FirebaseAuth} for how it arrives and
   * how it is checked.
   */
  public static void verifyPhoneNumber(PhoneAuthOptions options) {
    options.auth.startVerification(options);
  }

  /** Lets a verification send its code again. */
  public static class ForceResendingToken {
    final String verificationId;

    ForceResendingToken(String verificationId) {
      this.verificationId = verificationId;
    }
  }

  /** The steps of a verification, on the main thread. */
  public abstract static class OnVerificationStateChangedCallbacks {
    public void onCodeSent(String verificationId, ForceResendingToken token) {}

    public abstract void onVerificationCompleted(PhoneAuthCredential credential);

    public abstract void onVerificationFailed(FirebaseException e);
  }
}
