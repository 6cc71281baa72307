/*
 * Empty class annotated so DeepLinkDispatch generates deep link registration code for it.
 */
package app.deeplink

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class DeepLinkModuleHolder
