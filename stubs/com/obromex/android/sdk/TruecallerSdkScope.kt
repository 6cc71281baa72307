package com.obromex.android.sdk

import android.content.Context

/**
 * Stand-in for the verification SDK, which can't be had here: the settings the SDK is started
 * with ([TruecallerSDK.init]). The stand-in keeps them; only the context and callback matter to it.
 */
class TruecallerSdkScope private constructor(
    val context: Context,
    val callback: ITrueCallback,
    val consentMode: Int,
    val consentTitleOption: Int,
    val footerType: Int,
    val sdkOptions: Int,
    val buttonColor: Int,
    val buttonTextColor: Int
) {

    class Builder(private val context: Context, private val callback: ITrueCallback) {
        private var consentMode = 0
        private var consentTitleOption = 0
        private var footerType = 0
        private var sdkOptions = 0
        private var buttonColor = 0
        private var buttonTextColor = 0

        fun consentMode(mode: Int) = apply { consentMode = mode }
        fun consentTitleOption(option: Int) = apply { consentTitleOption = option }
        fun footerType(type: Int) = apply { footerType = type }
        fun sdkOptions(options: Int) = apply { sdkOptions = options }
        fun buttonColor(color: Int) = apply { buttonColor = color }
        fun buttonTextColor(color: Int) = apply { buttonTextColor = color }

        fun build(): TruecallerSdkScope = TruecallerSdkScope(
            context.applicationContext ?: context, callback, consentMode, consentTitleOption,
            footerType, sdkOptions, buttonColor, buttonTextColor
        )
    }
}
