package app.glide.request

import com.bumptech.glide.RequestBuilder

/** Submits the request at its original size and waits for the result. */
suspend fun <T> RequestBuilder<T>.getBlocking(): T = submit().get()
