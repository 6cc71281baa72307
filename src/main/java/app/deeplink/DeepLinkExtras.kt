package app.deeplink

import android.content.Intent

/**
 * What DeepLinkDispatch does with a `guardians://page/{pageId}` link that opens the app (a shortcut's,
 * the widget's): the page and the link's query parameters become extras of the intent, marked
 * `is_deep_link_flag`, as the deep link router reads them. `DeepLinkDelegate` and its generated
 * registry stand on DeepLinkDispatch 5's API, which no registry serves, and the registry lost its
 * entries.
 */
fun Intent.putDeepLinkExtras(): Intent = apply {
    val uri = data?.takeIf { it.scheme == "guardians" && it.host == "page" } ?: return@apply
    uri.pathSegments.firstOrNull()?.let { putExtra("pageId", it) }
    uri.queryParameterNames.forEach { putExtra(it, uri.getQueryParameter(it)) }
    putExtra("is_deep_link_flag", true)
}
