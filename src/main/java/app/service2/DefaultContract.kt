/*
 * Implements Contract with no members, taking a Context at construction.
 */
package app.service2

import android.content.Context

class DefaultContract(context: Context) : Contract
