/*
 * Names the two authentication flows a caller can choose between.
 */
package app.auth.verify

enum class AuthFlow {
	NON_TC_FLOW, FIREBASE_FLOW
}
