/*
 * Adds no members to ClientInterceptor; gives logging interceptors an injectable type.
 */
package app.grpc.logging

import io.grpc.ClientInterceptor

interface LoggingInterceptor : ClientInterceptor
