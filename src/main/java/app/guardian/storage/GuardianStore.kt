/*
 * Contract for storing and removing guardian names and IDs by numbered position.
 */
package app.guardian.storage

interface GuardianStore {
	fun getName(position: Int): String?

	fun getId(position: Int): String?

	fun saveName(position: Int, name: String?)

	fun saveId(position: Int, id: String)

	fun clear()

	fun removeGuardian(position: Int)
}
