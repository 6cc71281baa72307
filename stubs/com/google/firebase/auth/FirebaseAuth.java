package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import host.playservices.SmsHost;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Auth, which is not served here: sign-in by phone number, in memory for the
 * process. A verification makes a six-digit code, tells the app {@code onCodeSent} and sends the
 * code to the device by SMS, which reaches the app as Play services hands SMS on (the
 * SMS-retriever broadcast, {@link SmsHost}). Signing in with a credential checks its code against
 * the one sent; a match signs in the user of that number (the same user each time).
 */
public class FirebaseAuth {

  static final String EXPIRED_MESSAGE =
      "The SMS code has expired. Please re-send the verification code to try again.";
  private static final Pattern E164 = Pattern.compile("\\+[1-9][0-9]{7,14}");
  private static final long CODE_TTL_MS = TimeUnit.MINUTES.toMillis(5);
  private static final int MAX_ATTEMPTS = 5;
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();

  private static final class Session {
    final String phoneNumber;
    final String code;
    final long expiresAt;
    int attempts;

    Session(String phoneNumber, String code, long expiresAt) {
      this.phoneNumber = phoneNumber;
      this.code = code;
      this.expiresAt = expiresAt;
    }
  }

  private final Handler main = new Handler(Looper.getMainLooper());
  private final SecureRandom random = new SecureRandom();
  private final Map<String, Session> sessions = new HashMap<>();
  private final Map<String, FirebaseUser> usersByNumber = new HashMap<>();
  private FirebaseUser currentUser;

  private FirebaseAuth() {}

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public synchronized void signOut() {
    currentUser = null;
  }

  /** Checks the credential's code against the one sent for its verification. */
  public synchronized Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
    Session session = sessions.get(credential.getVerificationId());
    if (session == null) {
      return Tasks.forException(new FirebaseException("The verification ID is invalid."));
    }
    if (System.currentTimeMillis() > session.expiresAt) {
      sessions.remove(credential.getVerificationId());
      return Tasks.forException(new FirebaseException(EXPIRED_MESSAGE));
    }
    if (!session.code.equals(credential.getSmsCode())) {
      if (++session.attempts >= MAX_ATTEMPTS) {
        sessions.remove(credential.getVerificationId());
      }
      return Tasks.forException(new FirebaseException("The SMS verification code is invalid."));
    }
    sessions.remove(credential.getVerificationId());
    FirebaseUser user = usersByNumber.get(session.phoneNumber);
    if (user == null) {
      user = new FirebaseUser(this, UUID.randomUUID().toString(), session.phoneNumber);
      usersByNumber.put(session.phoneNumber, user);
    }
    currentUser = user;
    return Tasks.forResult(new AuthResult(user));
  }

  synchronized void startVerification(PhoneAuthOptions options) {
    PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = options.callbacks;
    if (!E164.matcher(options.phoneNumber).matches()) {
      FirebaseException error =
          new FirebaseException("The format of the phone number provided is incorrect.");
      main.post(() -> callbacks.onVerificationFailed(error));
      return;
    }
    String verificationId = UUID.randomUUID().toString();
    String code = String.valueOf(100_000 + random.nextInt(900_000));
    sessions.put(
        verificationId,
        new Session(options.phoneNumber, code, System.currentTimeMillis() + CODE_TTL_MS));
    main.post(
        () -> {
          callbacks.onCodeSent(
              verificationId, new PhoneAuthProvider.ForceResendingToken(verificationId));
          SmsHost.INSTANCE.deliver(options.activity, code + " is your verification code.");
        });
  }

  String issueToken(FirebaseUser user) {
    return user.getUid() + "." + UUID.randomUUID();
  }
}
