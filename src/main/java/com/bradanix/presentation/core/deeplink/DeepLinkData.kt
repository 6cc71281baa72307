/*
 * Holds a deep link's target page id and an optional action result, empty by default.
 */
package com.bradanix.presentation.core.deeplink

import androidx.annotation.Keep
import core.result.emptyResult
import core.result.Result

@Keep
data class DeepLinkData(
  val pageId: String,
  val actionId: Result<Unit, String> = emptyResult(),
)
