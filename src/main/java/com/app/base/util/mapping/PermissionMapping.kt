package com.app.base.util.mapping

import b.b.a.a.permissions.RequestPermissionResult

/**
 * True when every result in [results] is granted (and for none).
 */
fun areAllGranted(results: List<RequestPermissionResult>): Boolean = results.all { it.isGranted }

/**
 * The results in [results] for the named [permissions], in their order in [results].
 */
fun filterPermissions(
    results: List<RequestPermissionResult>,
    permissions: List<String>
): List<RequestPermissionResult> = results.filter { it.permission in permissions }
