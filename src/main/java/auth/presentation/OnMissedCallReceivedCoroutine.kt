package auth.presentation

internal suspend fun AuthViewModel.onMissedCallReceived() {
    // This is reached from the Cancelled event, and any result of verifyMissedCall is ignored.
    userVerification.verifyMissedCall()
}
