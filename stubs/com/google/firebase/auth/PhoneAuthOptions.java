package com.google.firebase.auth;

import android.app.Activity;
import java.util.concurrent.TimeUnit;

/** Stand-in for Firebase Auth, which is not served here: what to verify and whom to tell. */
public class PhoneAuthOptions {

  final FirebaseAuth auth;
  final String phoneNumber;
  final long timeoutMillis;
  final Activity activity;
  final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

  private PhoneAuthOptions(Builder b) {
    auth = b.auth;
    phoneNumber = b.phoneNumber;
    timeoutMillis = b.timeoutMillis;
    activity = b.activity;
    callbacks = b.callbacks;
  }

  public static Builder newBuilder(FirebaseAuth auth) {
    return new Builder(auth);
  }

  public static final class Builder {
    private final FirebaseAuth auth;
    private String phoneNumber;
    /**
     * Unlike Firebase Auth, where this timeout bounds SMS auto-retrieval and ends in
     * onCodeAutoRetrievalTimeOut, this stub stores the value but its verification never reads it.
     */
    private long timeoutMillis = TimeUnit.SECONDS.toMillis(60);
    private Activity activity;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    Builder(FirebaseAuth auth) {
      this.auth = auth;
    }

    public Builder setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public Builder setTimeout(Long timeout, TimeUnit unit) {
      this.timeoutMillis = unit.toMillis(timeout);
      return this;
    }

    public Builder setActivity(Activity activity) {
      this.activity = activity;
      return this;
    }

    public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
      this.callbacks = callbacks;
      return this;
    }

    public PhoneAuthOptions build() {
      if (phoneNumber == null || callbacks == null || activity == null) {
        throw new IllegalArgumentException("phone number, activity and callbacks are required");
      }
      return new PhoneAuthOptions(this);
    }
  }
}
