/*
 * Gets the device's Firebase instance-ID token as a flow and hands token upload to the remote
 * repository. getToken registers a completion listener on the instance-ID task inside a
 * callbackFlow. The listener turns the task's outcome into a TokenResult and offers it into the
 * flow's producer scope, which stays open until the collector cancels.
 */
package app.notifications.data

import app.coroutines.safeOffer
import app.notification.policy.TokenResult
import app.notifications.remote.NotificationsRemoteRepo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NotificationsRepoImpl(
	private val remoteRepo: NotificationsRemoteRepo
) : NotificationsRepo {

	override suspend fun getToken(): Flow<TokenResult> = callbackFlow {

		FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(
			TokenCompleteListener(this)
		)

		// Keeps the flow open until the collector cancels it
		awaitClose()
	}

	override suspend fun sendToken(
		token: String
	) = remoteRepo.sendToken(token)

	private class TokenCompleteListener(
		private val scope: ProducerScope<TokenResult>
	) : OnCompleteListener<InstanceIdResult> {
		override fun onComplete(task: Task<InstanceIdResult>) {
			scope.safeOffer(
				if(!task.isSuccessful)
					TokenResult.Failure
				else {
					// A successful task whose result or token is null still yields Failure.
					task.result?.token?.let { token ->
						TokenResult.Success(token)
					} ?: TokenResult.Failure
				}
			)

		}
	}
}
