/*
 * Declares the app's Glide module for Glide's annotation processor, with no custom options.
 */
package com.bradanix.presentation.core.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GuardianAppGlideModule : AppGlideModule()
