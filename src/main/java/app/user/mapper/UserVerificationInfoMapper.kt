/*
 * Converts each VerificationInfo kind into a UserVerificationInfoRemote, setting only that kind's
 * fields: payload and signature, token, or firebaseToken.
 */
package app.user.mapper

import app.auth.model.FirebaseUserVerificationInfo as FirebaseVerificationInfo
import app.auth.model.NonTCUserVerificationInfo as NonTcVerificationInfo
import app.auth.model.TCUserVerificationInfo as TcVerificationInfo
import app.maybe.value
import app.auth.model.VerificationInfo
import com.bradanix.auth.data.remote.entities.UserVerificationInfoRemote

object UserVerificationInfoMapper : (VerificationInfo) -> UserVerificationInfoRemote {
  override fun invoke(info: VerificationInfo): UserVerificationInfoRemote {
    // The when has no else branch, so it compiles only while these three cases cover every
    // VerificationInfo subtype; adding a subtype breaks the build here until a branch is added.
    return when (info) {
      is TcVerificationInfo -> UserVerificationInfoRemote(payload = info.payload.value(), signature = info.signature.value())
      is NonTcVerificationInfo -> UserVerificationInfoRemote(token = info.token.value())
      is FirebaseVerificationInfo -> UserVerificationInfoRemote(firebaseToken = info.token.value())
    }
  }
}
