package com.google.firebase.auth;

/** Stand-in for Firebase Auth, which is not served here: an ID token of the signed-in user. */
public class GetTokenResult {

  private final String token;

  GetTokenResult(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
