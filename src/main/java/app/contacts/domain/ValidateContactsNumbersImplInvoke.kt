package app.contacts.domain

import app.invite.model.Contact

// Body of the either block run by ValidateContactsNumbersImpl.invoke
class ValidateContactsNumbersImplInvoke(
  val validator: ValidateContactsNumbersImpl,
  val contacts: List<Contact>
) : suspend (z.a.c.e<z.b.a<Any?, Any?>>) -> z.b.a<Any?, Any?> {

  override suspend fun invoke(scope: z.a.c.e<z.b.a<Any?, Any?>>): z.b.a<Any?, Any?> {
    val adapter = ValidationFlowAdapter<Any?, Any?>(scope)
    // The country code has to be fetched first because validateContacts takes it as an argument.
    val countryCode: String = with(adapter) { validator.getCountryCode().a() }
    val validationResult = with(adapter) { validator.validateContacts(contacts, countryCode).a() }
    return z.b.a.b_2(validationResult)
  }

  /**
   * This only supplies b(), which returns the scope it was built with.
   */
  class ValidationFlowAdapter<E, A>(
    val source: z.a.c.a<z.b.a<E, A>>
  ) : z.b.f.a<E, A> {

    override fun b(): z.a.c.a<z.b.a<E, A>> {
      return source
    }

  }
}
