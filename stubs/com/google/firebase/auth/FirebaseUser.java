package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth, which is not served here: a user signed in by phone number. Each ID
 * token it issues is new and starts with the user's id.
 */
public class FirebaseUser {

  private final FirebaseAuth auth;
  private final String uid;
  private final String phoneNumber;
  private String token;

  FirebaseUser(FirebaseAuth auth, String uid, String phoneNumber) {
    this.auth = auth;
    this.uid = uid;
    this.phoneNumber = phoneNumber;
  }

  public String getUid() {
    return uid;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  /** A fresh token when {@code forceRefresh} is set or none was issued yet. */
  public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
    if (forceRefresh || token == null) {
      token = auth.issueToken(this);
    }
    return Tasks.forResult(new GetTokenResult(token));
  }
}
