package com.google.firebase.auth;

/** Stand-in for Firebase Auth, which is not served here: the outcome of a sign-in. */
public class AuthResult {

  private final FirebaseUser user;

  AuthResult(FirebaseUser user) {
    this.user = user;
  }

  public FirebaseUser getUser() {
    return user;
  }
}
